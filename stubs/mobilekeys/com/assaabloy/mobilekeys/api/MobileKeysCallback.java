// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served): the outcome of an asynchronous key transaction.
package com.assaabloy.mobilekeys.api;

public interface MobileKeysCallback {

    void handleMobileKeysTransactionCompleted();

    void handleMobileKeysTransactionFailed(MobileKeysException mobileKeysException);
}
