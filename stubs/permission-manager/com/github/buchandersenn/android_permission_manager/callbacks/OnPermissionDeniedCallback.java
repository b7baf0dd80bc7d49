// Stand-in for android-permission-manager (not served): told when the requested permissions are denied.
package com.github.buchandersenn.android_permission_manager.callbacks;

public interface OnPermissionDeniedCallback {

    void onPermissionDenied();
}
