// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served): the result reported when a reader connection closes.
package com.assaabloy.mobilekeys.api.ble;

public class OpeningResult {

    private final OpeningStatus mOpeningStatus;

    public OpeningResult(OpeningStatus openingStatus) {
        mOpeningStatus = openingStatus;
    }

    public OpeningStatus getOpeningStatus() {
        return mOpeningStatus;
    }
}
