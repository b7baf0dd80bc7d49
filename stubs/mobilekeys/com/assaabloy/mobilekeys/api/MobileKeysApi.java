// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served): the entry point holding the one MobileKeys
// and the reader connection controller.
package com.assaabloy.mobilekeys.api;

import android.app.Application;

import com.assaabloy.mobilekeys.api.ble.ReaderConnectionController;
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration;

public class MobileKeysApi {

    private static MobileKeysApi sInstance;

    private ReaderConnectionController mReaderConnectionController = new ReaderConnectionController(null);
    private MobileKeys mMobileKeys;
    private Application mApplication;

    private MobileKeysApi() {
    }

    public static synchronized MobileKeysApi getInstance() {
        if (sInstance == null) {
            sInstance = new MobileKeysApi();
        }
        return sInstance;
    }

    /**
     * The key store lives in memory, like a process: a new Application starts with no endpoint, no
     * keys and no scan, while initializing again for the same one keeps them.
     */
    public synchronized void initialize(Application application, ApiConfiguration apiConfiguration,
                                        ScanConfiguration scanConfiguration) {
        if (mMobileKeys == null || mApplication != application) {
            mMobileKeys = new MobileKeys();
            mReaderConnectionController = new ReaderConnectionController(application);
            mApplication = application;
        }
        mReaderConnectionController.setScanConfiguration(scanConfiguration);
    }

    public synchronized MobileKeys getMobileKeys() {
        if (mMobileKeys == null) {
            throw new IllegalStateException("MobileKeysApi.initialize has not been called");
        }
        return mMobileKeys;
    }

    public synchronized ReaderConnectionController getReaderConnectionController() {
        return mReaderConnectionController;
    }
}
