/*
 * Keeps a beacon permission-status dialog in step with the device's Bluetooth and location state.
 * The constructor registers a receiver on the application context for Bluetooth state changes, and
 * also for location provider changes on API 21 and later. It then starts the fine-location request
 * and shows the dialog. A relevant broadcast or a denied location request re-runs
 * permissionsRequestState, which either shows a new dialog or asks the live one to refresh. The
 * activity and dialog are held only weakly, and stopPermissionsObservers must be called to
 * unregister the receiver and dismiss the dialog.
 */
package de.zenvevan.utils.beacons;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;

import com.github.buchandersenn.android_permission_manager.callbacks.OnPermissionDeniedCallback;

import de.zenvevan.presentation.BaseNavigationActivity;
import de.zenvevan.presentation.fragments.dialogs.BeaconsPermissionsDialogFragment;
import de.zenvevan.utils.ApplicationProvider;
import de.zenvevan.utils.PermissionsRequester;

import java.lang.ref.WeakReference;

import timber.log.Timber;

/**
 * This class will manage asking for location permissions and confirmation dialog for the bluetooth and location permission requests.
 * This is only convenience class to show the permissions requests.
 */
public class BeaconPermissions implements DialogInterface.OnDismissListener {

    /**
     * Null until the first dialog is shown and again after onDismiss; a reference whose dialog has
     * been collected is also treated as having no dialog.
     */
    private WeakReference<BeaconsPermissionsDialogFragment> beaconsPermissionsDialogFragmentWeakReference;
    /**
     * Held weakly so this object does not keep the activity alive, which is why every update
     * checks it for null first.
     */
    private WeakReference<BaseNavigationActivity> activityWeakReference;

    /**
     * Kept so that stopPermissionsObservers unregisters exactly the instance registered here.
     */
    private BeaconPermissionsReceiver mBeaconPermissionsReceiver;

    public BeaconPermissions(BaseNavigationActivity baseNavigationActivity, PermissionsRequester permissionsRequester) {
        activityWeakReference = new WeakReference<>(baseNavigationActivity);
        mBeaconPermissionsReceiver = new BeaconPermissionsReceiver();
        // The receiver is registered before the request starts, so state changes made while the
        // system prompt is open still reach the dialog; the dialog itself is shown right after the
        // request call returns, not in response to its result.
        registerBroadcasts(mBeaconPermissionsReceiver);
        requestLocationPermission(permissionsRequester, activityWeakReference);
        permissionsRequestState(baseNavigationActivity);
    }

    /**
     * Manage the permissions , first registering necessary broadcasts, that will be as observers listening permissions status
     */
    private void registerBroadcasts(BeaconPermissionsReceiver beaconPermissionsReceiver) {
        Timber.e("BeaconPermissions REGISTER");
        IntentFilter broadcastIntentFilter = new IntentFilter();
        broadcastIntentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Provider changes are observed only when isNecessaryLocationPermission holds, so before
        // API 21 only Bluetooth switches refresh the dialog.
        if (isNecessaryLocationPermission()) {
            broadcastIntentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        }
        // Registered on the application context rather than the activity, so it outlives the
        // activity until stopPermissionsObservers unregisters it through the same context.
        ApplicationProvider.context().registerReceiver(beaconPermissionsReceiver, broadcastIntentFilter);
    }

    private void requestLocationPermission(PermissionsRequester permissionsRequester, final WeakReference<BaseNavigationActivity> activityWeakReference) {
        // Only the denied callback is attached: a denial refreshes the dialog through the weak
        // activity reference, and nothing happens if that activity is gone by then.
        permissionsRequester.getPermissionManager().with(Manifest.permission.ACCESS_FINE_LOCATION)
                .onPermissionDenied(new OnPermissionDeniedCallback() {
                    @Override
                    public void onPermissionDenied() {
                        updatePermissionsRequest(activityWeakReference);
                    }
                }).request();
    }

    /**
     * Use when there is no more need for permissions request. Will unregister broadcasts for permissions events and dismiss permissions dialog.
     */
    public void stopPermissionsObservers() {
        Timber.e("BeaconPermissions unregisterBroadcasts");
        ApplicationProvider.context().unregisterReceiver(mBeaconPermissionsReceiver);

        // Dismisses only a dialog that is still reachable; dismissAllowingStateLoss does not fail
        // if the activity has already saved its state.
        if (beaconsPermissionsDialogFragmentWeakReference != null && beaconsPermissionsDialogFragmentWeakReference.get() != null)
            beaconsPermissionsDialogFragmentWeakReference.get().dismissAllowingStateLoss();
    }

    /**
     * Show dialog with permission status and update it if it already exist
     *
     * @param baseNavigationActivity
     */
    private void permissionsRequestState(BaseNavigationActivity baseNavigationActivity) {
        // With no usable dialog a new one is created and shown; otherwise the existing dialog
        // re-reads the permission state from the given activity.
        if (beaconsPermissionsDialogFragmentWeakReference == null || beaconsPermissionsDialogFragmentWeakReference.get() == null) {
            BeaconsPermissionsDialogFragment beaconsPermissionsDialogFragment = createAndShowPermissionsDialog(baseNavigationActivity);
            beaconsPermissionsDialogFragmentWeakReference = new WeakReference<>(beaconsPermissionsDialogFragment);
        } else {
            beaconsPermissionsDialogFragmentWeakReference.get().updatePermissions(baseNavigationActivity);
        }
    }

    //show the dialog
    private BeaconsPermissionsDialogFragment createAndShowPermissionsDialog(BaseNavigationActivity baseNavigationActivity) {
        BeaconsPermissionsDialogFragment fragment = BeaconsPermissionsDialogFragment.newInstance(this, baseNavigationActivity);
        // If newInstance returns null, nothing is shown, and the null is wrapped in the weak
        // reference, so the next update tries to create a dialog again.
        if (fragment != null) {
            fragment.show(baseNavigationActivity.getSupportFragmentManager(), BeaconsPermissionsDialogFragment.class.getName());
        }
        return fragment;
    }

    /**
     * Silently drops the update when the activity has been collected.
     */
    private void updatePermissionsRequest(WeakReference<BaseNavigationActivity> activityWeakReference) {
        if (activityWeakReference != null && activityWeakReference.get() != null) {
            permissionsRequestState(activityWeakReference.get());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clearing the reference makes the next permissionsRequestState call build a fresh dialog
        // instead of updating a dismissed one.
        beaconsPermissionsDialogFragmentWeakReference = null;
    }

    public static boolean isNecessaryLocationPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    //receiver for the events
    private class BeaconPermissionsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Timber.e("BeaconPermissions onreceive" + intent.getAction());
            if (intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                updatePermissionsRequest(activityWeakReference);
            } else if (intent.getAction().matches(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                // Transitional states and the ERROR default used when the extra is missing are
                // ignored, so the dialog refreshes once per completed on or off switch.
                if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_ON) {
                    updatePermissionsRequest(activityWeakReference);
                }
            }
        }
    }
}
