/*
 * Posts app notifications and also announces them inside the app. sendUniqueNotification derives
 * an id from the payload, and sendNotification stamps that id on the payload and broadcasts the
 * payload with its category. createSystemNotification then posts a system notification on the
 * single default channel, and tapping it starts the intent built from the payload. The category
 * name is used as the notification tag, so cancelNotification needs the same category string and
 * id that were used to post.
 */
package de.zenvevan.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import de.zenvevan.R;
import de.zenvevan.data.notifications.NotificationPayload;

import java.util.Random;

public class NotificationUtils {

    public enum Category {
        REMOTE_NOTIFICATION,
        BEACON_LOCAL_NOTIFICATION,
        FAVOURITE_ACTIVITIES_LOCAL_NOTIFICATION,
        BOOKING_LOCAL_NOTIFICATION
    }

    public static final String DEFAULT_CHANNEL_ID = "default";

    /**
     * Returns early below API 26 because NotificationChannel does not exist there. Creating a
     * channel again with the same ID updates its name and description instead of adding a second
     * channel.
     */
    public static void createNotificationsChannels(Context context) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return;

        NotificationChannel channel;
        String channel_name, channel_description, channel_id;

        channel_name = context.getString(R.string.notification_category_default_name);
        channel_id = DEFAULT_CHANNEL_ID;
        channel_description = context.getString(R.string.notification_category_default_description);
        channel = new NotificationChannel(channel_id, channel_name, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(channel_description);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    private static void createSystemNotification(Context context, NotificationPayload notificationPayload, Category category) {

        int notificationID = notificationPayload.getNotificationId();
        String title = notificationPayload.getAlertTitle();
        Intent notifyIntent;

        notifyIntent = Utils.createIntentToStartMainNavigationActivityForNotificationPayload(notificationPayload);

        // Lets the started activity tell which category the tap came from.
        notifyIntent.putExtra("notification_category", category.name());

        // The notification id is the request code, so different ids keep separate pending intents.
        // With the same id, FLAG_UPDATE_CURRENT replaces the extras of the existing intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationID, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, DEFAULT_CHANNEL_ID)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.app_icon_notification)
                .setColor(ContextCompat.getColor(context, R.color.app_notification_background_color))
                .setContentTitle(context.getString(R.string.app_name_long))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(title))
                .setContentText(title)
                .setTicker(title)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setContentIntent(pendingIntent);


        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The tag and id together identify the notification: the same id under two categories
        // shows twice, while posting the same pair again replaces the earlier notification.
        mNotificationManager.notify(category.name(), notificationID, mBuilder.build());
    }

    public static void sendNotification(Context context, NotificationPayload notificationPayload, Category category, int notificationID) {
        // The id is set first so both the broadcast payload and the system notification carry it.
        notificationPayload.setNotificationId(notificationID);

        Intent intent = new Intent(BroadcastConstants.SERVICE_NOTIFICATION_RECEIVED);
        intent.putExtra("payload", notificationPayload);
        intent.putExtra("notification_category", category.name());
        ApplicationProvider.context().sendBroadcast(intent);

        createSystemNotification(context, notificationPayload, category);
    }

    public static void sendUniqueNotification(Context context, NotificationPayload notificationPayload, Category category) {
        String objectId = notificationPayload.getObjectId();
        // A given object ID always hashes to the same id, so a new notification for that object
        // replaces its earlier one in the same category. Without an object ID a random id is used,
        // so each such call adds a new notification.
        int notificationId = objectId == null ? new Random().nextInt() : objectId.hashCode();
        sendNotification(context, notificationPayload, category, notificationId);
    }

    /**
     * category must equal the Category name used when posting, such as "REMOTE_NOTIFICATION", or
     * nothing is cancelled.
     */
    public static void cancelNotification(Context context, int notificationId, String category) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(category, notificationId);
    }
}
