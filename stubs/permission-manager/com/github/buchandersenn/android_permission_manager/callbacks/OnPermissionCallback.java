// Stand-in for android-permission-manager (not served): one callback for every outcome of a request.
package com.github.buchandersenn.android_permission_manager.callbacks;

public interface OnPermissionCallback extends OnPermissionGrantedCallback, OnPermissionDeniedCallback,
        OnPermissionShowRationaleCallback {
}
