package de.zenvevan.utils;

import android.util.Log;

/**
 * Debug log output that stays silent unless mDebugMode is set (ApplicationProvider.setupLogPrinters).
 */
public final class LogPrinter {

    public static boolean mDebugMode = false;

    private LogPrinter() {
    }

    public static void print(String tag, String message) {
        if (mDebugMode) {
            Log.d(tag, String.valueOf(message));
        }
    }
}
