/*
 * An action offered with an availability: a value, a display label and a type. It is Serializable,
 * so it can travel inside a serialized Availability's actions list.
 */
package de.zenvevan.data.booking

import android.support.annotation.StringDef

import java.io.Serializable

import kotlin.annotation.AnnotationRetention

data class AvailabilityAction(
        var value : String = "",
        var label : String = "",
        var type : String = ""
) : Serializable {

    @StringDef(BOOKING_HINT_PHONE_NUMBER, BOOKING_HINT_MESSAGE, UNKNOWN)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type

    companion object {
        @AvailabilityAction.Type
        const val BOOKING_HINT_PHONE_NUMBER = "booking_hint_phone_number"

        @AvailabilityAction.Type
        const val BOOKING_HINT_MESSAGE = "booking_hint_message"

        /**
         * Empty string, which is also the default of type, so an action without a type counts as
         * UNKNOWN.
         */
        @AvailabilityAction.Type
        const val UNKNOWN = ""
    }

}
