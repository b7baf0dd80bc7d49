/*
 * Availability of a bookable item, stored through @Column fields and parsed by Gson.
 */
package de.zenvevan.data.booking

import android.support.annotation.StringDef

import com.activeandroid.annotation.Column
import com.google.gson.annotations.SerializedName

import de.zenvevan.data.BaseModel

import java.io.Serializable

import kotlin.annotation.AnnotationRetention

class Availability(
        @Column(name = "object_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
        var virtualId: Long = 0,
        @Column(name = "availability_id")
        @SerializedName("id")
        var availabilityId: Long = 0,
        @Column(name = "texts_for_display", onDelete = Column.ForeignKeyAction.CASCADE)
        var textsForDisplay: AvailabilityTextsForDisplay? = null,
        var errors: ArrayList<String>? = arrayListOf(),
        var fields: ArrayList<Field>? = arrayListOf(),
        var actions: ArrayList<AvailabilityAction>? = arrayListOf(),
        @Column(name = "availability_state")
        var availabilityState: String = ""
) : BaseModel(), Serializable {

    /**
     * Limits availabilityState-like strings to the companion constants. Because retention is
     * SOURCE, the check exists only for lint and the annotation is dropped from compiled classes.
     */
    @StringDef(AVAILABLE, UNKNOWN, USER_HAS_ACTIVE_BOOKING, CANCELED, SOLD_OUT, FEW_PLACES_LEFT, NOT_BOOKABLE_ANYMORE, NOT_YET_BOOKABLE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class AvailabilityState

    /**
     * Holds the wire values of each state; the JSON and stored strings must match these exactly.
     */
    companion object {
        @Availability.AvailabilityState
        const val AVAILABLE = "available"

        /**
         * UNKNOWN is the empty string, the same as availabilityState's default, so a fresh
         * instance reads as UNKNOWN until a state is set.
         */
        @Availability.AvailabilityState
        const val UNKNOWN = ""

        @Availability.AvailabilityState
        const val USER_HAS_ACTIVE_BOOKING = "user_has_active_booking"

        @Availability.AvailabilityState
        const val CANCELED = "canceled"

        @Availability.AvailabilityState
        const val SOLD_OUT = "sold_out"

        @Availability.AvailabilityState
        const val FEW_PLACES_LEFT = "few_places_left"

        @Availability.AvailabilityState
        const val NOT_BOOKABLE_ANYMORE = "not_bookable_anymore"

        @Availability.AvailabilityState
        const val NOT_YET_BOOKABLE = "not_yet_bookable"
    }
}
