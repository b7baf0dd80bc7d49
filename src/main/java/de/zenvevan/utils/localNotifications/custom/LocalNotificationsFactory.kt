/*
 * Builds the LocalScheduledNotification objects that both notification managers schedule and
 * cancel. Each one pairs a fire time with a NotificationPayload carrying a tab type and a details
 * type, plus a category that cancelAllScheduledNotifications uses to clear one kind of
 * notification at a time. The alert text is a string resource filled in with the localized hour
 * and minute of the fire time and the item's title.
 */
package de.zenvevan.utils.localNotifications.custom

import de.zenvevan.R
import de.zenvevan.data.Activity
import de.zenvevan.data.BaseObjects
import de.zenvevan.data.booking.BookableContent
import de.zenvevan.data.booking.Booking
import de.zenvevan.data.notifications.LocalScheduledNotification
import de.zenvevan.data.notifications.NotificationPayload
import de.zenvevan.utils.ApplicationProvider
import de.zenvevan.utils.MainMenuUtility
import de.zenvevan.utils.NotificationUtils
import de.zenvevan.utils.UtilsDate
import org.joda.time.DateTime

object LocalNotificationsFactory {

    fun ofBooking(booking: Booking<BookableContent>): LocalScheduledNotification? {
        // Returns null when the bookable is not a BaseObjects, whose title the alert needs, or
        // when the booking has no display time; both managers skip a null result.
        val baseObject = booking.bookable as? BaseObjects ?: return null
        val time = booking.timeForDisplay ?: return null

        return LocalScheduledNotification(
                time,
                NotificationPayload(booking.code, MainMenuUtility.TAB_TYPE.BOOKINGS, MainMenuUtility.DETAILS_TYPE.BOOKINGS).apply {
                    alertTitle = formatAlertTitle(time, R.string.booking_local_notification_text, baseObject.title)
                },
                NotificationUtils.Category.BOOKING_LOCAL_NOTIFICATION)
    }

    fun ofFavoriteActivity(activity: Activity): LocalScheduledNotification {
        // An activity without a start time gets the current moment as its fire time, so this
        // method never returns null.
        val time = activity.start ?: DateTime()

        return LocalScheduledNotification(
                time,
                NotificationPayload(activity, MainMenuUtility.TAB_TYPE.ACTIVITIES, MainMenuUtility.DETAILS_TYPE.ACTIVITIES).apply {
                    alertTitle = formatAlertTitle(time, R.string.favorites_local_notification_text, activity.title)
                },
                NotificationUtils.Category.FAVOURITE_ACTIVITIES_LOCAL_NOTIFICATION)
    }

    /**
     * The resource's placeholders receive the formatted time as the first argument and the title
     * as the second; for example, a start at 14:30 and the title "Yoga" are passed to
     * String.format in that order.
     */
    private fun formatAlertTitle(date: DateTime, resourceId: Int, text: String): String {
        val timeForDisplay = UtilsDate.parseDateMillisToLocalizedDateFormat(date.millis, UtilsDate.FORMAT_FLAGS_HH_MM)
        val format = ApplicationProvider.context().resources.getString(resourceId)
        return String.format(format, timeForDisplay, text)
    }
}
