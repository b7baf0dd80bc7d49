// Stand-in for android-permission-manager (not served): told when the requested permissions are granted.
package com.github.buchandersenn.android_permission_manager.callbacks;

public interface OnPermissionGrantedCallback {

    void onPermissionGranted();
}
