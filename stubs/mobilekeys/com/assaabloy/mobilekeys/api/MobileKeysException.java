// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served): a failed key operation with its error code.
package com.assaabloy.mobilekeys.api;

public class MobileKeysException extends Exception {

    private final MobileKeysApiErrorCode mErrorCode;

    public MobileKeysException(MobileKeysApiErrorCode errorCode, String causeMessage) {
        super(causeMessage);
        mErrorCode = errorCode;
    }

    public MobileKeysApiErrorCode getErrorCode() {
        return mErrorCode;
    }

    public String getCauseMessage() {
        return getMessage();
    }
}
