/*
 * Reads and writes Activity rows through ActiveAndroid. Read queries start from a distinct Select
 * under the alias "a". Filter helpers then add clauses to that shared From, always dropping
 * activities that have already ended. Place, interest and user-filter clauses are added only while
 * a hotel is checked. The async loaders run the query on a new thread and hand the result to the
 * callback's main-thread delivery. Writes save an activity's media, availability and tags before
 * the row, and its place and interest links after it. deleteAllActivities removes the same media
 * types and "activities" tag group that insertActivity writes.
 */
package de.zenvevan.services.database.managers

import com.activeandroid.ActiveAndroid
import com.activeandroid.query.Delete
import com.activeandroid.query.From
import com.activeandroid.query.Select

import de.zenvevan.data.Activity
import de.zenvevan.data.ActivityInterest
import de.zenvevan.data.ActivityPlace
import de.zenvevan.data.Filter
import de.zenvevan.data.Hotel
import de.zenvevan.data.MediaContentParentReference
import de.zenvevan.data.MediaContentParentReferenceImage
import de.zenvevan.data.MediaContentParentReferenceVideo
import de.zenvevan.data.booking.Availability
import de.zenvevan.services.callbacks.DataBaseCallback
import de.zenvevan.services.database.managers.media.DBImages
import de.zenvevan.services.database.managers.media.DBVideoStreams
import de.zenvevan.services.storrage.FileManager
import de.zenvevan.services.webservice.response.ActivityRestResponse
import de.zenvevan.utils.TimeZoneManager
import de.zenvevan.utils.UtilsDate

import java.util.ArrayList

import org.joda.time.Seconds

import timber.log.Timber

open class DBActivities : DBBaseManager() {

    /**
     * With no checked interests this returns every activity that has not ended. Otherwise it joins
     * ActivityInterest on fk_activity and fk_interest against the checked IDs, and distinct keeps
     * an activity that matches several interests to a single row.
     */
    val gamesWeekActivitiesFilteredOnlyByInterests: List<Activity>
        get() {
            //If the user selected interests, they will be used
            //to filter data
            val alias = "a"

            val query: From = Select(alias + ".*")
                .distinct()
                .from(Activity::class.java)
                .`as`(alias)

            appendFilterToExcludePastEvents(query, alias)

            val interestsIds: MutableList<Long> = DBInterests().checkedInterestIds

            //if there are interests being selected
            //show only the matched ones
            if (interestsIds.isNotEmpty()) {
                appendJoinQueryInList(
                    query,
                    alias,
                    ActivityInterest::class.java,
                    "fk_activity",
                    "fk_interest",
                    interestsIds
                )
            }

            Timber.e("Activities Filter QUERY = " + query.toSql())

            return query.execute()
        }

    /**
     * The past-event clause is always applied. When no hotel is checked, the places, interests and
     * Filter clauses are skipped, so every activity that has not ended is returned.
     */
    private fun getFilteredActivities(): List<Activity> {
        val alias = "a"
        val query: From = Select(alias + ".*")
            .distinct()
            .from(Activity::class.java)
            .`as`(alias)
        val hotel: Hotel? = DBHotels().checkedHotelSync

        appendFilterToExcludePastEvents(query, alias)

        if (hotel != null) {
            DBPlaces().appendPlacesFilter(query, alias, ActivityPlace::class.java, "fk_activity")

            DBInterests().appendInterestsFilter(query, alias, ActivityInterest::class.java, "fk_activity")
            // DBFilters().filter may be null, and appendFilterObject then adds nothing.
            appendFilterObject(query, alias, DBFilters().filter)
        }

        Timber.e("Activities Filter QUERY = " + query.toSql())

        return query.execute()
    }

    val favoriteActivities: ArrayList<Activity>
        get() = ArrayList(DBFavoriteManager.getFavoriteObjects(Activity::class.java))

    /**
     * Selects favorites whose start lies strictly between now and the end of today in the hotel
     * time zone, ordered by start. An activity that has already started today is excluded even
     * though it is still running.
     */
    val todayFavoriteActivities: ArrayList<Activity>
        get() {
            val nowInHotelTimeZone = UtilsDate.nowDateInHotelTimeZone
            val endOfToday = UtilsDate.getEndOfDay(nowInHotelTimeZone)
            val favoriteActivities = Select().from(Activity::class.java)
                .where("favorite= ? ", true)
                .where("start> ? ", nowInHotelTimeZone.millis)
                .where("start< ? ", endOfToday.millis)
                .orderBy("start")
                .execute<Activity>()
            return ArrayList(favoriteActivities)
        }

    /**
     * A new Thread is started on each call, so the query runs off the caller's thread. Only
     * filteredActivities is set on the otherwise empty response.
     */
    fun loadActivitiesFilteredAsync(dataBaseCallback: DataBaseCallback<ActivityRestResponse>) {
        Thread(object : Runnable {
            override fun run() {
                val activitiesResponse = ActivityRestResponse()
                val activitiesList = loadActivitiesFiltered()
                activitiesResponse.filteredActivities = activitiesList
                dataBaseCallback.deliverResponseOnMainThread(activitiesResponse)
            }
        }).start()
    }

    /**
     * Works like loadActivitiesFilteredAsync, but fills activitiesArray rather than
     * filteredActivities.
     */
    fun loadActivitiesForConventionCodeAsync(conventionCode: String, dataBaseCallback: DataBaseCallback<ActivityRestResponse>) {
        Thread(object : Runnable {
            override fun run() {
                val activitiesResponse = ActivityRestResponse()
                val activitiesList = getActivitiesForConventionCode(conventionCode)
                activitiesResponse.activitiesArray = activitiesList
                dataBaseCallback.deliverResponseOnMainThread(activitiesResponse)
            }
        }).start()
    }

    private fun getActivitiesForConventionCode(conventionCode: String): ArrayList<Activity> {
        // The convention code goes through quoteString and is concatenated into the where clause
        // rather than bound as a parameter.
        val activities = Select().from(Activity::class.java).where("convention_code=" + conventionCode.quoteString()).execute<Activity>()
        return ArrayList(activities)
    }


    fun loadActivitiesFiltered(): ArrayList<Activity> {
        val filteredActivities = getFilteredActivities()
        Timber.e("ACTIVITIES FILTERED " + filteredActivities.size)
        return ArrayList(filteredActivities)
    }

//------------------ FILTERS ----------------------


    fun appendFilterToExcludePastEvents(fromActivities: From, activitiesTable: String) {
        //exclude every event that ends before now
        val nowInHotelTimeZone = UtilsDate.nowDateInHotelTimeZone

        // For alias "a" and a hotel-zone now of 5000 ms, this appends "a.end>=5000". An activity
        // ending exactly now is kept.
        fromActivities.and(activitiesTable + ".end>=" + nowInHotelTimeZone.millis)
    }

    /**
     * Each enabled part of the filter adds its own AND clause to the same query, so the enabled
     * parts must all match.
     */
    fun appendFilterObject(fromActivities: From, activitiesTable: String, filter: Filter?) {
        if (filter == null) return

        if (filter.shouldFilterByDays()) {
            fromActivities.and(
                activitiesTable + ".end<=" + filter.formatDaysFilterToMillis()
            )
        }

        // Keeps activities whose stored distance is at most filter.distance.
        if (filter.shouldFilterByDistance()) {
            fromActivities.and(
                activitiesTable + ".distance<=" + filter.distance.toString()
            )
        }

        // Both the shifted start and the shifted end, formatted as hours and minutes, must fall
        // between the filter's start and end hours. With a displayed offset of 3600000 ms, the
        // start column gets + 3600000 and the end column + 3599000.
        if (filter.isShouldFilterByHours) {
            val startTimeColumnName = activitiesTable + ".start"
            val endTimeColumnName = activitiesTable + ".end"
            val filterStartHour = filter.startDate.quoteLocalDateTime("HH:mm")
            val filterEndHour = filter.endDate.quoteLocalDateTime("HH:mm")

            //start time is alright
            val startTimeWithHotelOffset = appendOperator(" + ", startTimeColumnName, TimeZoneManager.displayedTimeZoneOffset.toString())

            //end time is 1 second before end to be inclusive
            val endTimeWithHotelOffset = appendOperator(" + ", endTimeColumnName, (TimeZoneManager.displayedTimeZoneOffset - Seconds.ONE.toStandardDuration().millis).toString())

            fromActivities.and(startTimeWithHotelOffset.dateQueryWithPattern("%H:%M") + " BETWEEN " +
                    filterStartHour + " AND " +
                    filterEndHour)

            fromActivities.and(endTimeWithHotelOffset.dateQueryWithPattern("%H:%M") + " BETWEEN " +
                    filterStartHour + " AND " +
                    filterEndHour)
        }
    }

    /**
     * executeSingle gives the first matching row or null. On a hit, images and videos are loaded
     * from the media tables. A miss returns null untouched, which DBActivitiesNextRecurrence
     * relies on before it tries recurrence lookups.
     */
    fun getActivityById(activityId: Long): Activity? {
        val activity = Select().from(Activity::class.java).where("object_id=" + activityId).executeSingle<Activity>()

        if (activity != null) {
            activity.images = (DBImages().loadMediaContents(activity as MediaContentParentReference, FileManager.MediaContentType.ACTIVITY_IMAGES))
            activity.videos = DBVideoStreams().loadMediaContents(activity as MediaContentParentReference, FileManager.MediaContentType.ACTIVITY_VIDEOS)
        }
        return activity
    }

    /**
     * A null list is a no-op and deletes nothing. An empty list clears all activities and commits.
     */
    fun saveActivities(activities: ArrayList<Activity>?) {
        if (activities == null) return

        ActiveAndroid.beginTransaction()
        try {
            // The delete and every insert run inside one transaction. If any insert throws,
            // setTransactionSuccessful is never reached, endTransaction rolls everything back, and
            // the old rows remain.
            deleteAllActivities()

            for (activity in activities) {
                insertActivity(activity)
            }
            ActiveAndroid.setTransactionSuccessful()
        } finally {
            ActiveAndroid.endTransaction()
        }

    }

    /**
     * This runs without a transaction, so a failure partway leaves the earlier inserts in place.
     */
    fun insertActivitiesForConvention(activities: ArrayList<Activity>?, conventionCode: String) {
        if (activities == null) return

        // Only media records of matching activities are removed here; the activity rows themselves
        // are not deleted by this call.
        removeConventionActivities(conventionCode)

        for (activity in activities) {
            insertActivity(activity)
        }
    }

    /**
     * Media, availability and tags are stored first. saveOrUpdate's result replaces activity.tags
     * before the row is saved, so the saved activity holds what DBTags returned.
     */
    fun insertActivity(activity: Activity) {
        DBImages().saveImages(activity as MediaContentParentReferenceImage, FileManager.MediaContentType.ACTIVITY_IMAGES)
        DBImages().saveImage(activity as MediaContentParentReferenceImage, FileManager.MediaContentType.ACTIVITY_ICON)
        DBVideoStreams().saveVideos(activity as MediaContentParentReferenceVideo, FileManager.MediaContentType.ACTIVITY_VIDEOS)

        saveAvailability(activity.availability, activity)

        activity.tags = DBTags().saveOrUpdate(activity.tags, "activities")

        activity.save()

        //create new relationships (places, interests,...) between activity and other tables
        DBPlaces().updateOrSavePlacesForActivity(activity.placeIds, activity)
        // Place and interest links are written only after save(), once the activity row exists.
        DBInterests().updateOrSaveInterestsForActivity(activity.interestIds, activity)
    }


    /**
     * A null availability writes nothing. Otherwise it is stored under the activity's objectId.
     */
    fun saveAvailability(availability: Availability?, activity: Activity) {
        if (availability == null)
            return
        val objectId = activity.objectId
        DBAvailability().save(availability, objectId)
    }

    /**
     * Clears all activity rows, the "activities" tag group and all three activity media types,
     * matching what insertActivity writes.
     */
    fun deleteAllActivities() {
        Delete().from(Activity::class.java).execute<Activity>()
        DBTags().delete("activities")

        DBImages().deleteMediaContents(FileManager.MediaContentType.ACTIVITY_IMAGES)
        DBImages().deleteMediaContents(FileManager.MediaContentType.ACTIVITY_ICON)
        DBVideoStreams().deleteMediaContents(FileManager.MediaContentType.ACTIVITY_VIDEOS)
    }

    fun removeConventionActivities(conventionCode: String) {
        val activitiesToDelete = Select().from(Activity::class.java).where("convention_code=" + conventionCode.quoteString()).execute<Activity>()
        // Each matching activity's images and videos are deleted one activity at a time.
        for (activity in activitiesToDelete) {
            //remove the images and videos of the convention's activities
            DBImages().deleteAllMediaContents(activity)
            DBVideoStreams().deleteAllMediaContents(activity)
        }
    }

}
