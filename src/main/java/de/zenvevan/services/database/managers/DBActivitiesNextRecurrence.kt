package de.zenvevan.services.database.managers

import com.activeandroid.query.Select

import de.zenvevan.data.Activity
import de.zenvevan.data.MediaContentParentReference
import de.zenvevan.services.database.managers.media.DBImages
import de.zenvevan.services.storrage.FileManager

import org.joda.time.DateTime

import timber.log.Timber

/**
 * Resolves activity ids that may be virtual ids built from a base id plus date and time digits.
 */
class DBActivitiesNextRecurrence : DBActivities() {

    /**
     * returns the activity matching the id, or the recurrent activity
     * in such a case that the activity is not in the database. A NEXT RECURRENCE
     * can be determined only if @param baseID is given.
     */
    fun getRecurrentActivityIfNecessary(activityId: Long, baseId: String?): Activity? {
        //Get an Activity from the database having the exact ID,
        //otherwise search its closest instance since it could be a virtual id
        val activityById = getActivityById(activityId)
        // An exact id match always wins and also carries videos from getActivityById.
        if (activityById != null) {
            return activityById
        }

        var activity: Activity? = null

        //without a base id, fall back to the legacy id format
        if (baseId == null) {
            activity = extractDateInfoBackwardCompatibilityAndSearchNextRecurrence(activityId)
        }

        //if the virtual id has an exact next instance, return it
        if (activity == null && baseId != null) {
            activity = getRecurrentActivityIncludingTimeInfo(activityId, baseId)
        }

        //if it's a completely virtualIdWithDate, there's a chance that we can still
        //find the exact immediate after-recurrence based on date only
        if (activity == null && baseId != null) {
            activity = getClosestNextRecurrence(activityId, baseId)
        }

        if (activity != null) {
            // Only images are attached on the recurrence paths.
            activity.images = DBImages().loadMediaContents(activity as MediaContentParentReference, FileManager.MediaContentType.ACTIVITY_IMAGES)
        }

        Timber.e(" baseID=$baseId"
                + " activityID=" + activityId
                + "  recurrentActivity=" + activity?.objectId)

        return activity

    }

    /**
     * backward compatibility extract base id of the activity
     * and search the non exact recurrence after the date of this
     * recurrence is sent.
     */
    private fun extractDateInfoBackwardCompatibilityAndSearchNextRecurrence(activityId: Long): Activity? {
        // Legacy ids: the first 9 digits are dropped to get the base id, e.g. 12345678942 gives
        // "42"; ids of 9 digits or fewer stay whole.
        var baseID = activityId.toString()
        baseID = getRealIdOfActivity(baseID, DBActivitiesNextRecurrenceConstants.VIRTUAL_ID_DATE_PREFIX_LENGTH)
        // Picks the highest object_id ending in the base id that is not above a virtual id built
        // from today's date.
        val virtualId = "-" + DateTime.now().toString("yyyyMMdd") + baseID
        return Select()
                .from(Activity::class.java)
                .where("object_id<=" + virtualId)
                .and("object_id LIKE " + "%$baseID".quoteString())
                .orderBy("object_id DESC ")
                .executeSingle<Activity>()
    }

    /**
     * extract baseID from virtualIdWithDate and searches for the exact recurrence
     */
    private fun getRecurrentActivityIncludingTimeInfo(activityId: Long, baseId: String): Activity? {
        // The trailing baseId is removed; unless exactly 13 characters remain the lookup
        // gives null.
        val dateTimePrefix = activityId.toString().removeSuffix(baseId)

        if (dateTimePrefix.length != DBActivitiesNextRecurrenceConstants.VIRTUAL_ID_DATETIME_PREFIX_LENGTH) {
            return null
        }

        // Keeps the last 4 characters of the remainder as time info, e.g. "1234567891230" gives
        // "1230" before baseId.
        val realID = dateTimePrefix.drop(dateTimePrefix.length - DBActivitiesNextRecurrenceConstants.TIME_INFO_LENGTH) + baseId
        return Select()
                .from(Activity::class.java)
                .where("base_id=?", baseId)
                .and("object_id LIKE " + "%$realID".quoteString())
                .orderBy("object_id DESC ")
                .executeSingle<Activity>()

    }

    /**
     * for not exact virtual ID search the closed instance after
     * recurrence in database
     */
    private fun getClosestNextRecurrence(activityId: Long, baseId: String): Activity? {
        // Falls back to the highest object_id with the same base_id that is not above the
        // requested id.
        return Select()
                .from(Activity::class.java)
                .where("base_id=?", baseId)
                .and("object_id<=" + activityId)
                .orderBy("object_id DESC ")
                .executeSingle<Activity>()
    }

    /**
     * Ids not longer than the prefix are returned unchanged.
     */
    private fun getRealIdOfActivity(activityID: String, timePrefixLength: Int): String {
        var activityID = activityID
        if (activityID.length > timePrefixLength) {
            activityID = activityID.substring(timePrefixLength)
        }
        return activityID
    }


}
