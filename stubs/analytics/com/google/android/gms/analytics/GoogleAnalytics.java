// Stand-in for Google Analytics for Android (not served): nothing is sent to a server. Trackers
// accept hits and, unless the app opted out, write them to logcat at VERBOSE log level.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics sInstance;

    private final Logger mLogger = new Logger();
    private volatile boolean mAppOptOut;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    /** Seconds between dispatches of queued hits; hits are not queued here. */
    public void setLocalDispatchPeriod(int seconds) {
    }

    public Logger getLogger() {
        return mLogger;
    }

    public void setAppOptOut(boolean optOut) {
        mAppOptOut = optOut;
    }

    public boolean getAppOptOut() {
        return mAppOptOut;
    }
}
