/*
 * Presents a beacon zone to the user either as a system notification or as a floating action
 * button on the current activity. Both routes open DeepLinksActivity with the zone's resource
 * parsed as a deep-link URI. The floating button hides itself after NOTIFICATION_DISPLAY_TIME
 * through a Timer. A click on it records the zone as last seen and tracks a "tapped" event.
 */
package de.zenvevan.managers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.text.HtmlCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import de.zenvevan.R
import de.zenvevan.data.beacons.BeaconZone
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.presentation.DeepLinksActivity
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.Utils
import java.util.Timer
import java.util.TimerTask

class BeaconNotificationManager : BaseManager() {

    /**
     * Replaced on each floating-button display, because a cancelled Timer cannot schedule new
     * tasks.
     */
    private var timer = Timer()

    fun createSystemNotification(context: Context, beaconZone: BeaconZone) {
        //notification data
        val notificationTitle = beaconZone.title ?: ""
        val notificationDesc = beaconZone.description ?: ""

        // The zone id doubles as the notification id, so a new notification for the same zone
        // replaces the old one. Zones without an id all share id 1, and toInt keeps only the low
        // 32 bits.
        val notificationID = beaconZone.id ?: 1L
        val notificationResource = beaconZone.resource ?: ""

        val deepLinkURL = Uri.parse(notificationResource)

        val notificationIntent = Intent(context, DeepLinksActivity::class.java)
        notificationIntent.data = deepLinkURL

        //notification data
        notificationIntent.putExtra(BEACON_ID_KEY, beaconZone.object_id)
        notificationIntent.putExtra(BEACON_RESOURCE, notificationResource)

        val notifyPendingIntent: PendingIntent = PendingIntent.getActivity(
            context,
            0,
            notificationIntent,
            0
        )

        // The channel id "default" must be registered on Android 8 and later, or the notification
        // is not shown. The description is rendered as HTML, and auto-cancel removes the
        // notification when it is tapped.
        val builder = NotificationCompat.Builder(context, "default")
            .setSmallIcon(R.drawable.app_icon_notification)
            .setContentTitle(notificationTitle)
            .setContentText(HtmlCompat.fromHtml(notificationDesc, HtmlCompat.FROM_HTML_MODE_LEGACY))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(notifyPendingIntent)
            .setAutoCancel(true)

        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.notify(notificationID.toInt(), builder.build())
    }

    fun displayFloatingAcionButtonNotification(context: Context, beaconZone: BeaconZone) {
        // The context must be a BaseNavigationActivity, or the cast throws ClassCastException. If
        // the activity has no notification_floating_action_button, nothing is shown.
        val actityContext = context as BaseNavigationActivity

        val floatingActionButtonNotification: FloatingActionButton? = actityContext.findViewById(R.id.notification_floating_action_button)
        floatingActionButtonNotification?.let {

            // Unlike the system notification, this intent carries no beacon extras. The last-seen
            // update happens before the activity starts.
            floatingActionButtonNotification.setOnClickListener {
                //parse deep link
                val beaconZoneId = beaconZone.object_id ?: BEACON_ID_NOT_PROVIDED
                val beaconResource = beaconZone.resource ?: ""
                val deepLinkURL = Uri.parse(beaconResource)

                val notificationIntent = Intent(context, DeepLinksActivity::class.java)

                //save last acess to beacon zone
                val beaconManager = BeaconManager()
                beaconManager.updateBeaconLastSeen(beaconZoneId)

                notificationIntent.data = deepLinkURL
                context.startActivity(notificationIntent)

                GAUtils.trackEvent("Beacon", "tapped", beaconResource, beaconZoneId)
            }

            floatingActionButtonNotification.show()

            Utils.vibrate(NOTIFICATION_VIBRATION)

            //after NOTIFICATION_DISPLAY_TIME of showing FAB hide it
            timer.cancel()
            // Cancelling first drops a pending hide from an earlier display on this instance, so
            // the button stays visible for the full period after the latest display.
            timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // The TimerTask runs on the Timer's background thread, so hiding the view is
                    // posted to the UI thread.
                    Utils.runOnUIThread {
                        floatingActionButtonNotification.hide()
                    }
                }
            }, NOTIFICATION_DISPLAY_TIME)

        }
    }

    companion object {
        /**
         * 10 * 1000 = 10,000 ms, used as the Timer delay before the button is hidden.
         */
        const val NOTIFICATION_DISPLAY_TIME = (10 * 1000).toLong()
        const val NOTIFICATION_VIBRATION = (400).toLong()
        const val BEACON_ID_KEY = "BEACON_ID"
        const val BEACON_RESOURCE = "BEACON_RESOURCE"
        /**
         * Used in place of a missing object_id, both in tracking and in the last-seen update.
         */
        const val BEACON_ID_NOT_PROVIDED = -1L

    }
}
