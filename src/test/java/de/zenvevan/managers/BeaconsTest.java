/*
 * Drives beacon zones end to end for a user checked in to the BEACH hotel, with enter and leave
 * events fired through ProximityObserver's static methods. One test wires BeaconManager by hand
 * and checks the background notification with its deep link and the debug screen's list; another
 * lets the navigation activity start observation and checks the floating button's deep link. The
 * third reads the permission dialog's rows as the Bluetooth state changes, and after each test the
 * observation is stopped and the static background flag reset.
 */
package de.zenvevan.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.estimote.proximity_sdk.api.ProximityObserver;

import de.zenvevan.R;
import de.zenvevan.presentation.BaseNavigationActivity;
import de.zenvevan.presentation.Screens;
import de.zenvevan.presentation.DeepLinksActivity;
import de.zenvevan.presentation.fragments.BeaconsDebugFragment;
import de.zenvevan.presentation.fragments.dialogs.BeaconsPermissionsDialogFragment;
import de.zenvevan.presentation.fragments.dialogs.BeaconsPermissionsDialogFragment.BeaconPermission;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.webservice.RecordingCallback;
import de.zenvevan.services.webservice.StandInBackend;
import de.zenvevan.services.webservice.response.BeaconZonesRestResponse;
import de.zenvevan.utils.ApplicationProvider;
import de.zenvevan.utils.brandConfig.BrandsConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The checked hotel's beacon zones, observed through the proximity stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BeaconsTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    private final BeaconManager beaconManager = new BeaconManager();

    @After
    public void stop() {
        beaconManager.stopProximityObservation();
        ApplicationProvider.isAppInBackground = false;
    }

    @Test
    public void enteringAZoneNotifiesItsLinkAndListsItOnTheDebugScreen() {
        StandInBackend.newUserCheckedInTo("BEACH");
        // The callback records when the zones request has answered, which idleUntil polls.
        RecordingCallback<BeaconZonesRestResponse> zones = new RecordingCallback<BeaconZonesRestResponse>(CallbackType.BEACONS_GET_ZONES) {};
        new BeaconDataManager().getBeaconZones(zones);
        assertTrue(StandInBackend.idleUntil(zones::answered));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BeaconsDebugFragment debugScreen = new BeaconsDebugFragment();
        // commitNow gives the debug fragment its view before any zone is entered.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, debugScreen).commitNow();

        beaconManager.createProximityObserver(host);
        // Uses the zones the manager holds, which is why the fetch is awaited first.
        beaconManager.createProximityZones(beaconManager.getBeaconZones());
        beaconManager.startProximityObservation();
        // Set before the enter event, so the entry is handled with the app in the background,
        // where this test expects a system notification.
        ApplicationProvider.isAppInBackground = true;
        ProximityObserver.tagEntered("beach-club", "beacon-1");
        // Runs the work the enter event posted to the main thread.
        ShadowLooper.idleMainLooper();

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Beach club", shadowOf(notification).getContentTitle().toString());
        // The saved intent behind the notification's pending intent shows where a tap would go.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DeepLinksActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(BrandsConfig.BASE_URL + "/deeplink/v1/seno-resort/11/DIRECTORY/PAGES/232", open.getDataString());

        RecyclerView list = debugScreen.requireView().findViewById(R.id.beaconsRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        ProximityObserver.tagLeft("beach-club", "beacon-1");
        // Read without idling the looper, so the leave event must empty the list at once.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void theWelcomeHomeObservesTheHotelsZonesAndAZoneEnteredShowsItsButton() {
        StandInBackend.newUserCheckedInTo("BEACH");
        HotelManager.instance().getCheckedHotel().setCustomSettings(null);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BaseNavigationActivity navigation = Robolectric.setupActivity(BaseNavigationActivity.class);
        View button = navigation.findViewById(R.id.notification_floating_action_button);

        // Observation may start later than setup, so the enter event is fired again on each poll
        // until the button shows.
        assertTrue(StandInBackend.idleUntil(() -> {
            ProximityObserver.tagEntered("beach-club", "beacon-1");
            return button.getVisibility() == View.VISIBLE;
        }));
        button.performClick();
        Intent open = Screens.nextStart();
        assertEquals(DeepLinksActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(BrandsConfig.BASE_URL + "/deeplink/v1/seno-resort/11/DIRECTORY/PAGES/232", open.getDataString());
        ProximityObserver.tagLeft("beach-club", "beacon-1");
    }

    @Test
    public void thePermissionDialogListsWhatBeaconsStillNeed() {
        StandInBackend.newUserCheckedInTo("BEACH");
        Context context = RuntimeEnvironment.getApplication();
        // With BLE reported present and Bluetooth off by default, the dialog is expected to ask
        // only for turning Bluetooth on.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BaseNavigationActivity navigation = Robolectric.setupActivity(BaseNavigationActivity.class);
        assertEquals(Arrays.asList(BeaconPermission.BLUETOOTH_ON), missing(navigation));

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Besides enabling the adapter, the state change is broadcast and the looper idled so
        // registered receivers get it.
        context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        ShadowLooper.idleMainLooper();
        // An empty result covers both a dismissed dialog and one with no rows left.
        assertEquals(Collections.emptyList(), missing(navigation));
    }

    private static List<Object> missing(BaseNavigationActivity navigation) {
        List<Object> rows = new ArrayList<>();
        DialogFragment dialog = (DialogFragment) navigation.getSupportFragmentManager()
                .findFragmentByTag(BeaconsPermissionsDialogFragment.class.getName());
        // The dialog fragment may be absent, not yet created or not showing; each case yields no
        // rows.
        if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
            ListView list = dialog.getDialog().findViewById(R.id.list_view);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                rows.add(list.getAdapter().getItem(i));
            }
        }
        return rows;
    }
}
