// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served): subscribes a listener to the reader
// connection events of MobileKeysApi's ReaderConnectionController.
package com.assaabloy.mobilekeys.api.ble;

import android.content.Context;

import com.assaabloy.mobilekeys.api.MobileKeysApi;

public class ReaderConnectionCallback {

    private ReaderConnectionListener mListener;

    public ReaderConnectionCallback(Context context) {
    }

    public void registerReceiver(ReaderConnectionListener listener) {
        unregisterReceiver();
        mListener = listener;
        MobileKeysApi.getInstance().getReaderConnectionController().addListener(listener);
    }

    public void unregisterReceiver() {
        if (mListener != null) {
            MobileKeysApi.getInstance().getReaderConnectionController().removeListener(mListener);
            mListener = null;
        }
    }
}
