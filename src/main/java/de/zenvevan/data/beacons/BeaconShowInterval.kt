package de.zenvevan.data.beacons

import com.activeandroid.annotation.Column

import de.zenvevan.data.BaseModel

/**
 * Daily time window of a beacon zone, start and end as "HH:mm".
 */
class BeaconShowInterval : BaseModel() {
    @Column(name = "start")
    var start: String? = null

    @Column(name = "end")
    var end: String? = null
}
