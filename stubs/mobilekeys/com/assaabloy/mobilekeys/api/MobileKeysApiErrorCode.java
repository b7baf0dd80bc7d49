// Stand-in for the ASSA ABLOY Mobile Keys SDK (not served): why a key transaction failed.
package com.assaabloy.mobilekeys.api;

public enum MobileKeysApiErrorCode {
    SERVER_UNREACHABLE,
    NOT_STARTED,
    ENDPOINT_NOT_SETUP,
    INVALID_INVITATION_CODE
}
