// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served): the outcome of an opening at a reader.
package com.assaabloy.mobilekeys.api.ble;

public enum OpeningStatus {
    SUCCESS,
    REJECTED,
    TIMED_OUT
}
