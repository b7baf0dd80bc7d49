/*
 * Carries the BeaconZone that was exited as one event value.
 */
package de.zenvevan.utils.events

import de.zenvevan.data.beacons.BeaconZone

class BeaconZoneExitedEvent(val beaconZone: BeaconZone)
