/*
 * Receives Firebase Cloud Messaging messages and parses the JSON in the data entry "payload" with
 * Gson into a NotificationPayload. It takes the title from the "alert" entry and shows the payload
 * as a remote notification. Messages without data are dropped before logging, and messages without
 * a payload entry are logged but show nothing.
 */
package de.zenvevan.services.notifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import de.zenvevan.data.notifications.NotificationPayload
import de.zenvevan.utils.NotificationUtils

import timber.log.Timber

class ApplicationFcmListenerService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage?) {
        val from = message?.from
        val data = message?.data

        if (data == null) return

        Timber.e("From: " + from)
        Timber.e("Message: " + data)

        if (data.containsKey("payload")) {

            val jsonString = data["payload"]

            val payload: NotificationPayload = Gson().fromJson(jsonString, NotificationPayload::class.java)
            // alertTitle stays null when the message has no alert entry.
            payload.alertTitle = data["alert"]

            NotificationUtils.sendUniqueNotification(this, payload, NotificationUtils.Category.REMOTE_NOTIFICATION)

        }
    }
}
