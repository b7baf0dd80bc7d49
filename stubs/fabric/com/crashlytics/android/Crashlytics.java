// Stand-in for Crashlytics (not served): a Fabric kit that reports no crashes; uncaught exceptions
// take the platform's normal path.
package com.crashlytics.android;

import android.content.Context;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    @Override
    protected void onStart(Context context) {
    }
}
