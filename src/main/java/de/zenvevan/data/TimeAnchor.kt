/*
 * Stores a hotel's time of day as hours and minutes and formats it for display.
 */
package de.zenvevan.data

import com.activeandroid.annotation.Column

import de.zenvevan.utils.UtilsDate

import org.joda.time.DateTime

class TimeAnchor : BaseModel() {
    @Column(name = "fk_hotel", onDelete = Column.ForeignKeyAction.CASCADE)
    var hotel: Hotel? = null
    @Column(name = "hours")
    var hours: Int = 0
    @Column(name = "minutes")
    var minutes: Int = 0

    fun formatTimeAnchorText(): String? {
        // Places the time on today's date with zero seconds and millis. Joda-Time throws if hours
        // is outside 0–23 or minutes is outside 0–59.
        return UtilsDate.parseDateMillisToLocalizedDateFormat(DateTime.now().withTime(hours, minutes, 0, 0).millis,
                UtilsDate.FORMAT_FLAGS_HH_MM)
    }
}
