// Stand-in for the Estimote Proximity SDK (not served): the app id and token of an Estimote Cloud account.
package com.estimote.proximity_sdk.api;

public class EstimoteCloudCredentials {

    private final String mAppId;
    private final String mAppToken;

    public EstimoteCloudCredentials(String appId, String appToken) {
        mAppId = appId;
        mAppToken = appToken;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getAppToken() {
        return mAppToken;
    }
}
