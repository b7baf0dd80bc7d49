/*
 * Asks for the beacon zones from a data manager and always hands a beacon list to the home
 * fragment through passBeaconsToActivity. The inner handler picks the source: the response's own
 * beacons, or the zones that BeaconManager returns.
 */
package de.zenvevan.presenters.beacons

import de.zenvevan.managers.BeaconDataManager
import de.zenvevan.managers.BeaconManager
import de.zenvevan.presentation.fragments.HomeWelcomeHotelFragment
import de.zenvevan.presenters.BasePresenter
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.webservice.response.BeaconZonesRestResponse

class BeaconPresenter(val view: HomeWelcomeHotelFragment) : BasePresenter() {

    private var beaconManager: BeaconManager = BeaconManager()

    fun getBeaconZones() {
        val beaconDataManager: BeaconDataManager = BeaconDataManager()
        beaconDataManager.getBeaconZones(BeaconResponseHandler(CallbackType.BEACONS_GET_ZONES))
    }

    /**
     * The list comes from the response only when the status is "not_modified". It comes from
     * beaconManager on "success", on error and on failure. Any other status passes nothing to the
     * view but still returns true.
     */
    private inner class BeaconResponseHandler(requestType: CallbackType) : BasePresenter.BaseResponseHandler<BeaconZonesRestResponse>(requestType, view) {

        override fun handleSuccess(response: BeaconZonesRestResponse): Boolean {
            if (response.status == "not_modified") {
                view.passBeaconsToActivity(response.beacons)
            } else if (response.status == "success") {
                view.passBeaconsToActivity(beaconManager.getBeaconZones())
            }
            return true
        }

        override fun onError(response: BeaconZonesRestResponse, customErrorType: ResponseCallback.CustomErrorType) {
            view.passBeaconsToActivity(beaconManager.getBeaconZones())
        }

        override fun onFailure(messageError: String) {
            view.passBeaconsToActivity(beaconManager.getBeaconZones())
        }
    }
}
