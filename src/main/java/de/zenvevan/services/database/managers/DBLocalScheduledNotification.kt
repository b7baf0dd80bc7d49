/*
 * Stores LocalScheduledNotification rows. Save and delete each start a new thread and return
 * before the write finishes, while the loads and the category delete run synchronously on the
 * caller's thread.
 */
package de.zenvevan.services.database.managers

import com.activeandroid.Model
import com.activeandroid.query.Delete
import com.activeandroid.query.Select

import de.zenvevan.data.notifications.LocalScheduledNotification
import de.zenvevan.utils.NotificationUtils

import kotlin.concurrent.thread

class DBLocalScheduledNotification : DBBaseManager() {
    fun save(localScheduledNotification: LocalScheduledNotification) {
        // Separate threads give no ordering between a save and a later delete of the same
        // notification.
        thread (start = true) { localScheduledNotification.save() }
    }

    fun delete(scheduledNotification: LocalScheduledNotification) {
        thread (start = true) { scheduledNotification.delete() }
    }

    fun loadAllSchedules(ofCategory: NotificationUtils.Category): List<LocalScheduledNotification> {
        // Categories are matched by enum name.
        return Select().from(LocalScheduledNotification::class.java).where("category=" + quoteString(ofCategory.name)).execute()
    }

    fun loadAllSchedules(): List<LocalScheduledNotification> {
        return Select().from(LocalScheduledNotification::class.java).execute()
    }

    fun deleteAllSchedules(ofCategory: NotificationUtils.Category) {
        Delete().from(LocalScheduledNotification::class.java).where("category=" + quoteString(ofCategory.name)).execute<Model>()
    }
}
