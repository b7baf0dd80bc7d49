/*
 * Checks that ActivitiesListAdapter places one header per day ahead of that day's rows and
 * recomputes positions after setDataSet.
 */
package de.zenvevan.presentation.components.adapters;

import static org.junit.Assert.assertEquals;

import de.zenvevan.data.Activity;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The breadcrumbs header finds each day's header row by the positions the activities list gives.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesListAdapterTest {

    /** countsPerDay[i] activities on the i-th day from 2024-05-17, 10:00 to 11:00. */
    private static ArrayList<Activity> activitiesOnDays(int... countsPerDay) {
        ArrayList<Activity> activities = new ArrayList<>();
        DateTime day = new DateTime(2024, 5, 17, 10, 0);
        // The day only advances after a whole group, so all activities of one group share a start
        // and form one section.
        for (int count : countsPerDay) {
            for (int i = 0; i < count; i++) {
                Activity activity = new Activity();
                activity.setStart(day);
                activity.setEnd(day.plusHours(1));
                activities.add(activity);
            }
            day = day.plusDays(1);
        }
        return activities;
    }

    @Test
    public void eachDayHeaderFollowsThePreviousDaysRowsAndNewDataRecomputes() {
        ActivitiesListAdapter adapter = new ActivitiesListAdapter(RuntimeEnvironment.getApplication(), activitiesOnDays(2, 3, 1), null);

        // With 2, 3 and 1 activities, the headers sit at 0, then 0 + 1 header + 2 rows = 3, then 3
        // + 1 + 3 = 7.
        assertEquals(Arrays.asList(0, 3, 7), adapter.computeSectionPositions());
        assertEquals(3, adapter.getGroupCount());

        adapter.setDataSet(activitiesOnDays(1, 1));
        // New data replaces the old: days of 1 and 1 give headers at 0 and 0 + 1 + 1 = 2.
        assertEquals(Arrays.asList(0, 2), adapter.computeSectionPositions());
    }
}
