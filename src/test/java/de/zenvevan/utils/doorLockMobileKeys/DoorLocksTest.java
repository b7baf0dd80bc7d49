/*
 * Walks the door keys flow from start to finish. The user is loaded to read a reservation number,
 * and location permission and Bluetooth are prepared. The door locks screen is started and the
 * reservation form is filled in. The test then waits through registration, issues a key through
 * the mobile keys API and resumes the screen so that it scans. Finally it reports a successful
 * opening and expects a vibration. Each step waits on StandInBackend.idleUntil, because the
 * screen's requests and callbacks complete asynchronously.
 */
package de.zenvevan.utils.doorLockMobileKeys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;

import com.assaabloy.mobilekeys.api.MobileKeysApi;
import com.assaabloy.mobilekeys.api.ble.OpeningResult;
import com.assaabloy.mobilekeys.api.ble.OpeningStatus;
import com.assaabloy.mobilekeys.api.ble.Reader;

import de.zenvevan.R;
import de.zenvevan.managers.PreferencesManager;
import de.zenvevan.managers.UserManager;
import de.zenvevan.presentation.DoorLocksActivity;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.webservice.RecordingCallback;
import de.zenvevan.services.webservice.StandInBackend;
import de.zenvevan.services.webservice.response.UserResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The door keys screen against the backend stand-in and the mobile keys stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorLocksTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Test
    public void aKeyRegisteredWithTheInvitationOpensTheDoor() {
        StandInBackend.newUserCheckedInTo("BEACH");
        // The callback records the user response so the test can wait for it and read the first
        // stay's reservation number, which the screen's check must accept.
        RecordingCallback<UserResponse> user = new RecordingCallback<UserResponse>(CallbackType.USER_SHOW) {};
        UserManager.instance().loadUserFromWS(user, null);
        assertTrue(StandInBackend.idleUntil(user::answered));
        String reservationNumber = user.success.getUser().getStays().get(0).getReservationNumber();
        Context context = RuntimeEnvironment.getApplication();
        // The permission and the enabled adapter are set before the activity is built, so the
        // screen finds them at its first checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);

        ActivityController<DoorLocksActivity> screen = Robolectric.buildActivity(DoorLocksActivity.class).setup();
        DoorLocksActivity activity = screen.get();
        // setup drives the activity through create, start and resume; the reservation form only
        // becomes visible after the screen's own loading, hence the wait.
        assertTrue(StandInBackend.idleUntil(() -> visible(activity, R.id.doorLockReservationCheck)));
        ((EditText) activity.findViewById(R.id.doorLockActivationCodeEditText)).setText("KEY-214");
        ((EditText) activity.findViewById(R.id.doorLockReservationNumberEditText)).setText(reservationNumber);
        activity.findViewById(R.id.doorLockCheckReservationButton).performClick();

        // register, endpoint setup with the invitation code, create_key: the keys view
        assertTrue(StandInBackend.idleUntil(() -> visible(activity, R.id.doorLockRemoveLayout)));
        // After registration, the typed activation code is kept as the utoken preference.
        assertEquals("KEY-214", PreferencesManager.Companion.instance().getUtoken());

        // the key service issues the key; the screen fetches it when it comes back and scans
        MobileKeysApi.getInstance().getMobileKeys().issueKey("214:Room 214");
        // The key is issued after registration, and pausing and resuming the screen is what makes
        // it fetch that key and begin scanning.
        screen.pause().resume();
        assertTrue(StandInBackend.idleUntil(() -> MobileKeysApi.getInstance().getReaderConnectionController().isScanning()));
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // While scanning, a notification is posted on the "unlock" channel.
        assertEquals("unlock", shadowOf(notifications).getAllNotifications().get(0).getChannelId());
        // The scan is restricted to lock service code 214, the number carried by the issued key.
        assertEquals(214, MobileKeysApi.getInstance().getReaderConnectionController().getScanConfiguration().getLockServiceCodes()[0]);

        assertTrue(MobileKeysApi.getInstance().getReaderConnectionController()
                .readerConnectionClosed(new Reader("Room 214"), new OpeningResult(OpeningStatus.SUCCESS)));
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // A successful opening vibrates for exactly DOOR_OPENED_VIBRATION_LENGTH milliseconds.
        assertEquals(DoorLockRegisterFragment.DOOR_OPENED_VIBRATION_LENGTH, shadowOf(vibrator).getMilliseconds());
    }

    /**
     * A view missing from the current layout counts as not visible instead of throwing.
     */
    private static boolean visible(DoorLocksActivity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
