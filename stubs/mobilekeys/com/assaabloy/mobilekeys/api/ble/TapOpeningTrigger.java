// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served): opening by tapping the phone at the reader.
package com.assaabloy.mobilekeys.api.ble;

import android.content.Context;

public class TapOpeningTrigger implements OpeningTrigger {

    public TapOpeningTrigger(Context context) {
    }
}
