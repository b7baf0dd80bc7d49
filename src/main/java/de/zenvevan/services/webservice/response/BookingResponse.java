/*
 * Answer that carries one booking, whose content is typed only as BookableContent, the common type
 * of booked activities, offers and pages.
 */
package de.zenvevan.services.webservice.response;

import de.zenvevan.data.booking.BookableContent;
import de.zenvevan.data.booking.Booking;

public class BookingResponse extends BaseRestResponse {

    private Booking<BookableContent> booking;

    public Booking<BookableContent> getBooking() {
        return booking;
    }
}
