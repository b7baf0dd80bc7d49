/*
 * Exercises the contact and call screens, the in-app browser, the gallery, the video view and the
 * point map under Robolectric, checking for each which activity, page or intent an action
 * produces. Tests start either from a plain host activity, reading what it launches through
 * startNext, or from a checked-in user via startCheckedInTo and the Screens helpers. The dial
 * helper taps a label, confirms the dialog, runs the main looper and then reads the dial intent.
 * shownWebPage reads the URL last loaded by the browser fragment in the content frame. Web and
 * video callbacks are invoked directly on the shadowed WebView, so no page is really loaded.
 */
package de.zenvevan.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import de.zenvevan.R;
import de.zenvevan.data.Hotel;
import de.zenvevan.data.ImageSet;
import de.zenvevan.data.VideoStream;
import de.zenvevan.managers.PreferencesManager;
import de.zenvevan.presentation.components.model.ImageWrapperFactory;
import de.zenvevan.presentation.components.views.DetailsScreenButtonsView;
import de.zenvevan.presentation.components.views.gallery.GalleryPageView;
import de.zenvevan.presentation.components.views.gallery.VideoPageView;
import de.zenvevan.presentation.components.views.gallery.models.DetailsGalleryPageItemsFormatter;
import de.zenvevan.presentation.components.views.gallery.models.GalleryVideoEntity;
import de.zenvevan.presentation.components.views.detailsButtons.DetailButtonView;
import de.zenvevan.presentation.components.views.detailsButtons.actions.brandSpecific.DetailsButtonPanoramaMapDeepLink;
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType;
import de.zenvevan.presentation.fragments.CustomWebBrowserFragment;
import de.zenvevan.services.webservice.StandInBackend;
import de.zenvevan.utils.Constants;
import de.zenvevan.utils.Utils;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job group 12: contact and call list from the drawer, the in-app web pages, the full-screen
 * gallery and video, and the single-point map, each opened the way the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesAndMediaTest {

    /**
     * JUnit applies this rule around every test method; the tests also call its class statically
     * to create the checked-in user and to wait for content.
     */
    @Rule
    public final StandInBackend backend = new StandInBackend();

    /**
     * JUnit creates a new instance for each test, so each test gets its own host, taken through
     * setup, on which the view tests attach their views and read the intents started.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Pops the next intent the host started, asserts its target class, then builds that activity
     * with the same intent so it sees the extras; with nothing started Robolectric returns null
     * and the test fails at getComponent.
     */
    private <T extends Activity> T startNext(Class<T> type) {
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * The user must be created before Screens.launch so that the launch flow sees the check-in and
     * leads to the navigation screen returned here.
     */
    private static BaseNavigationActivity startCheckedInTo(String hotelCode) {
        StandInBackend.newUserCheckedInTo(hotelCode);
        Screens.launch();
        return Screens.next(BaseNavigationActivity.class);
    }

    /** Taps the number, confirms the call; returns the number handed to the dialer. */
    private static String dial(BaseNavigationActivity navigation, String label) {
        Screens.tap(navigation, label);
        // The tap is expected to raise a confirmation first; the dial intent is only read after
        // its positive button is clicked.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the click, so the intent exists before
        // nextStart reads it.
        ShadowLooper.idleMainLooper();
        Intent dial = Screens.nextStart();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The scheme-specific part is the URI text after the scheme and its colon, which lets
        // callers compare it with the plain number.
        return dial.getData().getSchemeSpecificPart();
    }

    @Test
    public void contactShowsTheHotelDialsATappedNumberAndOpensTheWebsite() {
        BaseNavigationActivity navigation = startCheckedInTo("HARBOUR");
        JobsTestViews.openDrawerEntry(navigation, navigation.getString(R.string.contact));
        // The contact content arrives asynchronously, so the test waits for one known text before
        // reading the others; without the wait the screen may still be empty.
        assertTrue(StandInBackend.idleUntil(() -> Screens.texts(navigation).contains("Front desk")));
        String shown = Screens.texts(navigation).toString();
        // The joined texts are the assertion message, so a failure shows everything that was on
        // screen.
        assertTrue(shown, shown.contains("Seno Harbour Inn") && shown.contains("Moll de Llevant 3") && shown.contains("Boat hire"));

        assertEquals("+34 972 000 310", dial(navigation, "Boat hire"));
        Screens.tap(navigation, navigation.getString(R.string.website));
        WebBrowserActivity browser = Screens.next(WebBrowserActivity.class);
        // Only the path suffix is compared, so the host part of the URL can be anything.
        assertTrue(shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/pages/harbour.html"));
    }

    @Test
    public void callListOffersEachNumberOfTheHotel() {
        BaseNavigationActivity navigation = startCheckedInTo("ALPINE");
        JobsTestViews.openDrawerEntry(navigation, navigation.getString(R.string.tab_call));

        // The call list reuses dial, so the same tap, confirm and read steps apply to each of its
        // numbers.
        assertEquals("+43 5226 000 0", dial(navigation, "Reception"));
    }

    private static String shownWebPage(BaseNavigationActivity navigation) {
        // Fragment transactions are committed asynchronously; idling first makes the newly shown
        // fragment findable.
        ShadowLooper.idleMainLooper();
        // The cast fails if another fragment type fills the content frame, and requireView throws
        // if its view is not yet created.
        CustomWebBrowserFragment page = (CustomWebBrowserFragment) navigation.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        return shadowOf((WebView) page.requireView().findViewById(R.id.advancedWebView)).getLastLoadedUrl();
    }

    @Test
    public void mapEntryShowsTheHotelsMapPageAndAPanoramaLinkOpensItThere() {
        BaseNavigationActivity navigation = startCheckedInTo("BEACH");
        // Choosing the maps entry in the drawer model loads the hotel's map page in the browser
        // fragment.
        navigation.navigateToItemByType(NavigationItemType.MAPS);
        assertTrue(shownWebPage(navigation).endsWith("/pages/map.html"));

        // The button view is built with the deep-link action and never attached to a window; a
        // click on its layout is enough to start a new navigation screen.
        DetailButtonView link = new DetailButtonView(navigation, new DetailsButtonPanoramaMapDeepLink("https://www.resort-map.example/map/pool"));
        link.findViewById(R.id.details_layout).performClick();
        BaseNavigationActivity maps = Screens.next(BaseNavigationActivity.class);
        // The deep link opens in the new navigation screen exactly as given, not rewritten to the
        // hotel's map page.
        assertEquals("https://www.resort-map.example/map/pool", shownWebPage(maps));

        // a page given as the fragment's own argument
        maps.changeScreenContent(androidx.fragment.app.Fragment.instantiate(maps, CustomWebBrowserFragment.class.getName(),
                CustomWebBrowserFragment.createBundleCustomWebBrowserFragment("https://www.resort-map.example/map/spa")), false);
        // A URL passed in the fragment's argument bundle is loaded unchanged.
        assertEquals("https://www.resort-map.example/map/spa", shownWebPage(maps));
    }

    @Test
    public void browserLoadsThePageAndThePcCaddieLogoutClearsTheLogin() {
        // Saving credentials first lets the test see the configured state survive one page load
        // and then be cleared by the logout page.
        PreferencesManager.Companion.instance().savePCCaddieCredentials("iv", "token");
        Utils.browseWebPage(host, "https://golf.example/tee-times");
        WebBrowserActivity browser = startNext(WebBrowserActivity.class);
        WebView web = browser.findViewById(R.id.webView);
        assertEquals("https://golf.example/tee-times", shadowOf(web).getLastLoadedUrl());

        // A shadowed WebView does not load pages, so the client's onPageFinished is called by
        // hand; an ordinary page leaves the activity open and the login in place.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://golf.example/tee-times");
        assertFalse(browser.isFinishing());
        assertTrue(PreferencesManager.Companion.instance().isPCCaddieConfigured());

        // Finishing on the logout URL both clears the stored credentials and finishes the browser
        // activity.
        shadowOf(web).getWebViewClient().onPageFinished(web, Constants.PC_CADDIE_LOGOUT_URL);
        assertTrue(browser.isFinishing());
        assertFalse(PreferencesManager.Companion.instance().isPCCaddieConfigured());
    }

    @Test
    public void galleryOpensFullScreenAtTheTappedImageAndSharesIt() {
        ArrayList<ImageSet> images = new ArrayList<>();
        for (String name : new String[]{"a", "b"}) {
            images.add(new ImageSet());
            images.get(images.size() - 1).setTwoToOne_L("https://img.example/" + name + ".png");
        }
        GalleryPageView gallery = new GalleryPageView(host);
        host.setContentView(gallery);
        // The pager pages come from the formatter while the click handler gets wrapped copies of
        // the same images with the title Pool, which becomes the share subject.
        gallery.loadPageItems(new DetailsGalleryPageItemsFormatter().create(images, null));
        gallery.displayImagesFullScreenDetailsOnClick(host, new ImageWrapperFactory().createFromImageSets(images), "Pool");
        // Idling lets the pager lay out its pages before the child is clicked.
        ShadowLooper.idleMainLooper();
        ViewGroup pager = gallery.findViewById(R.id.gallery_view_pager);
        // the pager builds the page shown (the first) and then the next one
        pager.getChildAt(1).performClick();

        ImageGalleryDetailsActivity details = startNext(ImageGalleryDetailsActivity.class);
        GalleryPageView fullScreen = details.findViewById(R.id.images_gallery);
        // Tapping the second page opens the full-screen gallery at index 1, the same image.
        assertEquals(1, fullScreen.getCurrentPage());

        shadowOf(details).clickMenuItem(R.id.action_share);
        // The share is sent through a chooser, whose wrapped target intent sits in EXTRA_INTENT.
        Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Pool", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://img.example/b.png"));
    }

    @Test
    public void videoGoesFullScreenInItsOwnActivityAndBack() {
        // The page installs its own chrome client on the video WebView, which the test fetches and
        // drives directly.
        VideoPageView page = new VideoPageView(host, new GalleryVideoEntity(new VideoStream("https://video.example/v1", VideoStream.VIDEO_YOUTUBE)));
        host.setContentView(page);
        WebView web = page.findViewById(R.id.video_web_view);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        View video = new View(host);
        // A one-element array is used because the lambda can only capture an effectively final
        // local.
        boolean[] hidden = {false};
        // Showing a custom view is what the WebView does when a video asks for full screen; the
        // page answers by starting the landscape activity.
        chrome.onShowCustomView(video, () -> hidden[0] = true);

        VideoFrameLandscapeFullScreenActivity fullScreen = startNext(VideoFrameLandscapeFullScreenActivity.class);
        // The video view's root being the new activity's decor view shows it was moved into that
        // window.
        assertSame(fullScreen.getWindow().getDecorView(), video.getRootView());

        // Hiding runs the callback passed to onShowCustomView and finishes the full-screen
        // activity.
        chrome.onHideCustomView();
        assertTrue(hidden[0]);
        assertTrue(fullScreen.isFinishing());
    }

    @Test
    public void mapButtonOpensTheMapOnItsPoint() {
        DetailsScreenButtonsView buttons = new DetailsScreenButtonsView(host);
        host.setContentView(buttons);
        // Tracking is set up with an empty hotel and a null second argument before the map button
        // is added.
        buttons.configureGATracking(new Hotel(), null);
        buttons.addButtonMap(39.8396, 3.1296);
        buttons.findViewById(R.id.details_layout).performClick();

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SimpleMapActivity.class.getName(), next.getComponent().getClassName());
        // getDoubleExtra falls back to 0 when a key is missing, and the delta of 0 demands the
        // exact coordinates.
        assertEquals(39.8396, next.getDoubleExtra("simple.map.activity.latitude", 0), 0);
        assertEquals(3.1296, next.getDoubleExtra("simple.map.activity.longitude", 0), 0);
        SimpleMapActivity map = Robolectric.buildActivity(SimpleMapActivity.class, next).setup().get();
        // After setup the map activity holds exactly one fragment.
        assertEquals(1, map.getSupportFragmentManager().getFragments().size());
    }
}
