package de.zenvevan.data.booking

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One field of a booking request form, as the availability lists it.
 */
data class Field(
        @SerializedName("id")
        var fieldId: String = "",
        var label: String = "",
        var value: String? = null,
        var type: String = "",
        var semanticType: String? = null,
        var placeholder: String? = null,
        var errors: ArrayList<String> = arrayListOf(),
        var suggestions: ArrayList<String>? = null,
        var alternatives: ArrayList<FieldAlternative>? = null,
        /** The backend's is_mandatory. */
        var isMandatory: Boolean = false
) : Serializable {

    fun hasErrors(): Boolean = errors.isNotEmpty()
}
