/*
 * Persisted local notification record that combines a fire time, a payload and a category. On
 * construction the init block derives one id from the category name and the payload object id,
 * writes it to both the payload and objectId, and copies the payload's text into the stored
 * description. The description has a private setter and is set only in init, so later payload
 * changes do not reach it.
 */
package de.zenvevan.data.notifications

import com.activeandroid.annotation.Column
import de.zenvevan.data.BaseModel
import de.zenvevan.utils.NotificationUtils
import org.joda.time.DateTime

data class LocalScheduledNotification(

        @Column(name = "fired_date")
        var fireDate: DateTime,

        var notificationPayload: NotificationPayload,

        @Column(name = "category")
        var category: NotificationUtils.Category,

        @Column(name = "object_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
        var objectId: Int = 0

) : BaseModel() {

    @Column(name = "notification_payload_description")
    var notificationPayloadDescription: String = ""
        private set

    init {
        // A null payload objectId adds 0, so the id then depends on the category alone; two
        // payloads with the same objectId and category get the same id, and the unique object_id
        // column then replaces the earlier row.
        val id = category.name.hashCode() + (notificationPayload.objectId?.hashCode() ?: 0)
        notificationPayload.notificationId = id
        objectId = id
        notificationPayloadDescription = notificationPayload.toString()
    }

    /**
     * This constructor also runs init, so a default instance still gets an id from
     * FAVOURITE_ACTIVITIES_LOCAL_NOTIFICATION and a null payload objectId.
     */
    constructor() : this(DateTime.now(), NotificationPayload(), NotificationUtils.Category.FAVOURITE_ACTIVITIES_LOCAL_NOTIFICATION)

    override fun toString(): String {
        return "[id=$objectId, category=${category.name}, fireDate=$fireDate, payloadDescription=$notificationPayloadDescription" + " ]"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LocalScheduledNotification) {
            return false
        }

        val that = other as LocalScheduledNotification?

        return if (fireDate != that!!.fireDate) {
            false
        } else if (notificationPayload != that.notificationPayload) {
            false
        } else if (category != that.category) {
            false
        } else {
            objectId == that.objectId
        }

    }

    override fun hashCode(): Int {
        var result = if (fireDate != null) fireDate!!.hashCode() else 0
        result = 31 * result + if (notificationPayload != null) notificationPayload!!.hashCode() else 0
        result = 31 * result + if (category != null) category!!.hashCode() else 0
        result = 31 * result + objectId
        return result
    }

}
