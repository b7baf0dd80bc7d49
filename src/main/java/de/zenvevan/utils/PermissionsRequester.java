/*
 * Wraps a PermissionManager created for one activity and offers two ready-made runtime permission
 * requests, one for writing external storage and one for fine location. Each request sets its
 * callbacks on the shared manager and then starts with request().
 */
package de.zenvevan.utils;

import android.Manifest;
import android.app.Activity;

import com.github.buchandersenn.android_permission_manager.PermissionManager;
import com.github.buchandersenn.android_permission_manager.PermissionRequest;
import com.github.buchandersenn.android_permission_manager.callbacks.OnPermissionCallback;
import com.github.buchandersenn.android_permission_manager.callbacks.OnPermissionDeniedCallback;
import com.github.buchandersenn.android_permission_manager.callbacks.OnPermissionGrantedCallback;
import com.github.buchandersenn.android_permission_manager.callbacks.OnPermissionShowRationaleCallback;

import de.zenvevan.R;

public class PermissionsRequester {

    private PermissionManager mPermissionManager;

    public PermissionsRequester(Activity activity) {
        mPermissionManager = PermissionManager.create(activity);
    }

    public PermissionManager getPermissionManager() {
        return mPermissionManager;
    }

    /**
     * Replaces the manager used by all later requests.
     */
    public void setPermissionManager(PermissionManager permissionManager) {
        mPermissionManager = permissionManager;
    }

    /**
     * Both the rationale case and a denial show the same storage explanation dialog on the given
     * activity, so only a grant reaches the caller's callback.
     */
    public void requestStoragePermissionsForApplication(Activity activity, OnPermissionGrantedCallback callback) {
        mPermissionManager.with(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onPermissionShowRationale(new OnPermissionShowRationaleCallback() {
                    @Override
                    public void onPermissionShowRationale(PermissionRequest permissionRequest) {
                        UtilsGUI.displayRationaleDialogForPermissions(activity, activity.getString(R.string.permissions_info), activity.getString(R.string.permission_write_external_storage));
                    }
                })
                .onPermissionDenied(new OnPermissionDeniedCallback() {
                    @Override
                    public void onPermissionDenied() {
                        UtilsGUI.displayRationaleDialogForPermissions(activity, activity.getString(R.string.permissions_info), activity.getString(R.string.permission_write_external_storage));
                    }
                })
                .onPermissionGranted(callback)
                .request();
    }

    /**
     * Unlike the storage request, every outcome goes to the single callback from the caller, and
     * no dialog is shown here.
     */
    public void requestLocationPermission(OnPermissionCallback callback) {
        mPermissionManager.with(Manifest.permission.ACCESS_FINE_LOCATION)
                .onCallback(callback)
                .request();
    }
}
