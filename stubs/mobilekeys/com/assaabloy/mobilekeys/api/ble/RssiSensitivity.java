// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served): how close the phone must be to a reader.
package com.assaabloy.mobilekeys.api.ble;

public enum RssiSensitivity {
    LOW,
    NORMAL,
    HIGH
}
