/*
 * Carries the BeaconZone that was entered as one event value.
 */
package de.zenvevan.utils.events

import de.zenvevan.data.beacons.BeaconZone

class BeaconZoneEnteredEvent(val beaconZone: BeaconZone)
