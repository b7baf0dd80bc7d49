/*
 * Keeps local notifications for favourite activities in step with the favourites list and the
 * user's scheduling preference. Each notification comes from
 * LocalNotificationsFactory.ofFavoriteActivity, and a boolean passed to the inherited
 * scheduleOrCancelLocalNotification picks between scheduling and cancelling. Unlike the booking
 * manager, all work runs on the caller's thread. A full refresh clears the whole favourites
 * category before rescheduling, which drops reminders for activities no longer in
 * favoriteActivities.
 */
package de.zenvevan.utils.localNotifications.custom

import de.zenvevan.data.Activity
import de.zenvevan.managers.ActivitiesManager
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.utils.NotificationUtils
import de.zenvevan.utils.localNotifications.LocalNotificationsManager
import timber.log.Timber

object FavoriteLocalNotificationsManager : LocalNotificationsManager() {

    fun scheduleFavoriteActivityNotificationIfNecessary(activity: Activity, favoriteState: Boolean) {
        // With the preference off this returns before anything happens, so unfavouriting an
        // activity does not cancel its notification either.
        if (PreferencesManager.instance().isScheduleFavoriteActivitiesEnabled.not()) return
        scheduleOrCancelLocalNotification(favoriteState, LocalNotificationsFactory.ofFavoriteActivity(activity))
    }

    fun scheduleFavoriteActivitiesNotifications(isScheduleOn: Boolean) {
        Timber.e("SHOULD schedule$isScheduleOn")
        // With isScheduleOn false, the notification of every current favourite is cancelled
        // instead of scheduled.
        ActivitiesManager.instance().favoriteActivities.forEach { scheduledActivity ->
            val localNotification = LocalNotificationsFactory.ofFavoriteActivity(scheduledActivity)
            scheduleOrCancelLocalNotification(isScheduleOn, localNotification)
        }
    }

    fun updateFavoriteActivitiesNotificationsSchedules() {
        cancelAllFavoriteActivitiesNotifications()

        // schedule all notifications
        if (PreferencesManager.instance().isScheduleFavoriteActivitiesEnabled) {
            scheduleFavoriteActivitiesNotifications(true)
        }
    }

    private fun cancelAllFavoriteActivitiesNotifications() {
        cancelAllScheduledNotifications(NotificationUtils.Category.FAVOURITE_ACTIVITIES_LOCAL_NOTIFICATION)
    }

}
