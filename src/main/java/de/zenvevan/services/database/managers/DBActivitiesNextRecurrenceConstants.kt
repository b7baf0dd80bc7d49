package de.zenvevan.services.database.managers

/**
 * defines constants for activitiesVirtualID.
 *
 *
 * Legacy compatible
 * new format (virtual_id+date+time) length=13 id+ 9 date +4 time
 * legacy length: 9
 */
internal object DBActivitiesNextRecurrenceConstants {
    /**
     * Lengths are counted in characters of the decimal id string.
     */
    const val TIME_INFO_LENGTH = 4
    const val VIRTUAL_ID_DATETIME_PREFIX_LENGTH = 13
    const val VIRTUAL_ID_DATE_PREFIX_LENGTH = 9
}
