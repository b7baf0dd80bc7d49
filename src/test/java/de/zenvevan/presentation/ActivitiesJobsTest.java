/*
 * Exercises the activities screens of the navigation activity for a user checked in to the BEACH
 * hotel: the day-grouped list, its interest bubbles and favourites view, the details screen, the
 * filter and interests screens and the global search. Before each test the shared FilterManager is
 * reset, the activities are stored once, and the activities entry is opened until a known title is
 * listed. Screens are reached through the fragment shown in the content frame, and waits poll
 * StandInBackend.idleUntil because the lists fill from backend answers. The titles helper returns
 * an empty list while nothing is shown, so those polls do not fail early on a missing view.
 */
package de.zenvevan.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import de.zenvevan.R;
import de.zenvevan.data.Activity;
import de.zenvevan.managers.ActivitiesManager;
import de.zenvevan.managers.FilterManager;
import de.zenvevan.managers.InterestsManager;
import de.zenvevan.managers.PreferencesManager;
import de.zenvevan.presentation.components.adapters.ActivitiesListAdapter;
import de.zenvevan.presentation.components.adapters.InterestsListAdapter;
import de.zenvevan.presentation.fragments.ActivitiesFragment;
import de.zenvevan.presentation.fragments.ActivityDetailsFragment;
import de.zenvevan.services.database.managers.DBInterests;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.webservice.RecordingCallback;
import de.zenvevan.services.webservice.StandInBackend;
import de.zenvevan.services.webservice.response.ActivityRestResponse;

import java.util.ArrayList;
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
 * The activities jobs from the drawer's activities entry, against the backend stand-in (hotel
 * Seno Beach: bubble filter on, interests, four days of activities).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesJobsTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    private BaseNavigationActivity navigation;

    @Before
    public void checkInAndOpenTheActivitiesEntry() {
        // FilterManager is one shared instance, so without this a filter set by an earlier test
        // would still apply to the list.
        FilterManager.instance().applyFiltering(null);
        StandInBackend.newUserCheckedInTo("BEACH");
        // stored as on any start after the first, so the list is not raced by the first day's load
        RecordingCallback<ActivityRestResponse> stored = new RecordingCallback<ActivityRestResponse>(CallbackType.ACTIVITIES_GET) {};
        ActivitiesManager.instance().loadActivitiesFromWS(stored, null);
        assertTrue(StandInBackend.idleUntil(stored::answered));
        navigation = Robolectric.buildActivity(BaseNavigationActivity.class).setup().get();
        JobsTestViews.openDrawerEntry(navigation, "Activities");
        // The second argument raises the wait limit for the first list load.
        assertTrue(StandInBackend.idleUntil(() -> titles(list()).contains("Boat trip to Formentor"), 30_000));
    }

    @Test
    public void listShowsTheActivitiesByDayWithBubblesAndAFavouritesViewWithTheReminderSwitch() {
        ActivitiesListAdapter adapter = adapter();
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            for (int child = 1; child < adapter.getChildrenCount(group); child++) {   // one day a group
                assertEquals(((Activity) adapter.getChild(group, 0)).getStart().toLocalDate(), ((Activity) adapter.getChild(group, child)).getStart().toLocalDate());
            }
        }
        RecyclerView bubbles = list().getView().findViewById(R.id.filters_recycler_view);
        // The bubble adapter may be set or filled after the list, so it is polled for three items.
        assertTrue(StandInBackend.idleUntil(() -> bubbles.getAdapter() != null && bubbles.getAdapter().getItemCount() == 3));
        // With bubbles shown, the filter menu item is expected hidden.
        assertFalse(menu().findItem(R.id.action_filter).isVisible());

        menu().performIdentifierAction(R.id.action_list_favorite, 0);
        ShadowLooper.idleMainLooper();
        // No favourite exists yet, so the favourites view shows its empty view next to the
        // reminder switch.
        assertEquals(View.VISIBLE, list().getView().findViewById(R.id.no_content_view).getVisibility());
        assertEquals(View.VISIBLE, list().getView().findViewById(R.id.notification_switch_view).getVisibility());
    }

    @Test
    public void bubbleShowsOnlyItsGroupsActivitiesAndATapOnItAgainShowsAll() {
        RecyclerView bubbles = list().getView().findViewById(R.id.filters_recycler_view);
        assertTrue(StandInBackend.idleUntil(() -> bubbles.getAdapter() != null && bubbles.getAdapter().getItemCount() == 3));

        tapBubble(bubbles, 2);   // "Evenings & wellness": live music and spa
        assertTrue(StandInBackend.idleUntil(() -> titles(list()).contains("Flamenco night") && !titles(list()).contains("Sunrise yoga")));

        tapBubble(bubbles, 2);
        // A second tap on the same bubble lifts the group filter.
        assertTrue(StandInBackend.idleUntil(() -> titles(list()).contains("Sunrise yoga")));
        assertFalse(InterestsManager.instance().hasActiveInterestsGroup());
    }

    @Test
    public void detailsShowTheActivityWithItsButtonsAndTheFavouriteSchedulesItsReminder() {
        // Enabled first, since the alarm checks below expect a reminder for a starred activity.
        PreferencesManager.Companion.instance().setScheduleFavoriteActivitiesEnabled(true);
        ActivityDetailsFragment details = openDetailsOf("Boat trip to Formentor");
        View view = details.getView();
        assertEquals("Boat trip to Formentor", ((TextView) view.findViewById(R.id.titleTextView)).getText().toString());
        // call (labelled with the title), favourite and the PC CADDIE register of its external id
        assertEquals(List.of("Boat trip to Formentor", "Favourite", "Register"), JobsTestViews.buttons(view));

        JobsTestViews.tapButton(view, R.string.starred);
        Activity boatTrip = ActivitiesManager.instance().getFavoriteActivities().get(0);
        assertEquals("Boat trip to Formentor", boatTrip.getTitle());
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Starring schedules exactly one reminder alarm.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        JobsTestViews.tapButton(view, R.string.starred);
        assertTrue(ActivitiesManager.instance().getFavoriteActivities().isEmpty());
        // Unstarring removes both the favourite and its alarm.
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        // Starred a third time, so the trip is a favourite again for the list check below.
        JobsTestViews.tapButton(view, R.string.starred);

        // back on the list, its favourites view holds the trip
        navigation.onBackPressed();
        ShadowLooper.idleMainLooper();
        menu().performIdentifierAction(R.id.action_list_favorite, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Boat trip to Formentor"), titles(list()));
    }

    @Test
    public void filterScreenKeepsTheChosenDaysAndItsResultFiltersTheList() {
        // Started from the fragment, so its result belongs to this request code.
        list().startActivityForResult(new Intent(navigation, FilterActivity.class), FilterActivity.REQUEST_CODE_FILTER_ACTIVITY);
        // Takes the started intent, so the filter screen can be built from it with its extras.
        Intent started = Screens.nextStart();
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, started).setup().get();
        assertEquals("0/5", ((TextView) filter.findViewById(R.id.interestsNumberTextView)).getText().toString());   // none chosen yet
        assertEquals(View.VISIBLE, filter.findViewById(R.id.places_layout).getVisibility());

        SeekBar days = filter.findViewById(R.id.datesSeekBar).findViewById(R.id.seekBar);
        days.setProgress(1);   // today and tomorrow
        // Pressing done through the toolbar's menu listener is what should set the result and
        // finish the screen.
        filter.onMenuItemClick(((Toolbar) filter.findViewById(R.id.toolbar_actionbar_title)).getMenu().findItem(R.id.action_done));
        assertTrue(filter.isFinishing());
        assertEquals(FilterActivity.RESULT_CODE_FILTER_DID_CHANGED, shadowOf(filter).getResultCode());
        assertTrue(FilterManager.instance().getFilter().shouldFilterByDays());

        // Results are not delivered by themselves here, so the navigation activity is handed the
        // filter's result code for the started intent.
        shadowOf(navigation).receiveResult(started, FilterActivity.RESULT_CODE_FILTER_DID_CHANGED, null);
        // Resumes the list by hand, since no real pause and resume happens in this test.
        list().onResume();
        // Keeping only today and tomorrow leaves out the boat trip while the flamenco night
        // remains.
        assertTrue(StandInBackend.idleUntil(() -> !titles(list()).contains("Boat trip to Formentor")));
        assertTrue(titles(list()).contains("Flamenco night"));
    }

    @Test
    public void myInterestsFromTheFilterScreenSavesTheCheckedInterests() {
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class).setup().get();
        // Built without an intent, the filter screen opens MyInterests in the mode with the done
        // button, as checked below.
        filter.findViewById(R.id.my_interests_layout).performClick();
        Intent started = shadowOf(filter).getNextStartedActivity();
        assertEquals(MyInterests.class.getName(), started.getComponent().getClassName());

        MyInterests interests = Robolectric.buildActivity(MyInterests.class, started).setup().get();
        Toolbar toolbar = interests.findViewById(R.id.toolbar_actionbar_title);
        assertTrue(toolbar.getMenu().findItem(R.id.action_done).isVisible());
        assertFalse(toolbar.getMenu().findItem(R.id.action_next).isVisible());
        ExpandableListView listView = interests.findViewById(R.id.interests_list);
        InterestsListAdapter adapter = (InterestsListAdapter) listView.getExpandableListAdapter();
        // the user's interests from the server come after the stored ones and replace the list
        assertTrue(StandInBackend.idleUntil(() -> adapter.getGroupCount() == 3 && !StandInBackend.requestsInFlight()));

        // Clears all interests first, so exactly one checked interest gets saved.
        toolbar.getMenu().performIdentifierAction(R.id.action_deselect_all, 0);
        adapter.getInterestsGroups().get(0).getInterests().get(0).setChecked(true);   // Yoga
        toolbar.getMenu().performIdentifierAction(R.id.action_done, 0);
        // Finishing may wait on backend work, so it is polled.
        assertTrue(StandInBackend.idleUntil(interests::isFinishing));
        // The stored checked interests must hold only the one just ticked.
        assertEquals(1, new DBInterests().getCheckedInterests().size());
    }

    @Test
    public void codeLoginHandsMyInterestsTheNextButton() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyInterests.class)
                .putExtra("screen.type.key", MyInterests.SCREEN_TYPE.SHOW_NEXT_BUTTON.name());
        MyInterests interests = Robolectric.buildActivity(MyInterests.class, intent).setup().get();
        Toolbar toolbar = interests.findViewById(R.id.toolbar_actionbar_title);
        assertTrue(toolbar.getMenu().findItem(R.id.action_next).isVisible());
        assertFalse(toolbar.getMenu().findItem(R.id.action_done).isVisible());
    }

    @Test
    public void globalSearchFindsAnActivityAndOpensItsDetails() {
        menu().performIdentifierAction(R.id.action_search, 0);
        Intent started = Screens.nextStart();
        GlobalSearch search = Robolectric.buildActivity(GlobalSearch.class, started).setup().get();
        // With false the query text is set without submitting, so the results come from the query
        // change alone.
        JobsTestViews.find(search.getWindow().getDecorView(), SearchView.class).setQuery("flamenco", false);
        ExpandableListView results = search.findViewById(R.id.listView);
        // the activities title, then the day of the match
        assertTrue(StandInBackend.idleUntil(() -> results.getExpandableListAdapter().getGroupCount() == 2));
        assertEquals("Flamenco night", ((Activity) results.getExpandableListAdapter().getChild(1, 0)).getTitle());

        // performItemClick expects a flat list position, so the packed group and child position is
        // converted first.
        results.performItemClick(null, results.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);
        ShadowLooper.idleMainLooper();
        // The details fragment opens inside the search screen.
        Fragment details = JobsTestViews.details(search, ActivityDetailsFragment.class);
        assertEquals("Flamenco night", ((TextView) details.getView().findViewById(R.id.titleTextView)).getText().toString());
    }

    // ---------------------------------------------------------------------------------------------

    private ActivitiesFragment list() {
        // Looked up anew on each call, so it follows fragment changes in the content frame.
        return JobsTestViews.shown(navigation, R.id.content_frame, ActivitiesFragment.class);
    }

    private ActivitiesListAdapter adapter() {
        // Cast to the app's adapter so its Activity children can be read.
        ExpandableListView listView = list().getView().findViewById(R.id.activities_expandable_list_view);
        return (ActivitiesListAdapter) listView.getExpandableListAdapter();
    }

    private android.view.Menu menu() {
        // The toolbar inside the fragment's view carries the list's menu.
        return ((Toolbar) list().getView().findViewById(R.id.toolbar_actionbar_title)).getMenu();
    }

    private static List<String> titles(ActivitiesFragment fragment) {
        List<String> titles = new ArrayList<>();
        // Returns empty instead of failing while the fragment or its view is missing, so polls can
        // run before the list shows.
        if (fragment == null || fragment.getView() == null) {
            return titles;
        }
        ExpandableListView listView = fragment.getView().findViewById(R.id.activities_expandable_list_view);
        // A list that is not visible counts as having no titles.
        ExpandableListAdapter adapter = listView.getVisibility() == View.VISIBLE ? listView.getExpandableListAdapter() : null;
        for (int group = 0; adapter != null && group < adapter.getGroupCount(); group++) {
            for (int child = 0; child < adapter.getChildrenCount(group); child++) {
                titles.add(((Activity) adapter.getChild(group, child)).getTitle());
            }
        }
        return titles;
    }

    private ActivityDetailsFragment openDetailsOf(String title) {
        ExpandableListView listView = list().getView().findViewById(R.id.activities_expandable_list_view);
        ActivitiesListAdapter adapter = adapter();
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            for (int child = 0; child < adapter.getChildrenCount(group); child++) {
                if (title.equals(((Activity) adapter.getChild(group, child)).getTitle())) {
                    // The first match in group order is opened through its flat list position.
                    listView.performItemClick(null, listView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
                    ShadowLooper.idleMainLooper();
                    return JobsTestViews.details(navigation, ActivityDetailsFragment.class);
                }
            }
        }
        // Fails when no listed activity has exactly this title.
        throw new AssertionError("not listed: " + title);
    }

    private static void tapBubble(RecyclerView bubbles, int position) {
        // A fresh holder of view type 0 is bound to the position, so the click runs the listener
        // that binding sets, without relying on the RecyclerView's own laid-out rows.
        RecyclerView.ViewHolder holder = bubbles.getAdapter().createViewHolder(bubbles, 0);
        bubbles.getAdapter().bindViewHolder(holder, position);
        holder.itemView.performClick();
        // Runs the work the click posted.
        ShadowLooper.idleMainLooper();
    }

}
