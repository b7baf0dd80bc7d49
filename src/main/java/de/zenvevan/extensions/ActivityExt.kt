/*
 * Starts a service as a foreground service from Android O on, and as a plain service below that.
 */
package de.zenvevan.extensions

import android.app.Activity
import android.content.Intent
import android.os.Build

fun Activity.startForegroundServiceOnNewerDevices(service: Intent) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        startForegroundService(service)
    } else {
        startService(service)
    }
}
