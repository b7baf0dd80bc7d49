// Stand-in for the Estimote Proximity SDK (not served): the beacon a zone was entered through.
package com.estimote.proximity_sdk.api;

public class ProximityZoneContext {

    private final String mTag;
    private final String mDeviceId;

    public ProximityZoneContext(String tag, String deviceId) {
        mTag = tag;
        mDeviceId = deviceId;
    }

    public String getTag() {
        return mTag;
    }

    public String getDeviceId() {
        return mDeviceId;
    }
}
