/*
 * Looks up the Bluetooth adapter through the system BluetoothManager, using the application
 * context. From that it reports whether Bluetooth is on and whether BLE is supported, and asks the
 * user to switch Bluetooth on. A missing service or adapter counts as off or unsupported, and a
 * SecurityException is logged and treated as off.
 */
package de.zenvevan.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import timber.log.Timber;

/**
 * Bluetooth state checks for beacons and door keys.
 */
public final class BluetoothUtils {

    private BluetoothUtils() {
    }

    private static BluetoothAdapter getBluetoothAdapter() {
        BluetoothManager bluetoothManager = (BluetoothManager) ApplicationProvider.context().getSystemService(Context.BLUETOOTH_SERVICE);
        // Null when the device offers no Bluetooth service.
        return bluetoothManager == null ? null : bluetoothManager.getAdapter();
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        try {
            // isEnabled can throw a SecurityException when the app lacks the Bluetooth permission.
            return adapter != null && adapter.isEnabled();
        } catch (SecurityException e) {
            Timber.e(e, "isBluetoothEnabled");
            return false;
        }
    }

    /**
     * The device has a Bluetooth adapter with Bluetooth Low Energy.
     */
    public static boolean isBleSupported() {
        // The feature flag alone does not guarantee that an adapter can be obtained, so both are
        // checked.
        return ApplicationProvider.context().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                && getBluetoothAdapter() != null;
    }

    /**
     * Asks the user to turn Bluetooth on when it is off.
     */
    public static void requestBleManagerPermissionIfNecessary(Activity activity) {
        if (activity == null || isBluetoothEnabled()) {
            return;
        }
        try {
            // This is not started for a result, so callers learn the outcome only by checking
            // isBluetoothEnabled again.
            activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        } catch (ActivityNotFoundException | SecurityException e) {
            Timber.e(e, "requestBleManagerPermissionIfNecessary");
        }
    }
}
