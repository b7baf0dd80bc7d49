package de.zenvevan.managers;

import de.zenvevan.data.Interest;
import de.zenvevan.data.InterestsGroup;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.callbacks.DataBaseCallback;
import de.zenvevan.services.callbacks.ResponseCallback;
import de.zenvevan.services.callbacks.RestCallback;
import de.zenvevan.services.database.managers.DBInterests;
import de.zenvevan.services.webservice.managers.WSInterests;
import de.zenvevan.services.webservice.response.InterestResponse;
import de.zenvevan.services.webservice.response.UserInterestsResponse;
import de.zenvevan.services.webservice.volley.VolleyManager;

import java.util.ArrayList;

/**
 * This class is the manager for interests.
 */
public class InterestsManager extends BaseManager
{
    /**
     * Lazily created singleton; instance() builds it on first call and returns the same object
     * afterwards.
     */
    private static InterestsManager sInstance;

    public static InterestsManager instance()
    {
        if (sInstance == null)
        {
            sInstance = new InterestsManager();
        }
        return sInstance;
    }


    //-------------------------------------------------------------------------------
    //                                  GET INTERESTS
    //-------------------------------------------------------------------------------

    /**
     * Gets all interests from web service
     *
     * @param callback The {@link ResponseCallback} callback to be executed
     */
    public void downloadAllInterests(ResponseCallback<?> callback)
    {
        WSInterests methods = new WSInterests();
        methods.setRequestProcessor((InterestResponse interestResponse) -> {
            // Only the database is updated. The response reaches the caller through the callback.
            new DBInterests().saveInterestsList(interestResponse.getInterestsGroup());
        });
        methods.getInterestsList(new RestCallback<>(callback));
    }

    /**
     * Loads all the user interests data from database
     *
     * @param callback The {@link ResponseCallback} callback to be executed
     */
    public void downloadInterestsFromDataBase(ResponseCallback<?> callback) {
        new DBInterests().getAllUserInterests(new DataBaseCallback<UserInterestsResponse>(callback)
        {
            // Intentionally empty: nothing is cached in memory, and the result reaches the caller
            // only through the wrapped callback.
            @Override
            protected void processData(UserInterestsResponse rest)
            {
            }
        });
    }

    /**
     * Calls webservice and database to get all user interests
     *
     * @param callback The {@link ResponseCallback} callback to be executed
     */
    public void downloadUserInterests(ResponseCallback<?> callback)
    {
        WSInterests methods = new WSInterests();
        methods.setRequestProcessor((UserInterestsResponse userInterestsResponse) -> {
            // Checked interests are saved first. The response then gets all groups from the
            // database, so they reflect the last full list stored by downloadAllInterests.
            ArrayList<Interest> checkedInterests = userInterestsResponse.getUserInterests();
            new DBInterests().saveUserInterestsList(checkedInterests);
            userInterestsResponse.setAllInterests(new DBInterests().getAllInterestsGroups());
        });
        methods.getUserInterestsList(new RestCallback<>(callback));
    }

    /**
     * Clears the cache from all device
     */
    //package private
    void deleteInterestsCache()
    {
        //Delete current user interests requests from cache
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.INTERESTS_GET_ALL);
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.INTERESTS_USER_GET);

        new DBInterests().deleteInterests();
    }

    /**
     * Updates interests list from web service
     *
     * @param allInterests The list of all interests
     * @param callback     The {@link ResponseCallback} callback to be executed
     */
    public void updateUserInterests(ArrayList<InterestsGroup> allInterests, ResponseCallback<?> callback) {
        // Only ids of checked interests are sent, as strings. If none are checked, an empty list
        // is sent.
        ArrayList<String> interestIdsList = getInterestIdsToUpdate(allInterests);
        WSInterests methods = new WSInterests();
        // Nothing is stored locally after the update.
        methods.setRequestProcessor(interestResponse -> {
        });
        methods.updateInterestsList(interestIdsList, new RestCallback<>(callback));
    }

    /**
     * Checks whether there is at least one checked interest group
     *
     * @return true if there is at least on checked interest group
     */
    public boolean hasActiveInterestsGroup()
    {
        ArrayList<InterestsGroup> list = new ArrayList<>(new DBInterests().getCheckedInterestsGroups());
        // True when the database has at least one checked interests group.
        return !list.isEmpty();
    }

    /**
     * Gets the ArrayList of checked interests from all groups
     *
     * @param allInterests The List with all interests that the user has
     * @return interestIdsList The array with all checked interests of the user
     */
    private ArrayList<String> getInterestIdsToUpdate(ArrayList<InterestsGroup> allInterests) {
        ArrayList<String> interestIdsList = new ArrayList<>();
        for (InterestsGroup interestsGroup : allInterests) {
            for (Interest interest : interestsGroup.getInterests()) {
                if (interest.isChecked()) {
                    interestIdsList.add(String.valueOf(interest.getObjectId()));
                }
            }
        }
        return interestIdsList;
    }
}
