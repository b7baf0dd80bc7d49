package de.zenvevan.utils;

/**
 * Actions of the broadcasts the app sends to its own receivers.
 */
public final class BroadcastConstants {

    /**
     * Sent by NotificationUtils.sendNotification with the "payload" and "notification_category"
     * extras; BaseActivity shows the in-app notification.
     */
    public static final String SERVICE_NOTIFICATION_RECEIVED = "de.zenvevan.SERVICE_NOTIFICATION_RECEIVED";

    private BroadcastConstants() {
    }
}
