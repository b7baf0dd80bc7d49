// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served): the reader scan's trade-off.
package com.assaabloy.mobilekeys.api.ble;

public enum ScanMode {
    OPTIMIZE_POWER,
    OPTIMIZE_PERFORMANCE
}
