// Stand-in for android-permission-manager (not served): one set of permissions with the callbacks for
// its outcome. check() only looks; request() asks the user where needed.
package com.github.buchandersenn.android_permission_manager;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.buchandersenn.android_permission_manager.callbacks.OnPermissionCallback;
import com.github.buchandersenn.android_permission_manager.callbacks.OnPermissionDeniedCallback;
import com.github.buchandersenn.android_permission_manager.callbacks.OnPermissionGrantedCallback;
import com.github.buchandersenn.android_permission_manager.callbacks.OnPermissionShowRationaleCallback;

public class PermissionRequest {

    private final PermissionManager mManager;
    private final String[] mPermissions;
    private OnPermissionGrantedCallback mGrantedCallback;
    private OnPermissionDeniedCallback mDeniedCallback;
    private OnPermissionShowRationaleCallback mShowRationaleCallback;

    PermissionRequest(PermissionManager manager, String[] permissions) {
        mManager = manager;
        mPermissions = permissions.clone();
    }

    public PermissionRequest onPermissionGranted(OnPermissionGrantedCallback callback) {
        mGrantedCallback = callback;
        return this;
    }

    public PermissionRequest onPermissionDenied(OnPermissionDeniedCallback callback) {
        mDeniedCallback = callback;
        return this;
    }

    public PermissionRequest onPermissionShowRationale(OnPermissionShowRationaleCallback callback) {
        mShowRationaleCallback = callback;
        return this;
    }

    public PermissionRequest onCallback(OnPermissionCallback callback) {
        mGrantedCallback = callback;
        mDeniedCallback = callback;
        mShowRationaleCallback = callback;
        return this;
    }

    /** Reports granted or denied from the current state, without asking the user. */
    public void check() {
        if (allGranted()) {
            granted();
        } else {
            denied();
        }
    }

    /**
     * Granted permissions are reported at once. Otherwise, if a rationale callback is set and the
     * user declined before, that callback is told instead; else the system dialog is shown.
     */
    public void request() {
        if (allGranted()) {
            granted();
            return;
        }
        if (mShowRationaleCallback != null && shouldShowRationale()) {
            mShowRationaleCallback.onPermissionShowRationale(this);
            return;
        }
        ActivityCompat.requestPermissions(mManager.activity, mPermissions, mManager.register(this));
    }

    void deliverResult(int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            granted();
        } else {
            denied();
        }
    }

    private boolean allGranted() {
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mManager.activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private boolean shouldShowRationale() {
        for (String permission : mPermissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(mManager.activity, permission)) {
                return true;
            }
        }
        return false;
    }

    private void granted() {
        if (mGrantedCallback != null) {
            mGrantedCallback.onPermissionGranted();
        }
    }

    private void denied() {
        if (mDeniedCallback != null) {
            mDeniedCallback.onPermissionDenied();
        }
    }
}
