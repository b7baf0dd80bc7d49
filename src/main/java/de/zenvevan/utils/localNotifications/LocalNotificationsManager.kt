/*
 * Schedules local notifications as RTC_WAKEUP alarms aimed at LocalNotificationsAlarmReceiver, set
 * 15 minutes before each notification's fireDate. Each one is recorded in
 * DBLocalScheduledNotification so it can later be cancelled singly, by category, or all at once.
 * Schedule and cancel PendingIntents use objectId as the request code. Because extras play no part
 * in Intent matching, the cancel intent targets the same alarm without a payload.
 */
package de.zenvevan.utils.localNotifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import de.zenvevan.data.notifications.LocalScheduledNotification
import de.zenvevan.services.database.managers.DBLocalScheduledNotification
import de.zenvevan.utils.ApplicationProvider
import de.zenvevan.utils.NotificationUtils
import de.zenvevan.utils.Utils

import timber.log.Timber

open class LocalNotificationsManager {

    companion object {

        /**
         * The number of minutes before fireDate at which the alarm fires.
         */
        private const val scheduleDelayDefaultMinutes = 15
    }

    fun cancelAllScheduledNotifications() {
        DBLocalScheduledNotification().loadAllSchedules().forEach {
            cancelLocalNotification(it)
        }
    }

    protected fun scheduleOrCancelLocalNotification(schedule: Boolean, scheduledNotification: LocalScheduledNotification) {
        if (schedule) {
            scheduleLocalNotification(scheduledNotification)
        } else {
            cancelLocalNotification(scheduledNotification)
        }
    }

    fun scheduleLocalNotification(scheduledNotification: LocalScheduledNotification) {
        // For a fireDate of 10:30 the alarm is due at 10:15. If it is already 10:20, the method
        // returns without setting an alarm or saving the record.
        if (scheduledNotification.fireDate.minusMinutes(scheduleDelayDefaultMinutes).isBeforeNow) {
            // late notifications are not displayed
            return
        }
        val context = ApplicationProvider.context()
        val pendingIntent = createUpdatePendingIntent(context, scheduledNotification)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // AlarmManager.set may be delivered inexactly on newer Android versions, so the
        // notification can arrive somewhat later than this time.
        alarmManager.set(AlarmManager.RTC_WAKEUP, scheduledNotification.fireDate.minusMinutes(scheduleDelayDefaultMinutes).millis, pendingIntent)
        // The record is saved only after the alarm is set. Scheduling the same objectId again
        // replaces the earlier alarm through FLAG_UPDATE_CURRENT.
        DBLocalScheduledNotification().save(scheduledNotification)
        Timber.e("add_schedule=$scheduledNotification")
    }

    fun cancelLocalNotification(scheduledNotification: LocalScheduledNotification) {
        val context = ApplicationProvider.context()
        val pendingIntent = createCancelPendingIntent(context, scheduledNotification)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        pendingIntent.cancel()
        alarmManager.cancel(pendingIntent)
        // The stored record is deleted whether or not a matching alarm was pending.
        DBLocalScheduledNotification().delete(scheduledNotification)
        Timber.e("cancel_schedule=$scheduledNotification")
    }

    /**
     * A protected overload that only cancels schedules of the given category, built on
     * cancelLocalNotification.
     */
    protected fun cancelAllScheduledNotifications(byCategory: NotificationUtils.Category) {
        val loadAllSchedules = DBLocalScheduledNotification().loadAllSchedules(byCategory)
        loadAllSchedules.forEach {
            cancelLocalNotification(it)
        }
    }

    private fun createUpdatePendingIntent(context: Context, scheduledNotification: LocalScheduledNotification): PendingIntent {
        val notificationPayloadByteArray = Utils.serialize(scheduledNotification.notificationPayload)
        val intent = Intent(context, LocalNotificationsAlarmReceiver::class.java)
        intent.putExtra(LocalNotificationsAlarmReceiver.NOTIFICATION_PAYLOAD_BYTE_ARRAY, notificationPayloadByteArray)
        // The category is stored by name, and the receiver parses it back with a fallback.
        intent.putExtra(LocalNotificationsAlarmReceiver.NOTIFICATION_CATEGORY, scheduledNotification.category.name)
        // flag setting ensures that there wont be duplicate alarms (unique pending intents), created for every distinct schedule
        return PendingIntent.getBroadcast(context, scheduledNotification.objectId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private fun createCancelPendingIntent(context: Context, scheduledNotification: LocalScheduledNotification): PendingIntent {
        val intent = Intent(context, LocalNotificationsAlarmReceiver::class.java)
        // FLAG_CANCEL_CURRENT drops any existing PendingIntent with this request code before
        // returning a new one.
        return PendingIntent.getBroadcast(context, scheduledNotification.objectId, intent, PendingIntent.FLAG_CANCEL_CURRENT)
    }
}
