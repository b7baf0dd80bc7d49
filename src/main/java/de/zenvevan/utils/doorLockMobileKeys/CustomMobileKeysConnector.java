package de.zenvevan.utils.doorLockMobileKeys;

import android.app.Application;

/**
 * The app's side of the mobile keys SDK: endpoint setup with an invitation code, key list, reader
 * scanning. Results reach the CustomMobileKeysApiConnectionListener given at startup.
 */
public interface CustomMobileKeysConnector {

    void initializeMobileKeysApi(Application application);

    void startupMobileKeysApiConnection(CustomMobileKeysApiConnectionListener listener);

    void startMobileKeysEndPointSetup(String userToken, String reservationNumber, String invitationCode);

    void startMobileKeysScanning();

    void stopScanning();

    void unregisterMobileKeysEndpoint();

    void destroyMobileKeysApiConnection();

    void updateEndPoint();

    boolean isEndpointSetupComplete();

    boolean hasValidKeys();
}
