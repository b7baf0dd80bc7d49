// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served): a user gesture that opens a lock.
package com.assaabloy.mobilekeys.api.ble;

public interface OpeningTrigger {
}
