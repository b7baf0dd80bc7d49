// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served): a lock reader the phone connected to.
package com.assaabloy.mobilekeys.api.ble;

public class Reader {

    private final String mName;

    public Reader(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
