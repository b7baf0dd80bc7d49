// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served): how an opening was triggered.
package com.assaabloy.mobilekeys.api.ble;

public enum OpeningType {
    TAP,
    PROXIMITY
}
