// Stand-in for Google Analytics for Android (not served): merges its fields into each hit and logs
// the hit (see GoogleAnalytics); nothing leaves the device.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private static final String TAG = "Analytics";

    private final GoogleAnalytics mAnalytics;
    private final Map<String, String> mFields = new HashMap<>();

    Tracker(GoogleAnalytics analytics, String trackingId) {
        mAnalytics = analytics;
        mFields.put("trackingId", trackingId);
    }

    public void setSessionTimeout(long seconds) {
        mFields.put("sessionTimeout", String.valueOf(seconds));
    }

    public void setAnonymizeIp(boolean anonymize) {
        mFields.put("anonymizeIp", String.valueOf(anonymize));
    }

    /** A null name removes the field, so later hits carry no screen name. */
    public void setScreenName(String screenName) {
        if (screenName == null) {
            mFields.remove("screenName");
        } else {
            mFields.put("screenName", screenName);
        }
    }

    public void send(Map<String, String> params) {
        if (mAnalytics.getAppOptOut()) {
            return;
        }
        Map<String, String> hit = new HashMap<>(mFields);
        hit.putAll(params);
        if (mAnalytics.getLogger().getLogLevel() <= Logger.LogLevel.VERBOSE) {
            Log.v(TAG, "hit " + hit);
        }
    }
}
