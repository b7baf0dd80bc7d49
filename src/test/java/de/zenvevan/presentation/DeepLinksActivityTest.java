/*
 * Checks how DeepLinksActivity routes browsable VIEW links built on BrandsConfig.BASE_URL. The
 * helper open asserts that the package manager resolves a link to DeepLinksActivity, creates that
 * activity, requires it to be finishing and returns the intent it started. Each test inspects that
 * intent's target and extras, and some build BaseNavigationActivity from it to see the screen that
 * results. Links to a missing item, or with an id that is not a number, end in the page_not_found
 * message, which assertNotFoundShows waits for. A link to another venue goes to WebBrowserActivity
 * with its URL unchanged.
 */
package de.zenvevan.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import de.zenvevan.R;
import de.zenvevan.presentation.fragments.DirectoryFragment;

import de.zenvevan.services.webservice.StandInBackend;
import de.zenvevan.utils.brandConfig.BrandsConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Links opened through the activity the manifest registers for them.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinksActivityTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Test
    public void aLinkToADrawerTabOpensThatTab() {
        StandInBackend.newUserCheckedInTo("BEACH");
        // The venue path ending in directory maps to the DIRECTORIES tab; with no item named, no
        // child.id extra is set.
        Intent navigation = open(BrandsConfig.BASE_URL + "/venues/11-seno-beach/directory");

        assertEquals(BaseNavigationActivity.class.getName(), navigation.getComponent().getClassName());
        assertEquals("DIRECTORIES", navigation.getStringExtra("tab.key"));
        assertFalse(navigation.hasExtra("child.id"));

        // setup() runs the activity through create, start and resume, so the tab's fragment is in
        // content_frame by the time it is checked.
        BaseNavigationActivity main = Robolectric.buildActivity(BaseNavigationActivity.class, navigation).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof DirectoryFragment);
    }

    @Test
    public void aLinkToAnUnknownItemSaysItIsNotFound() {
        StandInBackend.newUserCheckedInTo("BEACH");
        // Traced through the extras below: the id segment 99999-gone gives only its numeric part
        // 99999 as child.id, the PAGES kind gives the Page class name as child.key, and the
        // trailing 77 becomes child.base.id.
        Intent navigation = open(BrandsConfig.BASE_URL + "/deeplink/v1/seno-resort/11/DIRECTORY/PAGES/99999-gone/77");

        assertEquals("DIRECTORIES", navigation.getStringExtra("tab.key"));
        assertEquals("99999", navigation.getStringExtra("child.id"));
        assertEquals("de.zenvevan.data.directory.Page", navigation.getStringExtra("child.key"));
        assertEquals("77", navigation.getStringExtra("child.base.id"));

        BaseNavigationActivity main = Robolectric.buildActivity(BaseNavigationActivity.class, navigation).setup().get();
        assertNotFoundShows();
        // Even though the item is missing, the directory tab itself still opens.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof DirectoryFragment);
    }

    @Test
    public void aLinkWhoseIdIsNoNumberSaysItIsNotFound() {
        StandInBackend.newUserCheckedInTo("BEACH");
        Intent navigation = open(BrandsConfig.BASE_URL + "/deeplink/v1/seno-resort/11/ACTIVITIES/ACTIVITIES/abc");

        // The activity built here is not kept; only the message that follows matters.
        Robolectric.buildActivity(BaseNavigationActivity.class, navigation).setup();
        assertNotFoundShows();
    }

    /** Waits until the app's "not found" message shows (a loading dialog may show before it). */
    private static void assertNotFoundShows() {
        String notFound = RuntimeEnvironment.getApplication().getString(R.string.page_not_found);
        assertTrue(StandInBackend.idleUntil(() -> {
            // No dialog yet, or a dialog without android.R.id.message, counts as "not yet" rather
            // than a failure, so the wait simply continues.
            TextView message = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            return message != null && notFound.contentEquals(message.getText());
        }));
    }

    @Test
    public void aLinkOfAnotherHotelIsShownAsAWebPage() {
        StandInBackend.newUserCheckedInTo("BEACH");
        // Venue 12 is not the checked-in hotel, whose links use 11.
        String url = BrandsConfig.BASE_URL + "/venues/12/offers";
        Intent page = open(url);

        assertEquals(WebBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(url, page.getStringExtra(WebBrowserActivity.URL_KEY));
    }

    /** Resolves the link as Android does, opens it, and returns the screen it starts. */
    private static Intent open(String url) {
        Context context = RuntimeEnvironment.getApplication();
        // The BROWSABLE category is added so that resolution goes through the manifest filter
        // meant for links opened from a browser.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(DeepLinksActivity.class.getName(), context.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // Only create() is run: the activity must decide and finish there, and the shadow then
        // hands back the one activity intent it started.
        DeepLinksActivity activity = Robolectric.buildActivity(DeepLinksActivity.class, link).create().get();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }
}
