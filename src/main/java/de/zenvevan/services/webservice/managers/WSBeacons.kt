/*
 * Requests the beacon zones of the currently checked hotel from the v3 estimote beacons endpoint,
 * keyed by the hotel's slug.
 */
package de.zenvevan.services.webservice.managers

import de.zenvevan.managers.HotelManager
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.webservice.response.BeaconZonesRestResponse

class WSBeacons: WSBaseManager(){

    fun getBeaconZones(restCallback: RestCallback<*>){

        val hotel = HotelManager.instance().checkedHotel
        // With no checked hotel or no slug, the method returns without a request, so restCallback
        // is not called.
        val hotelslug = hotel?.slug ?: return

        val urlPath = "%s/%s/%s/%s".format("v3", "estimote","beacons", hotelslug)

        GET(urlPath,null, BeaconZonesRestResponse::class.java, restCallback )

    }
}
