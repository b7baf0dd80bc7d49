/*
 * Fetches beacon zones through WSBeacons and keeps the local DBBeacons store in step with the
 * server. A fresh response is written to the database by the request processor, and RestCallback
 * passes it on to the caller. A not-modified answer is instead rebuilt from the database, marked
 * "not_modified" and delivered on the UI thread.
 */
package de.zenvevan.managers

import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.database.managers.DBBeacons
import de.zenvevan.services.webservice.managers.WSBeacons
import de.zenvevan.services.webservice.response.BeaconZonesRestResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest
import de.zenvevan.services.webservice.volley.VolleyManager
import de.zenvevan.utils.Utils

open class BeaconDataManager : BaseManager() {

    fun getBeaconZones(responseCallback: ResponseCallback<BeaconZonesRestResponse>) {
        val beaconsWS = WSBeacons()

        // Runs when the server reports the zones unchanged, so the result holds only what an
        // earlier processData call saved to the database.
        beaconsWS.setRequestStatusListener(object : GsonVolleyRequest.RequestStatusListener<BeaconZonesRestResponse?> {
            override fun notModifiedStatus() {
                val beaconsDB = DBBeacons()

                val beaconZonesFromDB = beaconsDB.getBeaconZones()
                val result = BeaconZonesRestResponse(beaconZonesFromDB)
                result.status = "not_modified"

                Utils.runOnUIThread { responseCallback.onSuccess(result) }
            }
        })
        beaconsWS.setRequestProcessor(object : GsonVolleyRequest.RequestProcessor<BeaconZonesRestResponse> {
            override fun processData(response: BeaconZonesRestResponse) {
                val dbBeaconManager = DBBeacons()
                dbBeaconManager.saveBeaconZones(response.beacons)
            }
        })
        beaconsWS.getBeaconZones(RestCallback<BeaconZonesRestResponse>(responseCallback))
    }

    /**
     * Clears both the Volley cache entry for BEACONS_GET_ZONES and all stored beacon data, since
     * the not-modified path above depends on the database still holding the zones.
     */
    fun clearCache() {
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.BEACONS_GET_ZONES)
        DBBeacons().clearAllBeaconData()
    }
}
