/*
 * Exercises the directory screens of BaseNavigationActivity for a user who is checked in to the
 * BEACH hotel before each test. The field navigation is set by open, which builds the activity,
 * optionally from a deep-link intent, and can tap a drawer entry. The helpers list, details, tap
 * and back all read or drive that one activity, so open must run first in every test. tap waits
 * for a title and clicks it by its position among the DirectoryContent items, and back presses
 * back; both then idle the main looper. The tests cover walking folders, the page, document,
 * recipe, website and PC Caddie details, favourites, the caddie registration screen and a deep
 * link to a nested document.
 */
package de.zenvevan.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import de.zenvevan.R;
import de.zenvevan.data.directory.DirectoryContent;
import de.zenvevan.data.directory.Document;
import de.zenvevan.managers.PreferencesManager;
import de.zenvevan.presentation.fragments.CaddieRegistrationDialogFragment;
import de.zenvevan.presentation.fragments.DirectoryDocumentDetailsFragment;
import de.zenvevan.presentation.fragments.DirectoryFragment;
import de.zenvevan.presentation.fragments.DirectoryPageDetailsFragment;
import de.zenvevan.presentation.fragments.DirectoryPcCaddiePageFragment;
import de.zenvevan.presentation.fragments.DirectoryRecipeDetailsFragment;
import de.zenvevan.presentation.fragments.DirectoryWebsiteDetailsFragment;
import de.zenvevan.services.webservice.StandInBackend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The directory jobs from the drawer's directory and brands entries, against the backend stand-in
 * (hotel Seno Beach).
 */
@RunWith(RobolectricTestRunner.class)
public class DirectoryJobsTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    /**
     * Null until open builds the activity; list, details, tap and back all dereference it.
     */
    private BaseNavigationActivity navigation;

    @Before
    public void checkIn() {
        StandInBackend.newUserCheckedInTo("BEACH");
    }

    @Test
    public void directoryEntryBrowsesFoldersAndItsFavouritesViewHoldsWhatWasStarred() {
        // A null intent builds the activity as if launched plainly, with no deep-link extras.
        open(null, "Directory");
        assertTrue(titles(list()).containsAll(Arrays.asList("Dining", "Spa & wellness")));

        tap("Dining");
        // The assertion compares with equals rather than containment, so an extra item or a change
        // of order in the Dining folder fails it.
        assertEquals(Arrays.asList("Restaurant Mar", "Chef's gazpacho", "Wine list"), titles(list()));
        tap("Restaurant Mar");
        View page = details(DirectoryPageDetailsFragment.class).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.activity_images_gallery).getVisibility());   // its picture
        assertEquals(Arrays.asList("Restaurant Mar", "Favourite"), JobsTestViews.buttons(page));   // call, favourite
        // Starring this page is what the favourites view at the end of the test is expected to
        // show.
        JobsTestViews.tapButton(page, R.string.starred);

        // Two backs: the first leaves the page details, the second leaves the Dining folder for
        // the root.
        back();
        back();
        assertTrue(StandInBackend.idleUntil(() -> titles(list()).contains("Dining")));   // after the root's reload
        ((Toolbar) list().getView().findViewById(R.id.toolbar_actionbar_title)).getMenu().performIdentifierAction(R.id.action_list_favorite, 0);
        assertEquals(Arrays.asList("Restaurant Mar"), titles(list()));
    }

    @Test
    public void brandsEntryListsTheBrandFolders() {
        open(null, "Brands");
        // Brands shows a single folder; All our hotels inside it starts ParticipatingHotels as a
        // new screen instead of showing details.
        assertEquals(Arrays.asList("Seno Resorts"), titles(list()));
        tap("Seno Resorts");
        assertTrue(titles(list()).contains("Seno Alpine Lodge"));
        tap("All our hotels");
        assertEquals(ParticipatingHotels.class.getName(), Screens.nextStart().getComponent().getClassName());
    }

    @Test
    public void documentRecipeAndWebsiteOpenTheirDetailsScreens() {
        open(null, "Directory");
        tap("Dining");
        tap("Wine list");
        // The label is compared through getString(R.string.download), so the check follows
        // whatever text that resource has.
        assertTrue(JobsTestViews.buttons(details(DirectoryDocumentDetailsFragment.class).getView())
                .contains(navigation.getString(R.string.download)));

        back();
        tap("Chef's gazpacho");
        WebView recipe = details(DirectoryRecipeDetailsFragment.class).getView().findViewById(R.id.webView);
        // The recipe's HTML is loaded asynchronously with loadDataWithBaseURL, so the test waits
        // until the shadow has recorded a load before reading its data.
        assertTrue(StandInBackend.idleUntil(() -> shadowOf(recipe).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(recipe).getLastLoadDataWithBaseURL().data.contains("<h1>Gazpacho</h1>"));

        // Two backs again, one from the recipe details and one from Dining, to reach Spa &
        // wellness at the root.
        back();
        back();
        tap("Spa & wellness");
        tap("Book online");
        WebView website = details(DirectoryWebsiteDetailsFragment.class).getView().findViewById(R.id.webView);
        // The website details load a URL rather than data, and the check matches only the path
        // suffix, not the host.
        assertTrue(shadowOf(website).getLastLoadedUrl().endsWith("/pages/spa.html"));
    }

    @Test
    public void pcCaddiePageAsksForTheLoginAndThenShowsTheTeeTimes() {
        open(null, "Directory");
        tap("Golf tee times");
        DirectoryPcCaddiePageFragment page = details(DirectoryPcCaddiePageFragment.class);
        // The test expects the registration dialog to be a child fragment of the page, tagged with
        // the dialog's class name, as soon as the page opens.
        CaddieRegistrationDialogFragment dialog = (CaddieRegistrationDialogFragment) page.getChildFragmentManager()
                .findFragmentByTag(CaddieRegistrationDialogFragment.class.getName());
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        ((EditText) alert.findViewById(R.id.emailEditText)).setText("guest@seno.test");
        ((EditText) alert.findViewById(R.id.passwordEditText)).setText("secret");
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        WebView webView = page.getView().findViewById(R.id.webView);
        // String.valueOf turns a not-yet-loaded null URL into "null", so the condition stays false
        // instead of throwing while the test waits.
        assertTrue(StandInBackend.idleUntil(() -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).contains("/pages/pccaddie.html")));
        assertTrue(PreferencesManager.Companion.instance().isPCCaddieConfigured());
    }

    @Test
    public void caddieRegistrationScreenKeepsOnlyCredentialsTheServerAccepts() {
        // The registration screen is started on its own, without the navigation activity.
        CaddieRegistrationActivity screen = Robolectric.buildActivity(CaddieRegistrationActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.emailEditText)).setText("");
        // With an empty email, done sets an error on the field and the screen stays open.
        shadowOf(screen).clickMenuItem(R.id.action_done);
        assertNotNull(((EditText) screen.findViewById(R.id.emailEditText)).getError());
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.emailEditText)).setText("guest@seno.test");
        ((EditText) screen.findViewById(R.id.passwordEditText)).setText("secret");
        shadowOf(screen).clickMenuItem(R.id.action_done);
        // Once the credentials are accepted the screen finishes, and only then is the email stored
        // in the preferences.
        assertTrue(StandInBackend.idleUntil(screen::isFinishing));
        assertEquals("guest@seno.test", PreferencesManager.Companion.instance().getPcCaddieUserEmail());
    }

    @Test
    public void deepLinkToANestedNodeOpensItsFolderAndItsDetails() {
        // Builds by hand the extras that a deep link would produce: the DIRECTORIES tab plus a
        // child id of 213 and the Document class as the child's name.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), BaseNavigationActivity.class)
                .putExtra(BaseNavigationActivity.TAB_KEY, "DIRECTORIES")
                .putExtra(BaseNavigationActivity.CHILD_ID_KEY, "213")
                .putExtra(BaseNavigationActivity.CHILD_NAME_KEY, Document.class.getName());
        open(link, null);
        assertTrue(StandInBackend.idleUntil(() -> details(DirectoryDocumentDetailsFragment.class) != null));
        assertEquals("Wine list", details(DirectoryDocumentDetailsFragment.class).getSelectedObject().getTitle());
        // Going back from the document shows its parent folder, Dining, so the link opened the
        // folder beneath the details as well.
        back();
        assertEquals(Arrays.asList("Restaurant Mar", "Chef's gazpacho", "Wine list"), titles(list()));
    }

    // ---------------------------------------------------------------------------------------------

    private void open(Intent intent, String drawerEntry) {
        // setup() runs the activity through resume before any drawer entry is tapped.
        navigation = Robolectric.buildActivity(BaseNavigationActivity.class, intent).setup().get();
        if (drawerEntry != null) {
            JobsTestViews.openDrawerEntry(navigation, drawerEntry);
            // Waits until the chosen entry's list has loaded at least one DirectoryContent item.
            assertTrue(StandInBackend.idleUntil(() -> !titles(list()).isEmpty(), 30_000));
        }
    }

    private DirectoryFragment list() {
        // Returns null when content_frame holds another kind of fragment, for example details
        // shown on a single pane.
        return JobsTestViews.shown(navigation, R.id.content_frame, DirectoryFragment.class);
    }

    private <T extends Fragment> T details(Class<T> type) {
        return JobsTestViews.details(navigation, type);
    }

    /**
     * Returns an empty list when there is no fragment or no view yet, which lets it be polled in
     * wait conditions. Items that are not DirectoryContent are left out.
     */
    private static List<String> titles(DirectoryFragment fragment) {
        List<String> titles = new ArrayList<>();
        if (fragment != null && fragment.getView() != null) {
            ListView listView = fragment.getView().findViewById(R.id.listView);
            for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                Object item = listView.getAdapter().getItem(i);
                if (item instanceof DirectoryContent) {
                    titles.add(((DirectoryContent) item).getTitle());
                }
            }
        }
        return titles;
    }

    private void back() {
        navigation.onBackPressed();
        // Idling applies the fragment pop that back pressed.
        ShadowLooper.idleMainLooper();
    }

    private void tap(String title) {
        // On failure the message lists the titles that were shown, which helps when a folder's
        // content has changed.
        assertTrue(title + " not in " + titles(list()), StandInBackend.idleUntil(() -> titles(list()).contains(title)));
        ListView listView = list().getView().findViewById(R.id.listView);
        int position = titles(list()).indexOf(title);
        // performItemClick is given a null view and an id of 0; only the position identifies the
        // row.
        listView.performItemClick(null, position, 0);
        // Idles so that the folder or details opened by the click are in place before the next
        // look-up.
        ShadowLooper.idleMainLooper();
    }
}
