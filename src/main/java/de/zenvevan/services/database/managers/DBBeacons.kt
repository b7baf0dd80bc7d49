package de.zenvevan.services.database.managers

import com.activeandroid.ActiveAndroid
import com.activeandroid.query.Delete
import com.activeandroid.query.Select
import de.zenvevan.data.beacons.BeaconShowInterval
import de.zenvevan.data.beacons.BeaconWeekday
import de.zenvevan.data.beacons.BeaconZone
import de.zenvevan.services.callbacks.DataBaseCallback
import de.zenvevan.services.webservice.response.BeaconZonesRestResponse
import org.joda.time.Instant

open class DBBeacons() : DBBaseManager() {
    /**
     * Save beaconZone information and all their dependent references into ActiveAndroid database
     *
     * @param beaconZones ArrayList with beaconzones to store in database
     */
    fun saveBeaconZones(beaconZones: ArrayList<BeaconZone>) {
        // Use a transaction to avoid that the data base is in an inconsistent state when error occurs or data database always has to be a consistent state
        ActiveAndroid.beginTransaction()
        try {
            // Delete existing beacon weekdays and show intervals
            deleteBeaconDays()
            // Weekday and interval rows are removed for every stored zone, not only the zones in
            // the list. Each listed zone gets fresh rows when it is saved below.
            deleteBeaconShowIntervals()

            for (zone in beaconZones) {
                saveOrUpdateBeaconZone(zone)
            }
            // This is reached only when every zone saved. If any step throws, endTransaction rolls
            // back the deletions as well, and the previous data stays.
            ActiveAndroid.setTransactionSuccessful()
        } finally {
            ActiveAndroid.endTransaction()
        }
    }

    /**
     * Universal function to load beaconZones
     *
     * @return ArrayList with BeaconZone, if there are beaconZones. Otherwise return empty ArrayList.
     */
    fun getBeaconZones(): ArrayList<BeaconZone> {
        val query = Select().from(BeaconZone::class.java)
        val beaconZones = query.execute<BeaconZone>()

        for (zone: BeaconZone in beaconZones)
            // Weekdays are kept in their own table, so the index list is filled in here, with one
            // extra query per zone.
            zone.showOnWeekdays = getWeekdayIndexesForBeaconZone(zone)

        return ArrayList<BeaconZone>(beaconZones)
    }

    /**
     * The query runs on the calling thread. Only the delivery of the response moves to the main
     * thread.
     */
    fun getBeaconZones(dataBaseCallback: DataBaseCallback<BeaconZonesRestResponse>) {
        deliverBeaconZonesOnDatabaseCallback(getBeaconZones(), dataBaseCallback)
    }
    /**
     * Get the beacon zone days as indexed by the beaconZone relations
     *
     * @param beaconZone BeaconZone object with which the relations are loaded
     * @return ArrayList with length >= 0. If there are no weekdays ArrayList is empty.
     */
    fun getWeekdayIndexesForBeaconZone(beaconZone: BeaconZone): ArrayList<Int> {
        // This matches on the zone's row id, not on its object_id.
        val query = Select().from(BeaconWeekday::class.java).where("beacon_zone="+beaconZone.id)
        val weekdays = query.execute<BeaconWeekday>()

        val weekdayIndexes: MutableList<Int> = ArrayList()
        for (weekday: BeaconWeekday in weekdays) {
            // Null indexes are dropped, so the list can be shorter than the number of stored rows.
            if (weekday.index != null)
                weekdayIndexes.add(weekday.index)
        }
        return ArrayList(weekdayIndexes)

    }
    /**
     * Load beaconZone by id
     *
     * @param beaconId the object_id value of the beacon zone
     */
    fun getBeaconZoneById(beaconId: Long?): BeaconZone? {
        if (beaconId != null) {
            // This looks up by object_id, not by row id, and returns null when no row matches.
            val query = Select().from(BeaconZone::class.java).where("object_id="+beaconId)
            return query.executeSingle()
        }
        return null
    }

    /**
     * Update the last seen content timestamp inside database for the beaconzone with the given id
     *
     * @param beaconId the object_id value of the beacon zone
     */
    fun updateBeaconLastSeen(beaconId: Long?) {
        // A null id or an unknown zone leaves the database unchanged.
        if (beaconId != null) {
            val beaconZone = getBeaconZoneById(beaconId)
            if (beaconZone != null) {
                val now = Instant.now() // UTC time
                // The timestamp is stored as milliseconds since the epoch in UTC.
                beaconZone.contentLastSeenAt = now.getMillis()
                beaconZone.save()
            }
        }
    }

    /**
     * Clears all stored beacon data including dependent database tables
     */
    fun clearAllBeaconData() {
        // Dependent tables are cleared first, then the zones.
        deleteBeaconDays()
        deleteBeaconShowIntervals()
        deleteBeaconZones()
    }

    private fun saveOrUpdateBeaconZone(beaconZone: BeaconZone) {
        var existingBeaconZone : BeaconZone

        // Matching on object_id updates the stored row in place and keeps its row id.
        var storedBeaconZone = getBeaconZoneById(beaconZone.object_id)
        if (storedBeaconZone == null)
            existingBeaconZone = BeaconZone()
        else existingBeaconZone = storedBeaconZone

        existingBeaconZone.object_id = beaconZone.object_id
        existingBeaconZone.description = beaconZone.description
        existingBeaconZone.reshowAfter = beaconZone.reshowAfter
        existingBeaconZone.reshowOnContentUpdate = beaconZone.reshowOnContentUpdate
        existingBeaconZone.resource = beaconZone.resource
        existingBeaconZone.tag = beaconZone.tag
        existingBeaconZone.thumbUrl = beaconZone.thumbUrl
        existingBeaconZone.title = beaconZone.title
        existingBeaconZone.updatedAt = beaconZone.updatedAt

        // Save new showbetween relation
        existingBeaconZone.showBetween = saveNewBeaconShowInterval(beaconZone.showBetween)
        // The zone must be saved before its weekdays, because they reference its row id, which a
        // new zone lacks until saved.
        existingBeaconZone.save()
        saveBeaconWeekdays(existingBeaconZone, beaconZone.showOnWeekdays)
    }

    private fun deleteBeaconDays() {
        Delete().from(BeaconWeekday::class.java).execute<BeaconWeekday>()
    }

    private fun deleteBeaconShowIntervals() {
        Delete().from(BeaconShowInterval::class.java).execute<BeaconShowInterval>()
    }

    private fun deleteBeaconZones() {
        Delete().from(BeaconZone::class.java).execute<BeaconZone>()
    }

    private fun saveNewBeaconShowInterval(beaconShowInterval: BeaconShowInterval?) : BeaconShowInterval {
        val showInterval = BeaconShowInterval()
        showInterval.start = beaconShowInterval?.start
        showInterval.end = beaconShowInterval?.end
        showInterval.save()

        return showInterval
    }

    private fun saveBeaconWeekdays(beaconZone: BeaconZone, weekdays: ArrayList<Int>?) {
        if (weekdays != null) {
            for (weekdayIndex in weekdays) {
                val weekday = BeaconWeekday()
                weekday.beaconZone = beaconZone
                weekday.setIndex(weekdayIndex)
                weekday.save()
            }
        }
    }

    // Deliver answer on main thread
    private fun deliverBeaconZonesOnDatabaseCallback(beaconZones: ArrayList<BeaconZone>, beaconZonesResponseCallback: DataBaseCallback<BeaconZonesRestResponse>) {
        val response = BeaconZonesRestResponse(beaconZones)
        beaconZonesResponseCallback.deliverResponseOnMainThread(response)
    }
}
