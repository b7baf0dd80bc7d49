/*
 * Tests for the navigation drawer and home screen of BaseNavigationActivity, run under
 * Robolectric. Each test first sets up a user through the StandInBackend helpers: either a new
 * user, or one checked in to a named hotel. It then either asks NavigationItemsFactory for the
 * sections a hotel gets and flattens their titles, or starts the activity and checks which
 * fragment sits in its content frame. Setting a hotel's custom settings to null switches both the
 * drawer and the home screen to other choices. The tests compare those choices with what the BEACH
 * and ALPINE hotels get from their own settings.
 */
package de.zenvevan.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import de.zenvevan.R;
import de.zenvevan.data.Hotel;
import de.zenvevan.data.HotelsGroup;
import de.zenvevan.managers.HotelManager;
import de.zenvevan.presentation.components.views.navigation.NavigationItemsFactory;
import de.zenvevan.presentation.components.views.navigation.model.NavigationItem;
import de.zenvevan.presentation.components.views.navigation.model.NavigationSection;
import de.zenvevan.presentation.fragments.HomeScreenWithMainNavigationTabsFragment;
import de.zenvevan.presentation.fragments.HomeScreenWithStartPageTagFragment;
import de.zenvevan.presentation.fragments.HomeWelcomeHotelFragment;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.webservice.RecordingCallback;
import de.zenvevan.services.webservice.StandInBackend;
import de.zenvevan.services.webservice.response.HotelRestResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main navigation, its drawer built from the checked hotel's options, and the three
 * home screens the options and brand flags choose.
 */
@RunWith(RobolectricTestRunner.class)
public class MainNavigationTest {

    /**
     * JUnit rule that wraps each test method. Every test here calls its static helpers (newUser,
     * newUserCheckedInTo, idleUntil).
     */
    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Test
    public void theHotelsOptionsChooseTheDrawerEntries() {
        StandInBackend.newUser();
        // Records the answer to the participating-hotels request: answered turns true once it
        // arrives, and success holds the response read below.
        RecordingCallback<HotelRestResponse> list = new RecordingCallback<HotelRestResponse>(CallbackType.HOTELS_GROUP) {};
        HotelManager.instance().getParticipatingHotelsList(list);
        // idleUntil runs until the callback has answered and reports whether it did, so a list
        // that never arrives fails here rather than with a null below.
        assertTrue(StandInBackend.idleUntil(list::answered));
        ArrayList<HotelsGroup> groups = list.success.getHotelsGroups();
        // The first hotel of the first group is BEACH and the first of the second group is ALPINE.
        // The test depends on the backend's order of groups and hotels.
        Hotel beach = groups.get(0).getHotels().get(0);
        Hotel alpine = groups.get(1).getHotels().get(0);

        // With its own custom settings BEACH gets six entries. After null settings the factory
        // builds the long default list, in which "Home" appears twice.
        assertEquals(Arrays.asList("Home", "Brands", "Directory", "Map", "Activities", "Directions"), titles(beach));
        beach.setCustomSettings(null);
        assertEquals(Arrays.asList("Home", "Home", "Activities", "Door key", "Buffet", "Directory", "Brands", "Offers",
                "Bookings", "Pinboard", "Contact", "Conventions", "Check out", "Settings"), titles(beach));
        // ALPINE keeps its custom settings, so its list differs from both BEACH lists (for example
        // "Call" but no "Brands").
        assertEquals(Arrays.asList("Home", "Activities", "Directory", "Call", "Conventions", "Check out", "Settings"), titles(alpine));
    }

    /**
     * Flattens every section's items in order into one list of titles. The assertions check both
     * which entries appear and their order, but not where one section ends and the next begins.
     */
    private static List<String> titles(Hotel hotel) {
        List<String> titles = new ArrayList<>();
        for (NavigationSection section : new NavigationItemsFactory().getDefaultNavigationItemsForHotel(RuntimeEnvironment.getApplication(), hotel)) {
            for (NavigationItem item : section.getMNavigationItems()) {
                titles.add(item.getTitleString());
            }
        }
        return titles;
    }

    /**
     * Taps every ALPINE drawer entry through the NavigationView menu by item id. It records either
     * the activity that entry starts or the fragment it leaves in the content frame.
     */
    @Test
    public void everyDrawerEntryReachesItsScreen() {
        StandInBackend.newUserCheckedInTo("ALPINE");
        BaseNavigationActivity navigation = Robolectric.setupActivity(BaseNavigationActivity.class);
        NavigationView drawer = navigation.findViewById(R.id.nav_view);
        List<String> reached = new ArrayList<>();

        Hotel alpine = HotelManager.instance().getCheckedHotel();
        for (NavigationSection section : new NavigationItemsFactory().getDefaultNavigationItemsForHotel(navigation, alpine)) {
            for (NavigationItem item : section.getMNavigationItems()) {
                drawer.getMenu().performIdentifierAction(item.getId(), 0);
                // An item without a fragment class must start an activity. nextStart waits up to
                // 30 s for that start and takes it, so it does not linger for the next entry.
                Intent started = item.getFragmentClass() == null ? Screens.nextStart() : null;
                // The || skips the fragment wait when an activity was started. Otherwise the loop
                // waits until the content frame holds an instance of the item's fragment class.
                assertTrue(started != null || StandInBackend.idleUntil(() -> item.getFragmentClass().isInstance(content(navigation))));
                // Started activities are named by their short class name, which is relative to the
                // package and so begins with a dot. Fragments are named by their simple class
                // name.
                reached.add(started != null ? started.getComponent().getShortClassName() : content(navigation).getClass().getSimpleName());
            }
        }

        // One name for each of the seven ALPINE titles, in drawer order. Home shows
        // HomeScreenWithStartPageTagFragment, while Conventions and Check out start activities.
        assertEquals(Arrays.asList("HomeScreenWithStartPageTagFragment", "ActivitiesFragment", "DirectoryFragment", "CallFragment",
                ".presentation.ConventionEmpty", ".presentation.CheckOutOverlayActivity", "PreferencesFragment"), reached);
    }

    /**
     * The fragment in the content frame, or null if none is there yet.
     */
    private static Fragment content(BaseNavigationActivity navigation) {
        return navigation.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void theHomeScreenFollowsTheHotelsOptions() {
        StandInBackend.newUserCheckedInTo("BEACH");
        BaseNavigationActivity tabs = Robolectric.setupActivity(BaseNavigationActivity.class);
        // BEACH with its own settings gets the tab home screen, which shows the brand and A-Z
        // tabs.
        assertTrue(content(tabs) instanceof HomeScreenWithMainNavigationTabsFragment);
        assertTrue(Screens.texts(tabs).containsAll(Arrays.asList("Our brands", "Hotel A-Z")));

        // The checked hotel is changed in place before a second activity is built, so that
        // activity reads the hotel without custom settings and picks the welcome screen.
        HotelManager.instance().getCheckedHotel().setCustomSettings(null);
        BaseNavigationActivity welcome = Robolectric.setupActivity(BaseNavigationActivity.class);
        assertTrue(content(welcome) instanceof HomeWelcomeHotelFragment);
        assertTrue(Screens.texts(welcome).contains("Offers"));

        // A new user checked in to ALPINE gets the start-page-tag home screen, the same fragment
        // the drawer's first Home entry shows.
        StandInBackend.newUserCheckedInTo("ALPINE");
        BaseNavigationActivity startPageTag = Robolectric.setupActivity(BaseNavigationActivity.class);
        assertTrue(content(startPageTag) instanceof HomeScreenWithStartPageTagFragment);
        assertNotNull(startPageTag);
    }
}
