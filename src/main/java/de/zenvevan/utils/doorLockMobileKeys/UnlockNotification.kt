/*
 * Builds the notification used for unlocking and makes sure its channel exists on Android O and
 * later before building it. create is the entry point: it registers the channel, takes a builder
 * carrying the app color from notificationBuilder, adds icon, style and visibility, and returns
 * the notification without posting it.
 */
package de.zenvevan.utils.doorLockMobileKeys

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import de.zenvevan.R

import java.util.Objects

object UnlockNotification {
    /**
     * The channel registration and the builder both use this id, so they have to match for the
     * notification to have a channel on O and later.
     */
    private const val CHANNEL_ID = "unlock"

    fun create(context: Context): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context)
        }

        // VISIBILITY_SECRET hides the notification on a secure lock screen. With onlyAlertOnce,
        // posting it again does not alert again.
        val notificationBuilder = notificationBuilder(context, CHANNEL_ID).setContentTitle("")
            .setSmallIcon(R.drawable.app_icon_notification)
            .setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(""))
            .setOnlyAlertOnce(true)
            .setVisibility(NotificationCompat.VISIBILITY_SECRET)

        return notificationBuilder.build()
    }

    /**
     * Android keeps an existing channel with the same id, so the repeated calls from create do not
     * add channels.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(context: Context) {
        val name = "asd"
        val notificationManager: NotificationManager =
            Objects.requireNonNull(context.getSystemService(NotificationManager::class.java))
        // IMPORTANCE_LOW posts the notification without sound.
        val mChannel =
            NotificationChannel(
                CHANNEL_ID,
                name,
                NotificationManager.IMPORTANCE_LOW
            ) // The user-visible name of the channel.
        notificationManager.createNotificationChannel(mChannel)
    }

    private fun notificationBuilder(
        context: Context,
        channelId: String
    ): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, channelId)
            .setColor(ContextCompat.getColor(context, R.color.app_primary_color))
    }
}
