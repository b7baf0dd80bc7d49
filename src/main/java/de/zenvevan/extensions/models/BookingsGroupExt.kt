package de.zenvevan.extensions.models

import de.zenvevan.data.booking.BookableContent
import de.zenvevan.data.booking.Booking
import de.zenvevan.data.booking.BookingsGroup
import de.zenvevan.utils.UtilsDate

/**
 * Returns all the bookings from the current session with state ‘confirmed’ and a timeForDisplay value.
 */
fun ArrayList<BookingsGroup>.getValidBookingsForLocalNotifications(): List<Booking<BookableContent>> =
    this
        .filter { userBooking -> userBooking.date != null }
        .map { userBooking -> userBooking.bookings }
        .flatten()
        .filter { booking -> booking.state == "confirmed" && booking.timeForDisplay != null }

/**
 * Returns all the bookings from the current session with confirmed state on current day and a timeForDisplay value.
 */
fun ArrayList<BookingsGroup>.getValidBookingsForDailyList(): List<Booking<BookableContent>> =
    this.filter { booking -> UtilsDate.isToday(booking.date?.millis ?: 0L) }
        .map { booking -> booking.bookings }
        .flatten()
        .filter { booking -> booking.state == "confirmed" && booking.timeForDisplay?.isAfterNow == true }
        .sortedBy { booking -> booking.timeForDisplay }
