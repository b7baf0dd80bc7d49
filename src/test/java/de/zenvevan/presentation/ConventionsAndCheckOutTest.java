/*
 * Drives the conventions flow and the check-out from the main navigation screen under Robolectric,
 * with the StandInBackend rule in place for each test. Both tests begin with start(), which checks
 * a new user in to the BEACH hotel, launches the app and takes the navigation screen that follows.
 * The first test chains several steps: the code login, a second code on the list screen, the About
 * details in the right pane, one convention's activities and its check-out. The helpers shown and
 * rowOf locate fragments and list rows along the way. The second test checks that check-out stops
 * the radio, starts the next screen on a cleared task and leaves no checked hotel.
 */
package de.zenvevan.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.zenvevan.R;
import de.zenvevan.data.Convention;
import de.zenvevan.managers.ConventionManager;
import de.zenvevan.managers.HotelManager;
import de.zenvevan.presentation.fragments.ConventionActivitiesFragment;
import de.zenvevan.presentation.fragments.ConventionDetailsFragment;
import de.zenvevan.presentation.fragments.ConventionsFragment;
import de.zenvevan.services.webservice.StandInBackend;
import de.zenvevan.utils.mediaServices.RadioStreamService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job group 10 from the main navigation: the user's conventions (code login when there are none,
 * the list, a convention's activities and details, signing in and out) and the check-out.
 */
@RunWith(RobolectricTestRunner.class)
public class ConventionsAndCheckOutTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    /**
     * Checks the user in before the launch so that it leads to BaseNavigationActivity; without a
     * check-in the launch lands on BrandInfoActivity, as HotelCheckInTest shows. Screens.next
     * hands the screen back as the given class.
     */
    private static BaseNavigationActivity start() {
        StandInBackend.newUserCheckedInTo("BEACH");
        Screens.launch();
        return Screens.next(BaseNavigationActivity.class);
    }

    /**
     * Idles the main looper first so that fragment transactions committed asynchronously have been
     * applied. It then returns whatever fragment sits in the frame, or null when the frame is
     * empty.
     */
    private static Fragment shown(ConventionWithConventions screen, int frameId) {
        ShadowLooper.idleMainLooper();
        return screen.getSupportFragmentManager().findFragmentById(frameId);
    }

    /**
     * Walks the adapter positions in order and returns the first whose item is a Convention with
     * exactly this title. Items of other types are skipped, and a missing title fails the test
     * rather than returning a position.
     */
    private static int rowOf(ListView list, String title) {
        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            Object item = list.getAdapter().getItem(position);
            if (item instanceof Convention && title.equals(((Convention) item).getTitle())) {
                return position;
            }
        }
        throw new AssertionError("no convention " + title);
    }

    @Test
    public void withoutConventionsTheCodeLoginLeadsToTheListItsActivitiesDetailsAndSignOut() {
        BaseNavigationActivity navigation = start();
        navigation.conventionButtonClicked();
        // With no conventions yet, the navigation button opens ConventionEmpty, and code 7401 is
        // the one that brings up the congress.
        ConventionEmpty codeLogin = Screens.next(ConventionEmpty.class);
        ((EditText) codeLogin.findViewById(R.id.conventionCode)).setText("7401");
        codeLogin.doneButtonClicked();

        ConventionWithConventions screen = Screens.next(ConventionWithConventions.class);
        assertTrue(StandInBackend.idleUntil(() -> Screens.texts(screen).contains("Mediterranean Medicine Congress")));
        ((EditText) screen.findViewById(R.id.conventionCode)).setText("7402");
        screen.findViewById(R.id.loginBtn).performClick();
        assertTrue(StandInBackend.idleUntil(() -> Screens.texts(screen).contains("Island Sailing Summit")));

        ListView list = screen.findViewById(R.id.listView);
        int congress = rowOf(list, "Mediterranean Medicine Congress");
        // its "About" opens the details in the right pane
        for (View view : JobsTestViews.descendants(list.getAdapter().getView(congress, null, list))) {
            if (view instanceof TextView && "About".contentEquals(((TextView) view).getText())) {
                view.performClick();
            }
        }
        // Waiting on right_frame assumes the two-pane layout; the details arrive asynchronously,
        // hence the wait.
        assertTrue(StandInBackend.idleUntil(() -> shown(screen, R.id.right_frame) instanceof ConventionDetailsFragment));
        View details = shown(screen, R.id.right_frame).getView();
        assertTrue(JobsTestViews.descendants(details).stream().anyMatch(
                view -> view instanceof TextView && "Mediterranean Medicine Congress".contentEquals(((TextView) view).getText())));
        assertEquals(3, JobsTestViews.buttons(details).size());   // call, map, website
        // After going back, clicking the row itself (not About) puts the activities into
        // content_frame; the item id passed is the position.
        screen.onBackPressed();
        list.performItemClick(list.getAdapter().getView(congress, null, list), congress, congress);
        Fragment activities = shown(screen, R.id.content_frame);
        assertTrue(activities instanceof ConventionActivitiesFragment);
        assertTrue(StandInBackend.idleUntil(() -> Screens.texts(screen).contains("Keynote: Coastal medicine")));

        // The check-out is triggered by handing a RoboMenuItem straight to the fragment's options
        // handler, with no real menu involved.
        activities.onOptionsItemSelected(new RoboMenuItem(R.id.action_check_out));
        // The check-out leaves the congress and returns to the list, so only Island Sailing Summit
        // remains and the manager holds exactly one convention.
        assertTrue(StandInBackend.idleUntil(() -> shown(screen, R.id.content_frame) instanceof ConventionsFragment
                && Screens.texts(screen).contains("Island Sailing Summit")
                && !Screens.texts(screen).contains("Mediterranean Medicine Congress")));
        assertEquals(1, ConventionManager.instance().getConventions().size());
    }

    @Test
    public void checkOutStopsTheRadioAndStartsOverOnAClearedTask() {
        BaseNavigationActivity navigation = start();
        // Marks the radio as playing so that the check-out has a stream to stop; the finally block
        // clears the flag even when an assertion fails.
        RadioStreamService.Companion.setRadioPlaying(true);
        try {
            navigation.checkOutButtonClicked();
            Screens.next(CheckOutOverlayActivity.class);
            // Screens.awaitStart returns the intent the overlay starts next, and its flags are
            // checked below.
            Intent next = Screens.awaitStart();

            // The check-out must also have sent a service intent carrying the radio's stop action
            // to the application.
            Intent stop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(RadioStreamService.Companion.getACTION_STOP(), stop.getAction());
            // FLAG_ACTIVITY_CLEAR_TASK is tested as one bit among the intent's flags, so other
            // flags may be set too.
            assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            Screens.next(StartScreen.class);
        } finally {
            RadioStreamService.Companion.setRadioPlaying(false);
        }
        // Checked after the finally block, once the radio flag is reset: the check-out has dropped
        // the checked-in hotel.
        assertEquals(null, HotelManager.instance().getCheckedHotel());
    }
}
