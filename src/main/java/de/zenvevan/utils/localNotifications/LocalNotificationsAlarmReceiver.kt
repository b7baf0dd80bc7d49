/*
 * Handles alarm broadcasts set up by LocalNotificationsManager. It restores the serialized
 * NotificationPayload and the category from the intent extras and shows the notification. The
 * delay state lives in the companion object, so every instance in the process shares it. goAsync
 * keeps the broadcast open until the delayed post runs.
 */
package de.zenvevan.utils.localNotifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler

import de.zenvevan.data.notifications.NotificationPayload
import de.zenvevan.utils.NotificationUtils
import de.zenvevan.utils.Utils

import org.joda.time.DateTime

import timber.log.Timber

import kotlin.math.abs

class LocalNotificationsAlarmReceiver : BroadcastReceiver() {

    companion object {
        const val NOTIFICATION_PAYLOAD_BYTE_ARRAY = "notification_payload_byte_array"
        const val NOTIFICATION_CATEGORY = "notification_category"

        /**
         * Shared between broadcasts so that each alarm can be compared with the previous one.
         */
        private var delay: Long = 0
        private var firedNotificationTimeStamp = 0L
    }

    private val fiveSecondsInMillis = 5000L

    override fun onReceive(context: Context, intent: Intent) {
        // alarms fired within five seconds of each other are shown staggered by a growing delay
        computeDelayBasedOnCurrentTimeStamp(DateTime.now().millis)
        // The broadcast, and with it the process, stays alive until the delayed notification is shown.
        val pendingResult = goAsync()
        Handler().postDelayed({
            // If deserialize returns null, nothing is shown, but the pending result is still
            // finished.
            val notificationPayload = Utils.deserialize(intent.getByteArrayExtra(NOTIFICATION_PAYLOAD_BYTE_ARRAY), NotificationPayload::class.java)
            if (notificationPayload != null) {
                // A missing or unknown category name falls back to
                // FAVOURITE_ACTIVITIES_LOCAL_NOTIFICATION.
                val category = Utils.getEnumFromString(NotificationUtils.Category::class.java, intent.getStringExtra(NOTIFICATION_CATEGORY))
                    ?: NotificationUtils.Category.FAVOURITE_ACTIVITIES_LOCAL_NOTIFICATION

                NotificationUtils.sendNotification(context, notificationPayload, category, notificationPayload.notificationId)
                Timber.e("local_notification=$category payload=$notificationPayload")
            }
            pendingResult?.finish()
        }, delay)
    }

    /**
     * Each alarm is measured against the previous alarm, not the first one, so a chain keeps
     * growing. For alarms at 0, 3000, 6000 and 20000 ms: the first differs from the initial 0
     * timestamp by a large amount on a real clock, giving 0; then 5000, then 10000; 20000 is 14000
     * ms after 6000, which resets to 0.
     */
    private fun computeDelayBasedOnCurrentTimeStamp(currentTimeStamp: Long) {
        val diff = abs(currentTimeStamp - firedNotificationTimeStamp)
        if (diff >= fiveSecondsInMillis) {
            delay = 0
        } else {
            delay += fiveSecondsInMillis
        }
        Timber.e("local_notification_delay=$delay")
        firedNotificationTimeStamp = currentTimeStamp
    }
}
