/*
 * Maps a booking availability state string to a color resource, and pairs that color with the
 * availability's display text for a bookable content item.
 */
package de.zenvevan.extensions.models

import de.zenvevan.R
import de.zenvevan.data.booking.Availability
import de.zenvevan.data.booking.BookableContent

/**
 * Returns the corresponding color id for the bookableContent avaliability state.
 */
fun BookableContent.getColorIdByBookableState(availability: Availability?): Int {
    // A null availability or any state string not listed here falls back to the dark gray font
    // color.
    return when (availability?.availabilityState) {
        "available" -> R.color.booking_state_available
        "few_places_left" -> R.color.booking_state_few_places_left
        "user_has_active_booking" -> R.color.booking_state_user_has_active_booking
        "canceled" -> R.color.booking_state_canceled
        "not_yet_bookable" -> R.color.booking_state_not_yet_bookable
        "sold_out" -> R.color.booking_state_sold_out
        "not_bookable_anymore" -> R.color.booking_state_not_bookable_anymore
        else -> R.color.font_gray_dark
    }
}

/** Returns the booking state and its color by a BookableContent. **/
fun BookableContent.getBookingStateTextAndColor(bookableContent: BookableContent?): Pair<String?, Int> {
    return bookableContent?.getAvailability()?.let {
        val bookingState = it.textsForDisplay?.availabilityState
        val bookingStateColor = getColorIdByBookableState(it)
        // This return leaves the whole function, so Pair(null, 0) is produced only when the
        // content or its availability is null.
        return Pair(bookingState, bookingStateColor)
    } ?: Pair(null, 0)
}
