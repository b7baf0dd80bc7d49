// Stand-in for android-permission-manager (not served): runtime permission requests of one activity,
// through ContextCompat/ActivityCompat; results come back through handlePermissionResult.
package com.github.buchandersenn.android_permission_manager;

import android.app.Activity;
import android.util.SparseArray;

public class PermissionManager {

    // Codes stay within the lower 16 bits that FragmentActivity allows for permission requests.
    private static final int FIRST_REQUEST_CODE = 0x7000;
    private static final int REQUEST_CODE_COUNT = 0x100;

    final Activity activity;
    private final SparseArray<PermissionRequest> mPendingRequests = new SparseArray<>();
    private int mNextRequestCode;

    private PermissionManager(Activity activity) {
        this.activity = activity;
    }

    public static PermissionManager create(Activity activity) {
        return new PermissionManager(activity);
    }

    public PermissionRequest with(String... permissions) {
        return new PermissionRequest(this, permissions);
    }

    /**
     * Hands the result of a request this manager sent to its callbacks. Returns false for request
     * codes it did not send.
     */
    public boolean handlePermissionResult(int requestCode, int[] grantResults) {
        PermissionRequest request = mPendingRequests.get(requestCode);
        if (request == null) {
            return false;
        }
        mPendingRequests.remove(requestCode);
        request.deliverResult(grantResults);
        return true;
    }

    int register(PermissionRequest request) {
        int requestCode = FIRST_REQUEST_CODE + mNextRequestCode;
        mNextRequestCode = (mNextRequestCode + 1) % REQUEST_CODE_COUNT;
        mPendingRequests.put(requestCode, request);
        return requestCode;
    }
}
