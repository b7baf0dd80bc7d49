/*
 * Keeps the user's activities in memory and fills that list from the local database and from the
 * web service, then turns flat lists into per-day groups. loadActivities starts an async database
 * read and a web request that share one callback; each path replaces mActivities with a filtered
 * list. The web path first saves the downloaded rows, then reloads the filtered list from the
 * database. After that it starts thumbnail downloads on a new thread and reschedules favorite
 * reminders. When grouping by day, activities that both start and end in the first hours after
 * midnight count toward the previous day. clearCache empties the database rows, the two Volley
 * cache keys and both in-memory fields.
 */
package de.zenvevan.managers;

import de.zenvevan.data.ActivitiesGroup;
import de.zenvevan.data.Activity;
import de.zenvevan.data.favorite.FavoriteActivity;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.callbacks.DataBaseCallback;
import de.zenvevan.services.callbacks.ResponseCallback;
import de.zenvevan.services.callbacks.RestCallback;
import de.zenvevan.services.database.managers.DBActivities;
import de.zenvevan.services.database.managers.DBFavoriteManager;
import de.zenvevan.services.database.managers.media.DBImages;
import de.zenvevan.services.storrage.FileManager;
import de.zenvevan.services.webservice.managers.WSActivities;
import de.zenvevan.services.webservice.response.ActivityRestResponse;
import de.zenvevan.services.webservice.volley.GsonVolleyRequest;
import de.zenvevan.services.webservice.volley.VolleyManager;
import de.zenvevan.utils.UtilsDate;
import de.zenvevan.utils.comparators.MessageDateComparator;
import de.zenvevan.utils.localNotifications.custom.FavoriteLocalNotificationsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;

import timber.log.Timber;

public class ActivitiesManager extends BaseManager {

  /**
   * Length of the after-midnight window in hours. A day's window runs from its start to start plus
   * 4 h plus 1 s, and an activity inside it at both ends is grouped under the day before.
   */
  private static final int   MIDNIGHT_HOUR_AMOUNT = 4;
  /**
   * Created on the first instance() call and kept in a static field, so every caller shares the
   * same list and selection.
   */
  private static ActivitiesManager sInstance;
  /**
   * Last filtered list from either the database callback or the web processor. It is null before
   * any load and after clearCache.
   */
  private        ArrayList<Activity> mActivities;
  /**
   * Only this object's id is read back, by getSelectedMessage, to fetch current data.
   */
  private        Activity            mSelectedActivity;

  public static ActivitiesManager instance() {
    if (sInstance == null) {
      sInstance = new ActivitiesManager();
    }
    return sInstance;
  }

  /**
   * The processor only stamps loadType on the response as the number of days loaded. Nothing is
   * saved to the database or to mActivities on this path.
   */
  public void loadActivitiesSequentiallyByDays(final int loadType, final ResponseCallback<?> callback) {
    WSActivities wsActivities = new WSActivities();
    wsActivities.setRequestProcessor((ActivityRestResponse response) -> {
      response.setNumberOfDaysLoaded(loadType);
    });
    wsActivities.getActivitiesByDays(new RestCallback<>(callback), loadType);
  }

  /**
   * Loads activities from the cache and from the WebService
   */
  public void loadActivities(final ResponseCallback<?> callback) {
    // Both the database read and the web request answer the same callback, so it can be called
    // once per source, in whichever order they finish.
    new DBActivities().loadActivitiesFilteredAsync(createDatabaseCallback(callback, "DB finished"));
    loadActivitiesFromWS(callback, null);
  }

  /**
   * Loads activities from the WebService.
   *
   * @param callback                 - A {@link ResponseCallback} containing the data or an error for UI handling.
   * @param requestStatusListener    - A {@link de.zenvevan.services.webservice.volley.GsonVolleyRequest.RequestStatusListener}, may be null
   */
  public void loadActivitiesFromWS(ResponseCallback<?> callback, GsonVolleyRequest.RequestStatusListener<?> requestStatusListener) {
    WSActivities wsActivities = new WSActivities();
    wsActivities.setRequestProcessor((ActivityRestResponse response) -> {
      // Runs before the thumbnail and reminder steps, so the new rows are already stored in the
      // database when those steps run.
      defaultWSResponseProcessorHandling(response);
      downloadThumbImagesForActivities();
      FavoriteLocalNotificationsManager.INSTANCE.updateFavoriteActivitiesNotificationsSchedules();
    });
    // The listener may be null, as the Javadoc allows.
    wsActivities.setRequestStatusListener(requestStatusListener);
    wsActivities.getActivities(new RestCallback<>(callback));
  }

  private void defaultWSResponseProcessorHandling(ActivityRestResponse response) {
    // At this point the data from WS still has not been stored into the database.
    ArrayList<Activity> wsData = response.getActivitiesArray();
    // The rows are saved first and then read back filtered, so the response and mActivities hold
    // the database's filtered view and not the raw web array.
    new DBActivities().saveActivities(wsData);
    mActivities = new DBActivities().loadActivitiesFiltered();
    response.setFilteredActivities(mActivities);
    // The logged count is 0 when the web array is null or empty.
    Timber.e("WS finished" + (wsData != null && !wsData.isEmpty() ? wsData.size() : 0));
  }

  /**
   * The string s is only a log prefix. processData copies the filtered list from the database
   * response into mActivities.
   */
  private DataBaseCallback<ActivityRestResponse> createDatabaseCallback(ResponseCallback<?> callback, final String s) {
    return new DataBaseCallback<ActivityRestResponse>(callback) {
      @Override
      protected void processData(ActivityRestResponse response) {
        mActivities = response.getFilteredActivities();
        Timber.e(s +
                (mActivities != null && !mActivities.isEmpty() ? mActivities.size() : 0));
      }
    };
  }

  /**
   * A new thread runs this so the web processor does not wait for the ACTIVITY_ICON image files to
   * be saved.
   */
  private void downloadThumbImagesForActivities() {
    // The images are requested in another thread
    new Thread(() -> {
      FileManager.instance().saveSquareImages(new DBImages().getMediaContents(FileManager.MediaContentType.ACTIVITY_ICON));
    }).start();
  }

  public ArrayList<Activity> getFavoriteActivities() {
    return new DBActivities().getFavoriteActivities();
  }

  /**
   * This method never changes mActivities. The database callback does nothing with the data, and
   * the web result is stored under conventionCode by the processor.
   */
  public void loadConventionActivities(final String conventionCode, final ResponseCallback<?> callback) {
    new DBActivities().loadActivitiesForConventionCodeAsync(conventionCode, new DataBaseCallback<ActivityRestResponse>(callback) {
      @Override
      protected void processData(ActivityRestResponse response) {
        // no-op, not needed
      }
    });
    WSActivities wsActivities = new WSActivities();
    wsActivities.setRequestProcessor((ActivityRestResponse response) -> new DBActivities().insertActivitiesForConvention(response.getActivitiesArray(), conventionCode));
    wsActivities.getConventionActivities(conventionCode, new RestCallback<>(callback));
  }

  public void updateFavoriteStateForActivity(boolean isFavorite, Activity activity, FavoriteActivity favoriteActivity) {
    DBFavoriteManager.updateFavorite(isFavorite, activity, favoriteActivity);
  }

  /**
   * Clears the database, both Volley keys and both in-memory fields, so the next load starts with
   * no cached data.
   */
  public void clearCache() {
    new DBActivities().deleteAllActivities();
    clearVolleyRequestsCache();
    mSelectedActivity = null;
    mActivities = null;
  }

  void clearVolleyRequestsCache() {
    VolleyManager.instance().clearRequestCacheForKey(CallbackType.ACTIVITIES_GET);
    VolleyManager.instance().clearRequestCacheForKey(CallbackType.CONVENTION_ACTIVITIES);
  }

  /**
   * Returns null if nothing is selected. Otherwise it re-reads the row by objectId, so edits saved
   * since selection, such as favorite changes, are included.
   */
  public Activity getSelectedMessage() {
    if (mSelectedActivity == null) {
      return null;
    }
//		re-obtain upto date data
    return new DBActivities().getActivityById(mSelectedActivity.getObjectId());
  }

  public void setSelectedMessage(Activity mSelectedActivity) {
    this.mSelectedActivity = mSelectedActivity;
  }

  /**
   * Returns the shared field itself, which may be null, and not a copy.
   */
  public ArrayList<Activity> getActivitiesList() {
    return mActivities;
  }

  /**
   * Search for a specific activity id in the nested list
   *
   * @param list       list containing the grouped activities
   * @param activityId id of the activity to search for
   * @return returns an array with the location of the element in the array (0 index contains the group for date position, and 1 index activity location)
   */
  public int[] findActivityByIdFromGroup(ArrayList<ActivitiesGroup> list, long activityId) {
    // The labeled break leaves both loops at the first match, so for duplicate ids the earliest
    // group and index win. For example, a match at group 2, item 0 returns {2, 0}, and no match
    // returns {-1, -1}.
    int[] position = null;
    lookAllGroups:
    for (int i = 0, arraySize = list.size(); i < arraySize; i++) {
      List<Activity> activitiesPerDay = list.get(i).getActivities();
      int activitiesPerDaySize = activitiesPerDay.size();
      for (int j = 0; j < activitiesPerDaySize; j++) {
        Activity activity = activitiesPerDay.get(j);
        if (activity.getObjectId() == activityId) {
          position = new int[]{i, j};
          break lookAllGroups;
        }
      }
    }
    if (position == null) {
      position = new int[]{-1, -1};
    }
    return position;
  }

  /**
   * A null or empty input gives a new empty list. Any other input is sorted in place by the
   * helper.
   */
  public ArrayList<ActivitiesGroup> groupActivitiesByDate(ArrayList<Activity> activities) {
    if (activities == null || activities.isEmpty()) {
      return new ArrayList<>();
    }
    return groupActivitiesByDateIncludingMidnightValidation(activities);
  }

  private ArrayList<ActivitiesGroup> groupActivitiesByDateIncludingMidnightValidation(ArrayList<Activity> messages) {
    // Sorts the caller's list in place. Because each activity is appended in this order, every
    // group's items keep the comparator order.
    Collections.sort(messages, new MessageDateComparator());
    // The TreeMap is keyed by day start, so the returned groups come out in ascending date order.
    Map<DateTime, ActivitiesGroup> result = new TreeMap<>();
    for (Activity message : messages) {
      DateTime startDate = message.getStart();
      DateTime endDate = message.getEnd();
      DateTime pivotStartDate = UtilsDate.INSTANCE.getStartOfDay(startDate);
      DateTime pivotEndDate = pivotStartDate.plusHours(MIDNIGHT_HOUR_AMOUNT).plusSeconds(1);
      // Example: an activity from 01:00 to 03:00 on the 12th has both ends inside the 12th's
      // 00:00–04:00:01 window, so it is grouped under the 11th. An activity from 02:00 to 05:00
      // ends outside the window and stays on the 12th.
      boolean isStartYesterday = UtilsDate.INSTANCE.isDateBetweenInterval(startDate, pivotStartDate, pivotEndDate);
      boolean isEndYesterday = UtilsDate.INSTANCE.isDateBetweenInterval(endDate, pivotStartDate, pivotEndDate);
      boolean needsDateAdjustment = isStartYesterday && isEndYesterday;
      if (needsDateAdjustment) {
        pivotStartDate = pivotStartDate.minusDays(1);
      }
      ActivitiesGroup activitiesGroup = result.get(pivotStartDate);
      if (activitiesGroup == null) {
        // The singleton list is copied into an ArrayList so later addActivity calls on this group
        // can grow it.
        result.put(pivotStartDate, new ActivitiesGroup(pivotStartDate, new ArrayList<>(Collections.singletonList(message))));
      } else {
        activitiesGroup.addActivity(message);
        result.put(pivotStartDate, activitiesGroup);
      }
    }
    // Values come back in key order, meaning one group per day, earliest first.
    return new ArrayList<>(result.values());
  }

}
