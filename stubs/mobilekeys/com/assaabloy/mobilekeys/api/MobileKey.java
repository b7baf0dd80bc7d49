// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served): a key held by this endpoint.
package com.assaabloy.mobilekeys.api;

public class MobileKey {

    private final String mLabel;

    public MobileKey(String label) {
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }
}
