/*
 * One choice for a booking field, holding its value, whether it is selected, and a state.
 */
package de.zenvevan.data.booking

import android.support.annotation.StringDef

import java.io.Serializable

import kotlin.annotation.AnnotationRetention

data class FieldAlternative(
        var value : String = "",
        var selected: Boolean = false,
        var state: String = ""

) : Serializable {

    @StringDef(AVAILABLE_TYPE, UNAVAILABLE_TYPE, UNKNOWN_TYPE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class StateType

    companion object {
        @FieldAlternative.StateType
        const val AVAILABLE_TYPE = "available"

        @FieldAlternative.StateType
        const val UNAVAILABLE_TYPE = "unavailable"

        /**
         * Empty string, equal to the default of state, so an alternative created without a state
         * counts as UNKNOWN_TYPE.
         */
        @FieldAlternative.StateType
        const val UNKNOWN_TYPE = ""
    }

}
