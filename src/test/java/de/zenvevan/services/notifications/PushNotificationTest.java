/*
 * Feeds one FCM data message into the listener service and follows it to the screen. It first
 * checks that the manifest routes the messaging event to that service, and it sets up an activity
 * that is in front when the message arrives. After the main looper runs, the system notification
 * must carry the alert as its text and open the main navigation activity with extras taken from
 * the payload. A click on the snackbar action in the running activity must start the same screen
 * and remove the notification.
 */
package de.zenvevan.services.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.RemoteMessage;

import de.zenvevan.presentation.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A push message through the service the manifest registers for FCM.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /**
     * The main navigation activity's class name as a string, compared with the component of both
     * intents.
     */
    private static final String MAIN_NAVIGATION = "de.zenvevan.presentation.BaseNavigationActivity";

    @Test
    public void aMessageIsNotifiedAndShownInAppAndOpensItsScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // Only services of this package that answer the messaging action are returned; the first
        // one must be the listener class.
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName()), 0);
        assertEquals(ApplicationFcmListenerService.class.getName(), services.get(0).serviceInfo.name);
        // setup() creates, starts and resumes the activity before the message arrives; its view
        // tree is where the snackbar action is looked up later.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

        Map<String, String> data = new HashMap<>();
        // The payload is a JSON string inside the data map. The test expects its section to come
        // back as the tab.key extra, its id as child.id, and the ACTIVITIES type as the class name
        // in child.key.
        data.put("payload", "{\"id\": \"5001\", \"type\": \"ACTIVITIES\", \"section\": \"ACTIVITIES\"}");
        data.put("alert", "Yoga starts at the pool");
        Robolectric.setupService(ApplicationFcmListenerService.class)
                .onMessageReceived(new RemoteMessage.Builder("sender@fcm.example").setData(data).build());
        // Runs the work posted to the main thread, so the notification and the snackbar exist
        // before the checks.
        ShadowLooper.idleMainLooper();

        // the system notification opens the activity in the main navigation
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Yoga starts at the pool", shadowOf(notification).getContentText().toString());
        // The intent stored inside the notification's pending intent, read through the Robolectric
        // shadow.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MAIN_NAVIGATION, open.getComponent().getClassName());
        assertEquals("ACTIVITIES", open.getStringExtra("tab.key"));
        assertEquals("5001", open.getStringExtra("child.id"));
        assertEquals("de.zenvevan.data.Activity", open.getStringExtra("child.key"));

        // in the app, the snackbar's action opens it too and clears the notification
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(MAIN_NAVIGATION, shown.getComponent().getClassName());
        assertEquals("5001", shown.getStringExtra("child.id"));
        // After the click the notification manager is expected to hold no notifications.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
