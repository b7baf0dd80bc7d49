package de.zenvevan.utils.doorLockMobileKeys;

/**
 * Told by the CustomMobileKeysConnector about endpoint state, key transactions and what the
 * reader scan needs from the user.
 */
public interface CustomMobileKeysApiConnectionListener {

    void onEndpointSetUpComplete();

    void onEndpointSetUpInvalid();

    void didUnregisterEndpointFailed();

    void confirmEndPointSetupSucceed(String userToken, String reservationNumber);

    void mobileKeysTransactionFailed(String message);

    void requestLocationPermission();

    void requestBluetoothEnabled();
}
