// Stand-in for android-permission-manager (not served): told when the user declined before and the
// app should explain why it asks; the request is not sent in that case.
package com.github.buchandersenn.android_permission_manager.callbacks;

import com.github.buchandersenn.android_permission_manager.PermissionRequest;

public interface OnPermissionShowRationaleCallback {

    void onPermissionShowRationale(PermissionRequest permissionRequest);
}
