/*
 * Groups bookings under one date; bookings starts empty and date null.
 */
package de.zenvevan.data.booking

import org.joda.time.DateTime

class BookingsGroup {

    var date: DateTime? = null

    var bookings = arrayListOf<Booking<BookableContent>>()

}
