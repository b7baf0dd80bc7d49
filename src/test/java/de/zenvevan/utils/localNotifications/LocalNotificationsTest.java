/*
 * Checks reminders from end to end: a manager schedules an alarm and the test reads it from the
 * AlarmManager shadow. The test fires its pending intent, which reaches
 * LocalNotificationsAlarmReceiver, and lets the main looper run so the delayed notification is
 * posted. It then inspects the notification's tap intent. A favourite activity opens the
 * activities tab with the activity's id; a confirmed booking opens the bookings tab with its code.
 */
package de.zenvevan.utils.localNotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import de.zenvevan.data.Activity;
import de.zenvevan.data.booking.BookableContent;
import de.zenvevan.data.booking.Booking;
import de.zenvevan.managers.PreferencesManager;
import de.zenvevan.services.webservice.StandInBackend;
import de.zenvevan.utils.localNotifications.custom.BookingsLocalNotificationsManager;
import de.zenvevan.utils.localNotifications.custom.FavoriteLocalNotificationsManager;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBroadcastPendingResult;
import org.robolectric.shadows.ShadowBroadcastReceiver;
import org.robolectric.shadows.ShadowLooper;

/**
 * Reminders scheduled with the AlarmManager and fired through the receiver the manifest registers.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalNotificationsTest {

    @Test
    public void aFavouriteActivityIsRemindedAQuarterOfAnHourBefore() throws PendingIntent.CanceledException {
        Context context = RuntimeEnvironment.getApplication();
        // Favourite reminders are switched on in the preferences before scheduling.
        PreferencesManager.Companion.instance().setScheduleFavoriteActivitiesEnabled(true);
        Activity yoga = new Activity();
        yoga.setObjectId(5001);
        yoga.setTitle("Yoga");
        yoga.setStart(DateTime.now().plusHours(2));
        // A start two hours ahead keeps the reminder time, start minus 15 minutes, in the future,
        // so an alarm is actually set.
        FavoriteLocalNotificationsManager.INSTANCE.scheduleFavoriteActivityNotificationIfNecessary(yoga, true);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        // Trigger is the start minus 15 minutes; with a start two hours ahead, the alarm fires
        // after 1 h 45 min.
        assertEquals(yoga.getStart().minusMinutes(15).getMillis(), alarm.getTriggerAtMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // Resolving the saved intent through the package manager proves the manifest registers the
        // receiver for it, not just that the intent names the class.
        assertEquals(LocalNotificationsAlarmReceiver.class.getName(),
                context.getPackageManager().queryBroadcastReceivers(fired, 0).get(0).activityInfo.name);

        // Sending the pending intent delivers the broadcast as the alarm would at its trigger
        // time.
        alarm.operation.send();
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES); // alarms fired together are shown 5 s apart

        // the broadcast was kept alive for the delayed notification, then finished
        ShadowBroadcastReceiver receiver = null;
        // Finds the receiver instance that was created for the broadcast, so its pending result
        // can be inspected.
        for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (registered.getBroadcastReceiver() instanceof LocalNotificationsAlarmReceiver) {
                receiver = shadowOf(registered.getBroadcastReceiver());
            }
        }
        // wentAsync is true only if onReceive called goAsync, and the original pending result's
        // future is done only once finish was called after posting.
        assertTrue(receiver.wentAsync());
        assertTrue(((ShadowBroadcastPendingResult) Shadow.extract(receiver.getOriginalPendingResult())).getFuture().isDone());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // Only the end of the text is asserted, so whatever precedes ": Yoga" may vary with the
        // language.
        assertTrue(shadowOf(notification).getContentText().toString().endsWith(": Yoga"));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        // The tap intent names the tab, and carries the activity's object id as a string, "5001".
        assertEquals("ACTIVITIES", open.getStringExtra("tab.key"));
        assertEquals("5001", open.getStringExtra("child.id"));
    }

    @Test
    public void aConfirmedBookingIsRemindedOnTheBookingsTab() throws PendingIntent.CanceledException {
        Context context = RuntimeEnvironment.getApplication();
        Activity court = new Activity();
        court.setObjectId(7001);
        court.setTitle("Tennis court");
        Booking<BookableContent> booking = new Booking<>();
        booking.setBookable(court);
        // The booking is three hours ahead and in state confirmed, so a reminder is due.
        booking.setTimeForDisplay(DateTime.now().plusHours(3));
        booking.setCode("BK-7001");
        booking.setState("confirmed");
        BookingsLocalNotificationsManager.INSTANCE.scheduleNotification(booking);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Scheduling a booking reminder completes asynchronously, so the test idles until an alarm
        // shows up.
        assertTrue(StandInBackend.idleUntil(() -> !shadowOf(alarmManager).getScheduledAlarms().isEmpty()));
        shadowOf(alarmManager).getNextScheduledAlarm().operation.send();
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES); // alarms fired together are shown 5 s apart

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent open = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals("BOOKINGS", open.getStringExtra("tab.key"));
        assertEquals("BK-7001", open.getStringExtra("child.id"));
        // child.id is the booking code BK-7001 rather than the bookable's id 7001, and child.key
        // names the Booking class.
        assertEquals(Booking.class.getName(), open.getStringExtra("child.key"));
    }
}
