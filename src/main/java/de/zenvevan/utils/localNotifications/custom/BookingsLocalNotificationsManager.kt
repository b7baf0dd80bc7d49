/*
 * Schedules and cancels booking reminders as local notifications built by
 * LocalNotificationsFactory.ofBooking and passed to the inherited LocalNotificationsManager
 * methods. Each public method does its work on a new background thread, so calls return at once
 * and separate calls may finish in any order. The bulk path first clears the whole booking
 * category, then schedules one notification for each booking that
 * getValidBookingsForLocalNotifications keeps.
 */
package de.zenvevan.utils.localNotifications.custom

import de.zenvevan.data.booking.BookableContent
import de.zenvevan.data.booking.Booking
import de.zenvevan.data.booking.BookingsGroup
import de.zenvevan.extensions.models.getValidBookingsForLocalNotifications
import de.zenvevan.utils.NotificationUtils
import de.zenvevan.utils.localNotifications.LocalNotificationsManager
import kotlin.concurrent.thread

object BookingsLocalNotificationsManager : LocalNotificationsManager() {

    fun scheduleBookingsNotifications(bookingsGroupsArray: ArrayList<BookingsGroup>) {
        thread {
            // Drop the previously scheduled booking notifications before scheduling the current ones
            cancelAllBookingsNotifications()

            bookingsGroupsArray.getValidBookingsForLocalNotifications().forEach {
                // Bookings the factory cannot turn into a notification are skipped without any
                // error.
                LocalNotificationsFactory.ofBooking(it)?.let(::scheduleLocalNotification)
            }
        }
    }

    private fun cancelAllBookingsNotifications() {
        cancelAllScheduledNotifications(NotificationUtils.Category.BOOKING_LOCAL_NOTIFICATION)
    }

    fun scheduleNotification(booking: Booking<BookableContent>) {
        thread {
            val notification = LocalNotificationsFactory.ofBooking(booking)
            // Only a booking in state "confirmed" is scheduled; other states, and bookings the
            // factory rejects, do nothing.
            if (notification != null && booking.state == "confirmed")
                scheduleLocalNotification(notification)
        }
    }

    fun cancelNotification(booking: Booking<BookableContent>) {
        thread {
            // Builds the same notification that scheduling would build from this booking and hands
            // it to cancelLocalNotification; a null from the factory cancels nothing.
            val notification = LocalNotificationsFactory.ofBooking(booking)
            if (notification != null)
                cancelLocalNotification(notification)
        }
    }
}
