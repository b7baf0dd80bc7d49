/*
 * Display texts for an availability, stored through two @Column fields. bookButton defaults to
 * empty, availabilityState to null.
 */
package de.zenvevan.data.booking

import com.activeandroid.annotation.Column

import de.zenvevan.data.BaseModel

import java.io.Serializable

data class AvailabilityTextsForDisplay(
        @Column(name = "book_button")
        var bookButton: String = "",
        @Column(name = "availability_state")
        var availabilityState: String? = null
) : BaseModel(), Serializable
