// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served): no key server. The endpoint state and
// its keys live in memory; keys come from issueKey and setServerReachable(false) makes the
// server-bound transactions fail, both called on this machine (e.g. by a test).
package com.assaabloy.mobilekeys.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MobileKeys {

    private final List<MobileKey> mKeys = new ArrayList<>();
    private final List<MobileKey> mIssuedKeys = new ArrayList<>();
    private boolean mStarted;
    private boolean mEndpointSetup;
    private boolean mServerReachable = true;

    MobileKeys() {
    }

    public synchronized void applicationStartup(MobileKeysCallback callback) {
        mStarted = true;
        deliver(callback, null);
    }

    /** Registers this device as an endpoint with an invitation code from the key service. */
    public synchronized void endpointSetup(MobileKeysCallback callback, String invitationCode,
                                           EndpointSetupConfiguration configuration) {
        MobileKeysException failure = serverFailure();
        if (failure == null && TextUtils.isEmpty(invitationCode)) {
            failure = new MobileKeysException(MobileKeysApiErrorCode.INVALID_INVITATION_CODE, "No invitation code");
        }
        if (failure == null) {
            mEndpointSetup = true;
        }
        deliver(callback, failure);
    }

    /** Fetches the keys issued to this endpoint since the last update. */
    public synchronized void endpointUpdate(MobileKeysCallback callback) {
        MobileKeysException failure = mEndpointSetup ? serverFailure() : notSetUp();
        if (failure == null) {
            mKeys.addAll(mIssuedKeys);
            mIssuedKeys.clear();
        }
        deliver(callback, failure);
    }

    public synchronized void unregisterEndpoint(MobileKeysCallback callback) {
        MobileKeysException failure = mEndpointSetup ? serverFailure() : notSetUp();
        if (failure == null) {
            mEndpointSetup = false;
            mKeys.clear();
            mIssuedKeys.clear();
        }
        deliver(callback, failure);
    }

    public synchronized List<MobileKey> listMobileKeys() throws MobileKeysException {
        if (!mEndpointSetup) {
            throw notSetUp();
        }
        return new ArrayList<>(mKeys);
    }

    public synchronized boolean isEndpointSetupComplete() throws MobileKeysException {
        if (!mStarted) {
            throw new MobileKeysException(MobileKeysApiErrorCode.NOT_STARTED, "applicationStartup has not run");
        }
        return mEndpointSetup;
    }

    /** The key service issues a key to this endpoint; it arrives with the next endpointUpdate. */
    public synchronized void issueKey(String label) {
        mIssuedKeys.add(new MobileKey(label));
    }

    public synchronized void setServerReachable(boolean reachable) {
        mServerReachable = reachable;
    }

    private MobileKeysException serverFailure() {
        return mServerReachable ? null
                : new MobileKeysException(MobileKeysApiErrorCode.SERVER_UNREACHABLE, "The key server cannot be reached");
    }

    private static MobileKeysException notSetUp() {
        return new MobileKeysException(MobileKeysApiErrorCode.ENDPOINT_NOT_SETUP, "The endpoint is not set up");
    }

    // Transactions finish asynchronously on the main thread, as they would after a server round trip.
    private void deliver(final MobileKeysCallback callback, final MobileKeysException failure) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) {
                    callback.handleMobileKeysTransactionCompleted();
                } else {
                    callback.handleMobileKeysTransactionFailed(failure);
                }
            }
        });
    }
}
