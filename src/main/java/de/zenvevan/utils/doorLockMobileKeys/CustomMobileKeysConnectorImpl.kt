/*
 * Wraps the Mobile Keys SDK singleton to run a door-unlock flow: it configures the API with a tap
 * opening trigger, starts the application session, sets up, updates or unregisters the device
 * endpoint, and starts or stops BLE reader scanning. initializeMobileKeysApi must run before any
 * method that reads the mobileKeys property, because that property goes through the lateinit
 * factory. Results of asynchronous SDK transactions arrive in callback objects, which report to
 * the one listener stored by startupMobileKeysApiConnection. destroyMobileKeysApiConnection clears
 * that listener, so later callbacks reach no one. Scanning starts only when keys exist, uses lock
 * service codes parsed from the key labels, and is gated on location permission and Bluetooth
 * checks.
 */
package de.zenvevan.utils.doorLockMobileKeys

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.assaabloy.mobilekeys.api.ApiConfiguration
import com.assaabloy.mobilekeys.api.EndpointSetupConfiguration
import com.assaabloy.mobilekeys.api.MobileKey
import com.assaabloy.mobilekeys.api.MobileKeys
import com.assaabloy.mobilekeys.api.MobileKeysApi
import com.assaabloy.mobilekeys.api.MobileKeysApiErrorCode
import com.assaabloy.mobilekeys.api.MobileKeysCallback
import com.assaabloy.mobilekeys.api.MobileKeysException
import com.assaabloy.mobilekeys.api.ble.OpeningTrigger
import com.assaabloy.mobilekeys.api.ble.RssiSensitivity
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration
import com.assaabloy.mobilekeys.api.ble.ScanMode
import com.assaabloy.mobilekeys.api.ble.TapOpeningTrigger

import de.zenvevan.utils.ApplicationProvider
import de.zenvevan.utils.BluetoothUtils

import timber.log.Timber

/**
 * The class itself is the callback for application startup; every other transaction gets its own
 * SimpleMobileKeysCallback subclass.
 */
class CustomMobileKeysConnectorImpl : MobileKeysCallback, CustomMobileKeysConnector {

    val AAMK_APP_ID = "YOUR-AAMK-APP-ID"

    val AAMK_APP_ID_DESCRIPTION = "Example Door Locks Implementation"

    /**
     * Initial lock service code for the scan configuration; startMobileKeysScanning replaces it
     * with codes taken from the keys.
     */
    val AAMK_LOCK_SERVICE_CODE = 1

    lateinit var mobileKeysFactory: MobileKeysApi

    var customMobileKeysApiConnectionListener: CustomMobileKeysApiConnectionListener? = null

    /**
     * Limits the Bluetooth prompt to once per startup; startupMobileKeysApiConnection resets it to
     * false.
     */
    var bluetoothEnableRequested = false


    /**
     * Held only so the endpoint setup callback can hand them back to the listener; a second setup
     * call overwrites them before the first completes.
     */
    var userToken = ""
    var reservationNumber = ""

    override fun initializeMobileKeysApi(application: Application) {
        val scanConfiguration = ScanConfiguration.Builder(
            arrayOf<OpeningTrigger>(TapOpeningTrigger(application)),
            AAMK_LOCK_SERVICE_CODE
        )
            .setRssiSensitivity(RssiSensitivity.HIGH)
            .setScanMode(ScanMode.OPTIMIZE_PERFORMANCE)
            .build()

        val apiConfiguration = ApiConfiguration.Builder()
            .setApplicationId(AAMK_APP_ID)
            .setApplicationDescription(AAMK_APP_ID_DESCRIPTION)
            .build()

        // This assignment is what makes the mobileKeys getter usable; reading it earlier throws
        // UninitializedPropertyAccessException.
        mobileKeysFactory = MobileKeysApi.getInstance()
        mobileKeysFactory.initialize(application, apiConfiguration, scanConfiguration)
    }

    override fun startupMobileKeysApiConnection(listener: CustomMobileKeysApiConnectionListener) {
        bluetoothEnableRequested = false
        customMobileKeysApiConnectionListener = listener
        // The result arrives in this object's handleMobileKeysTransactionCompleted or
        // handleMobileKeysTransactionFailed.
        mobileKeys.applicationStartup(this)
    }

    override fun startMobileKeysEndPointSetup(
        userToken: String,
        reservationNumber: String,
        invitationCode: String
    ) {
        this.userToken = userToken
        this.reservationNumber = reservationNumber
        mobileKeys.endpointSetup(
            callbackOfEndPointSetup(),
            invitationCode,
            EndpointSetupConfiguration.Builder().build()
        )
    }


    override fun startMobileKeysScanning() {
        // A listing error is treated like an empty list, so scanning is stopped.
        val mobileKeysList = try {
            mobileKeys.listMobileKeys()
        } catch (exception: MobileKeysException) {
            Timber.e("Failed to list keys", exception)
            null
        }

        if (mobileKeysList != null && mobileKeysList.isNotEmpty()) {
            val readerConnectionController = mobileKeysFactory.readerConnectionController
            val scanConfiguration = readerConnectionController.scanConfiguration

            val keysUUIDs = getKeysUUIDs(mobileKeysList)
            // The codes go in key order, one per key, and replace whatever codes the scan
            // configuration held before.
            scanConfiguration.setLockServiceCodes(*keysUUIDs)

            // startScanning may only ask the listener for a permission or for Bluetooth instead of
            // scanning.
            startScanning()
            Timber.e("Started scanning")
        } else {
            stopScanning()
            Timber.e("Stopped scanning")
        }
    }

    // Each key label is a comma separated list of "code:..." blocks; the parsed code becomes the key's lock service code
    private fun getKeysUUIDs(
        keys: List<MobileKey>
    ): IntArray {
        // Keys whose labels yield no number keep the default 0 at their index.
        val uuids = IntArray(keys.size)
        keys.forEachIndexed { i, key ->
            key.label
                .split(",")
                .forEach { blockLabel ->
                    val label = blockLabel.split(":")
                    try {
                        // Takes the text before the first colon of each comma block. A later
                        // numeric block overwrites an earlier one: "7:x,9:y" gives 9, while "abc"
                        // fails to parse and leaves 0.
                        uuids[i] = label[0].toInt()
                    } catch (_: NumberFormatException) {
                    }
                }
        }
        return uuids
    }

    override fun unregisterMobileKeysEndpoint() {
        val simpleMobileKeysCallback = object : SimpleMobileKeysCallback() {
            override fun handleMobileKeysTransactionCompleted() {
                Timber.e("didUnregisterEndpointSucceed")

                // A successful unregister is reported through the same signal as a device whose
                // setup is not complete.
                customMobileKeysApiConnectionListener?.onEndpointSetUpInvalid()
            }

            override fun handleMobileKeysTransactionFailed(mobileKeysException: MobileKeysException) {
                Timber.e("didUnregisterEndpointFailed")

                customMobileKeysApiConnectionListener?.didUnregisterEndpointFailed()
            }
        }

        mobileKeys.unregisterEndpoint(simpleMobileKeysCallback)
    }

    override fun destroyMobileKeysApiConnection() {
        // Cleared before stopping, so callbacks still in flight find no listener.
        customMobileKeysApiConnectionListener = null
        stopScanning()
    }

    override fun updateEndPoint() {
        val simpleMobileKeysCallback = object : SimpleMobileKeysCallback() {
            override fun handleMobileKeysTransactionCompleted() {
                Timber.e("endpointUpdateCompleted")

                // Rescanning after an update applies the lock service codes of the refreshed keys;
                // failures use the default handler, including the server-unreachable fallback.
                startMobileKeysScanning()
            }
        }

        mobileKeys.endpointUpdate(simpleMobileKeysCallback)
    }

    override fun isEndpointSetupComplete(): Boolean {
        // An SDK error counts as not set up rather than propagating.
        return try {
            mobileKeys.isEndpointSetupComplete()
        } catch (e: MobileKeysException) {
            false
        }
    }

    override fun hasValidKeys(): Boolean {
        return try {
            mobileKeys.listMobileKeys().isNotEmpty()
        } catch (e: MobileKeysException) {
            false
        }
    }

    override fun handleMobileKeysTransactionCompleted() {
        Timber.e("Application startup success")
        showEndPointSetupRegistrationIfNecessary()
    }

    /**
     * Only logs; the listener hears nothing, so neither onEndpointSetUpComplete nor
     * onEndpointSetUpInvalid is called.
     */
    override fun handleMobileKeysTransactionFailed(mobileKeysException: MobileKeysException) {
        Timber.e("Application startup failed: ${mobileKeysException.errorCode}", mobileKeysException)
    }

    /**
     * Read through on every access, so it always reflects the factory's current instance.
     */
    private val mobileKeys: MobileKeys
        get() = mobileKeysFactory.mobileKeys

    private fun showEndPointSetupRegistrationIfNecessary() {
        try {
            if (mobileKeys.isEndpointSetupComplete) {
                customMobileKeysApiConnectionListener?.onEndpointSetUpComplete()
            } else {
                customMobileKeysApiConnectionListener?.onEndpointSetUpInvalid()
            }
        } catch (e: MobileKeysException) {
            // A failed check is reported the same as an incomplete setup.
            Timber.e("Application startup failed", e)

            customMobileKeysApiConnectionListener?.onEndpointSetUpInvalid()
        }
    }

    private fun callbackOfEndPointSetup(): MobileKeysCallback {
        return object : SimpleMobileKeysCallback() {
            override fun handleMobileKeysTransactionCompleted() {
                Timber.e("onEndpointSetUpComplete")

                customMobileKeysApiConnectionListener?.confirmEndPointSetupSucceed(
                    userToken,
                    reservationNumber
                )
            }

            override fun handleMobileKeysTransactionFailed(mobileKeysException: MobileKeysException) {
                // Overrides the default failure handler, so an unreachable server during setup is
                // reported as a failure, without the stored-keys fallback.
                customMobileKeysApiConnectionListener?.mobileKeysTransactionFailed(mobileKeysException.causeMessage)
            }
        }
    }

    private fun startScanning() {
        // Location permission is checked before Bluetooth; without it, the Bluetooth state is
        // never looked at.
        if (hasLocationPermissions()) {
            if (BluetoothUtils.isBluetoothEnabled()) {
                Timber.e("Starting BLE service")

                // Foreground scanning needs the notification built from the application context.
                val controller = MobileKeysApi.getInstance().readerConnectionController
                controller.startForegroundScanning(UnlockNotification.create(ApplicationProvider.context()))
            } else if (!bluetoothEnableRequested) {
                Timber.e("requestBluetoothEnabled")

                customMobileKeysApiConnectionListener?.requestBluetoothEnabled()
                bluetoothEnableRequested = true
            }
        } else {
            // No flag guards this branch, so every call without permission repeats the request.
            Timber.e("requestLocationPermission")

            customMobileKeysApiConnectionListener?.requestLocationPermission()
        }
    }

    override fun stopScanning() {
        val controller = MobileKeysApi.getInstance().readerConnectionController
        controller.stopScanning()

        Timber.e("Stopped Scanning")
    }


    private fun hasLocationPermissions(): Boolean {
        // Either coarse or fine location permission is enough.
        val isLocationPermissionGranted = ContextCompat.checkSelfPermission(
            ApplicationProvider.context(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
            ApplicationProvider.context(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        return isLocationPermissionGranted
    }

    /**
     * Inner, so it can reach the listener, hasValidKeys and startScanning. Subclasses supply the
     * completion handler; this failure handler is the default, used in the shown code only by
     * updateEndPoint.
     */
    abstract inner class SimpleMobileKeysCallback : MobileKeysCallback {
        override fun handleMobileKeysTransactionFailed(mobileKeysException: MobileKeysException) {
            run {
                mobileKeysException.causeMessage.also {
                    Timber.e(it, mobileKeysException)
                }.also { causeMessage ->
                    when (mobileKeysException.errorCode) {
                        // Offline fallback: if keys are already stored, setup is reported complete
                        // and scanning starts. Without keys the failure goes to the listener like
                        // any other error code.
                        MobileKeysApiErrorCode.SERVER_UNREACHABLE -> {
                            if (hasValidKeys()) {
                                customMobileKeysApiConnectionListener?.onEndpointSetUpComplete()

                                startScanning()
                                return@run
                            } else {
                                customMobileKeysApiConnectionListener?.mobileKeysTransactionFailed(
                                    causeMessage
                                )
                            }
                        }

                        else -> customMobileKeysApiConnectionListener?.mobileKeysTransactionFailed(
                            causeMessage
                        )
                    }
                }
            }
        }
    }
}
