/*
 * Runs the screen for registering this phone as a door key and for opening doors with it.
 * onClickedAddDoorKeyButton sends the typed activation code and reservation number through
 * register to DoorLockService. An invitation code in the reply goes to the shared
 * doorLockConnector for endpoint setup. The connector answers through the
 * CustomMobileKeysApiConnectionListener callbacks, which choose one of four panels (reservation
 * check, loading, no keys, keys) and, after setup is confirmed, call createKey. Reader callbacks
 * vibrate on a successful opening, and a Bluetooth broadcast receiver starts or stops scanning as
 * the adapter turns on or off.
 */
package de.zenvevan.utils.doorLockMobileKeys

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

import com.assaabloy.mobilekeys.api.ble.OpeningResult
import com.assaabloy.mobilekeys.api.ble.OpeningStatus
import com.assaabloy.mobilekeys.api.ble.OpeningType
import com.assaabloy.mobilekeys.api.ble.Reader
import com.assaabloy.mobilekeys.api.ble.ReaderConnectionCallback
import com.assaabloy.mobilekeys.api.ble.ReaderConnectionListener
import com.github.buchandersenn.android_permission_manager.PermissionRequest
import com.github.buchandersenn.android_permission_manager.callbacks.OnPermissionCallback

import de.zenvevan.R
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.presentation.BaseActivity
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.presentation.fragments.GenericDeepLinkingFragment
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsGUI
import de.zenvevan.utils.doorLockMobileKeys.service.DoorLockService
import de.zenvevan.utils.doorLockMobileKeys.service.DoorLockServiceCompletionHandler
import de.zenvevan.utils.doorLockMobileKeys.service.MobileKeyBaseResponse
import de.zenvevan.utils.doorLockMobileKeys.service.MobileKeyRegisterResponse

import timber.log.Timber

class DoorLockRegisterFragment : GenericDeepLinkingFragment(),
    CustomMobileKeysApiConnectionListener,
    ReaderConnectionListener {

    /**
     * SERVER_ERROR_CODE is the only error code that makes createKey's failure path show the server
     * message. ENABLE_BLUETOOTH_REQUREST_CODE is the request code sent with the enable-Bluetooth
     * intent. DOOR_OPENED_VIBRATION_LENGTH is passed to Utils.vibrate when an opening succeeds.
     */
    companion object {
        const val SERVER_ERROR_CODE = 500
        const val ENABLE_BLUETOOTH_REQUREST_CODE = 1337
        const val DOOR_OPENED_VIBRATION_LENGTH = 300L
    }

    /**
     * Fetched on first use, so the connector is obtained the first time a lifecycle, click or
     * receiver method touches it; every connector call in this fragment goes through this one
     * instance.
     */
    private val doorLockConnector: CustomMobileKeysConnector by lazy {
        de.zenvevan.utils.ApplicationProvider.getDoorLockMobileKeysConnector()
    }

    /**
     * Kept so onDestroy can unregister what onActivityCreated registered; it stays null until
     * then.
     */
    private var readerConnectionCallback: ReaderConnectionCallback? = null

    /**
     * Inner class instance, so it can reach doorLockConnector; it is registered in
     * onActivityCreated and unregistered in onDestroy.
     */
    private val bluetoothStateReceiver = BluetoothStateReceiver()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.createFragmentView(R.layout.door_lock_registration, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bar stays up until a connector callback chooses a panel, since showRefreshView,
        // showKeysView and showReservationCheckView all hide it.
        showLoadingProgressBar()
        requireView().findViewById<AppCompatButton>(R.id.doorLockCheckReservationButton).setOnClickListener { onClickedAddDoorKeyButton() }
        requireView().findViewById<AppCompatButton>(R.id.doorLockRefreshButton).setOnClickListener { onClickedRefreshKeysButton() }
        requireView().findViewById<AppCompatButton>(R.id.doorLockRemoveButton).setOnClickListener { onClickedRemoveDoorKeyButton() }
        // The unregister text and the remove button share one handler, so both take the same
        // network check and disable the same button.
        requireView().findViewById<CustomFontTextView>(R.id.unregisterDeviceTextView).setOnClickListener { onClickedRemoveDoorKeyButton() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The connection started here and the receivers registered below are all released in
        // onDestroy, so the two places must stay paired.
        doorLockConnector.startupMobileKeysApiConnection(this)

        // If this runs again on the same instance, the earlier callback is unregistered before it
        // is replaced, so only one stays registered.
        readerConnectionCallback?.unregisterReceiver()
        readerConnectionCallback = ReaderConnectionCallback(context)
        readerConnectionCallback?.registerReceiver(this)
        context?.registerReceiver(bluetoothStateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))

        handleDeepLinking()
    }

    override fun onPause() {
        super.onPause()
        // Scanning stops whenever the fragment leaves the foreground; it is started again by the
        // Bluetooth receiver on STATE_ON or by a granted location permission.
        doorLockConnector.stopScanning()
    }

    override fun onResume() {
        super.onResume()
        // updateEndPoint is skipped until endpoint setup has completed.
        if (doorLockConnector.isEndpointSetupComplete) {
            doorLockConnector.updateEndPoint()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        doorLockConnector.destroyMobileKeysApiConnection()
        readerConnectionCallback?.unregisterReceiver()
        context?.unregisterReceiver(bluetoothStateReceiver)
    }

    /**
     * Copies deepLinkUToken into the activation code field when one is set; the reservation number
     * is left for the user to type.
     */
    override fun performAction() {
        if (deepLinkUToken != null) {
            requireView().findViewById<EditText>(R.id.doorLockActivationCodeEditText).setText(deepLinkUToken)
        }
    }

    /**
     * Both fields must be non-empty: for example the code "X" with an empty reservation number
     * shows the generic alert and sends nothing. Valid values are saved to PreferencesManager
     * first, so onClickedRefreshKeysButton can reuse them later. The add button stays disabled
     * until register's callback or resetReservationValues enables it again.
     */
    private fun onClickedAddDoorKeyButton() {
        val uToken: String = requireView().findViewById<EditText>(R.id.doorLockActivationCodeEditText).text.toString()
        val reservationNumber: String = requireView().findViewById<EditText>(R.id.doorLockReservationNumberEditText).text.toString()

        if (uToken.isNotEmpty() && reservationNumber.isNotEmpty()) {
            PreferencesManager.instance().utoken = uToken
            PreferencesManager.instance().reservationNumber = reservationNumber
            showLoadingProgressBar()
            requireView().findViewById<AppCompatButton>(R.id.doorLockCheckReservationButton).isEnabled = false
            register(uToken, reservationNumber)
        } else {
            displayAlertMessage()
        }
    }

    /**
     * Does nothing until endpoint setup is complete. A saved value that is null becomes an empty
     * string and is still passed to createKey; that call's failure path ends on the refresh panel.
     */
    private fun onClickedRefreshKeysButton() {
        if (doorLockConnector.isEndpointSetupComplete) {
            val uToken: String = PreferencesManager.instance().utoken ?: ""
            val reservationNumber: String = PreferencesManager.instance().reservationNumber ?: ""
            createKey(uToken, reservationNumber)
            showLoadingView()
        }
    }

    /**
     * Without a network the endpoint is left alone and an alert is shown. Otherwise the remove
     * button stays disabled until didUnregisterEndpointFailed or onEndpointSetUpInvalid enables it
     * again.
     */
    private fun onClickedRemoveDoorKeyButton() {
        if (Utils.isNetworkConnected()) {
            showLoadingProgressBar()
            doorLockConnector.unregisterMobileKeysEndpoint()
            requireView().findViewById<AppCompatButton>(R.id.doorLockRemoveButton).isEnabled = false
        } else {
            Utils.showOkAlertDialog(context, getString(R.string.error), Utils.sanitizeString(getString(R.string.door_key_remove_key_failed_no_internet)), null)
        }
    }

    /**
     * With valid keys the keys panel is shown; with none, the no-keys panel offers the refresh
     * button.
     */
    override fun onEndpointSetUpComplete() {
        if (doorLockConnector.hasValidKeys()) {
            showKeysView()
        } else {
            showRefreshView()
        }
    }

    /**
     * Returns to the entry form and enables the remove button that onClickedRemoveDoorKeyButton
     * disabled.
     */
    override fun onEndpointSetUpInvalid() {
        showReservationCheckView()
        requireView().findViewById<AppCompatButton>(R.id.doorLockRemoveButton).isEnabled = true
    }

    override fun didUnregisterEndpointFailed() {
        requireView().findViewById<AppCompatButton>(R.id.doorLockRemoveButton).isEnabled = true
        hideLoadingProgressBar()
        Utils.showOkAlertDialog(context, getString(R.string.error), Utils.sanitizeString(getString(R.string.door_key_remove_key_failed_no_internet)), null)
    }

    /**
     * Goes straight on to createKey with the token and reservation number the connector passes in,
     * showing the loading panel while the request runs.
     */
    override fun confirmEndPointSetupSucceed(userToken: String, reservationNumber: String) {
        hideLoadingProgressBar()
        showLoadingView()
        createKey(userToken, reservationNumber)
    }

    override fun mobileKeysTransactionFailed(message: String) {
        hideLoadingProgressBar()
        displayAlertMessage(message)
    }

    /**
     * Denial and the rationale case show the same location prompt; only a grant starts scanning.
     */
    override fun requestLocationPermission() {
        (activity as BaseActivity).permissionsRequester.requestLocationPermission(object : OnPermissionCallback {
            override fun onPermissionDenied() {
                UtilsGUI.displayLocationPermission(activity, -1)
            }

            override fun onPermissionGranted() {
                doorLockConnector.startMobileKeysScanning()
            }

            override fun onPermissionShowRationale(permissionRequest: PermissionRequest?) {
                UtilsGUI.displayLocationPermission(activity, -1)
            }
        })
    }

    /**
     * The result is not read here; once the adapter reports STATE_ON, BluetoothStateReceiver
     * starts scanning.
     */
    override fun requestBluetoothEnabled() {
        val enableBluetoothIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        startActivityForResult(enableBluetoothIntent, ENABLE_BLUETOOTH_REQUREST_CODE)
    }

    override fun onReaderConnectionOpened(reader: Reader?, openingType: OpeningType?) {
        Timber.e("onReaderConnectionOpened")
    }

    override fun onReaderConnectionClosed(reader: Reader?, result: OpeningResult?) {
        Timber.e("onReaderConnectionClosed")
        // Only OpeningStatus.SUCCESS vibrates; a null result or any other status is only logged.
        if (result?.openingStatus == OpeningStatus.SUCCESS) {
            Utils.vibrate(DOOR_OPENED_VIBRATION_LENGTH)
        }
    }

    override fun onReaderConnectionFailed(reader: Reader?, openingType: OpeningType?, openingStatus: OpeningStatus?) {
        Timber.e("onReaderConnectionFailed")
    }

    // SHOW VIEWS

    private fun showRefreshView() {
        // Each of the four show methods makes exactly one of the four panels visible and hides the
        // other three; all except showLoadingView also hide the progress bar.
        hideLoadingProgressBar()
        requireView().findViewById<ConstraintLayout>(R.id.doorLockRemoveLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.doorLockNoKeysLayout).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.doorLockReservationCheck).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.doorLockLoadingLayout).visibility = View.GONE
    }

    private fun showKeysView() {
        hideLoadingProgressBar()
        requireView().findViewById<ConstraintLayout>(R.id.doorLockRemoveLayout).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.doorLockNoKeysLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.doorLockReservationCheck).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.doorLockLoadingLayout).visibility = View.GONE
    }

    private fun showReservationCheckView() {
        hideLoadingProgressBar()
        requireView().findViewById<ConstraintLayout>(R.id.doorLockRemoveLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.doorLockNoKeysLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.doorLockReservationCheck).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.doorLockLoadingLayout).visibility = View.GONE
    }

    private fun showLoadingView() {
        showLoadingProgressBar()
        requireView().findViewById<ConstraintLayout>(R.id.doorLockRemoveLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.doorLockNoKeysLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.doorLockReservationCheck).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.doorLockLoadingLayout).visibility = View.VISIBLE
    }

    private fun resetReservationValues() {
        // Called after a successful register: it clears both fields and enables the add button
        // that onClickedAddDoorKeyButton disabled.
        requireView().findViewById<AppCompatButton>(R.id.doorLockCheckReservationButton).isEnabled = true
        requireView().findViewById<EditText>(R.id.doorLockReservationNumberEditText).text.clear()
        requireView().findViewById<EditText>(R.id.doorLockActivationCodeEditText).text.clear()
    }

    /**
     * The default is evaluated on each call, so a call with no argument shows the generic error
     * description. A null passed explicitly reaches the dialog as null.
     */
    private fun displayAlertMessage(message: String? = getString(R.string.door_key_error_description)) {
        Utils.showOkAlertDialog(context, getString(R.string.door_key_error_title), message, null)
    }

    private fun register(uToken: String, reservationNumber: String) {
        DoorLockService()
            .register(uToken, reservationNumber, object : DoorLockServiceCompletionHandler<MobileKeyRegisterResponse> {
                override fun requestSucceeded(response: MobileKeyRegisterResponse) {
                    // The reply can arrive after the view is gone; returning early keeps
                    // requireView below from throwing.
                    if (view == null) return

                    val invitationCode = response.invitation_code

                    // Endpoint setup starts only when the reply carries an invitation code; the
                    // connector's later callbacks drive the next panel.
                    invitationCode?.let {
                        doorLockConnector.startMobileKeysEndPointSetup(uToken, reservationNumber, invitationCode)

                        // hide keyboard
                        UtilsGUI.hideKeyboard(context, requireView().findViewById<EditText>(R.id.doorLockReservationNumberEditText))
                        resetReservationValues()
                    } ?: run {
                        // A reply without an invitation code counts as a failure: the add button
                        // is enabled again and the generic alert is shown.
                        requireView().findViewById<AppCompatButton>(R.id.doorLockCheckReservationButton).isEnabled = true
                        hideLoadingProgressBar()
                        displayAlertMessage()
                    }
                }

                override fun requestFailed(message: String?, errorCode: Int?) {
                    if (view == null) return
                    // Any non-null error code shows the fixed activation error text and drops the
                    // message; the server message is shown only when the code is null.
                    if (errorCode != null) {
                        Utils.showOkAlertDialog(context, Utils.sanitizeString(getString(R.string.door_key_activation_error_title)), Utils.sanitizeString(getString(R.string.door_key_activation_error_body)), null)
                    } else {
                        displayAlertMessage(message)
                    }

                    requireView().findViewById<AppCompatButton>(R.id.doorLockCheckReservationButton).isEnabled = true
                    hideLoadingProgressBar()
                }
            })
    }

    private fun createKey(uToken: String, reservationNumber: String) {
        DoorLockService()
            .createKey(uToken, reservationNumber, object : DoorLockServiceCompletionHandler<MobileKeyBaseResponse> {
                override fun requestSucceeded(response: MobileKeyBaseResponse) {
                    // Same early return as in register, since showKeysView calls requireView.
                    if (view == null) return
                    showKeysView()
                    doorLockConnector.updateEndPoint()
                }

                override fun requestFailed(message: String?, errorCode: Int?) {
                    if (view == null) return
                    // Only a 500 shows the message. Any other code, or null, drops to the refresh
                    // panel without an alert, and the user can retry from there.
                    if (errorCode != null && errorCode == SERVER_ERROR_CODE) {
                        displayAlertMessage(message)
                    }
                    showRefreshView()
                }
            })
    }

    // bluetooth
    private inner class BluetoothStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The action string is matched as a regular expression against the incoming action.
            if (intent.action?.matches(
                Regex(
                    BluetoothAdapter.ACTION_STATE_CHANGED
                )
            ) == true) {
                // A missing extra defaults to BluetoothAdapter.ERROR, which matches neither branch
                // below, so nothing happens.
                val adapterState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.ERROR)
                // Transitional states such as turning on or turning off are ignored; only the
                // final on and off states change scanning.
                when (adapterState) {
                    BluetoothAdapter.STATE_ON -> doorLockConnector.startMobileKeysScanning()
                    BluetoothAdapter.STATE_OFF -> doorLockConnector.stopScanning()
                }
            }
        }
    }
}
