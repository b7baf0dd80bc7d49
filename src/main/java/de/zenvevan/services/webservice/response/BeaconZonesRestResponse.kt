/*
 * Response body that carries a list of beacon zones.
 */
package de.zenvevan.services.webservice.response

import de.zenvevan.data.beacons.BeaconZone

class BeaconZonesRestResponse(var beacons: ArrayList<BeaconZone>) : BaseRestResponse()
