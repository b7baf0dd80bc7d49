/*
 * Keeps the app's display time zone in step with the checked hotel, falling back to the device
 * zone when there is no hotel. On first access the object reads the checked hotel synchronously
 * from the database and applies its zone. Later, updateDisplayTimeZoneFromHotel switches between
 * the hotel and system zones. Every change goes through setCustomTimeZone, which updates both
 * public fields, replaces the Joda default zone and passes the offset to WeatherManager.
 */
package de.zenvevan.utils

import de.zenvevan.data.Hotel
import de.zenvevan.services.database.managers.DBHotels
import org.joda.time.DateTimeZone
import ro.dralato.weather.managers.WeatherManager
import timber.log.Timber
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object TimeZoneManager {

    var displayTimeZone: DateTimeZone = DateTimeZone.getDefault()
        private set
    /**
     * Offset in milliseconds, converted from the seconds given to setCustomTimeZone.
     */
    var displayedTimeZoneOffset: Long = 0
        private set

    /**
     * If no hotel is checked, nothing is applied here, so the fields keep the system zone and a
     * zero offset.
     */
    init {
        val hotel = DBHotels().getCheckedHotelSync()
        setupDisplayTimeZoneForHotel(hotel)
    }

    fun updateDisplayTimeZoneFromHotel(hotel: Hotel?) {
        if (hotel == null) {
            resetToDefaultSystemTimezone()
        } else {
            setupDisplayTimeZoneForHotel(hotel)
        }
    }

    private fun setupDisplayTimeZoneForHotel(checkedHotel: Hotel?) {
        checkedHotel?.let {
            val timeZone = it.timezone
            val timeZoneOffset = it.timezoneUtcOffset
            setCustomTimeZone(timeZone, timeZoneOffset)
            Timber.e("Hotel timeZone => ${it.timezone}")
        }
    }

    private fun resetToDefaultSystemTimezone() {
        TimeZone.getDefault()?.let {
            // rawOffset is in milliseconds, setCustomTimeZone expects seconds
            setCustomTimeZone(it.id, TimeUnit.MILLISECONDS.toSeconds(it.rawOffset.toLong()))
            Timber.e("System timeZone => ${it.id}")
        }
    }

    private fun setCustomTimeZone(timeZone: String, timeZoneOffset: Long) {
        // forID throws for an unknown ID, and it does so before either field changes.
        displayTimeZone = DateTimeZone.forID(timeZone)
        // For example, 7200 seconds becomes 7,200,000 milliseconds.
        displayedTimeZoneOffset = TimeUnit.SECONDS.toMillis(timeZoneOffset)
        // From here on, Joda values created without an explicit zone, such as DateTime.now() in
        // computeDaysLeft, use this zone.
        DateTimeZone.setDefault(displayTimeZone)
        WeatherManager.setTimeZoneOffset(displayedTimeZoneOffset)
    }

}
