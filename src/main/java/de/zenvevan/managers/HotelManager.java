package de.zenvevan.managers;

import de.zenvevan.data.Hotel;
import de.zenvevan.data.HotelsGroup;
import de.zenvevan.data.Place;
import de.zenvevan.extensions.StringExtKt;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.callbacks.DataBaseCallback;
import de.zenvevan.services.callbacks.ResponseCallback;
import de.zenvevan.services.callbacks.RestCallback;
import de.zenvevan.services.database.managers.DBHotels;
import de.zenvevan.services.webservice.managers.WSHotels;
import de.zenvevan.services.webservice.response.HotelRestResponse;
import de.zenvevan.services.webservice.volley.VolleyManager;
import de.zenvevan.utils.GAUtils;
import de.zenvevan.utils.TimeZoneManager;
import de.zenvevan.utils.localNotifications.LocalNotificationsManager;

import java.util.ArrayList;

import ro.dralato.weather.managers.WeatherManager;

/**
 * This class is the manager for hotels.
 */

public class HotelManager extends BaseManager
{
    /**
     * Lazily created singleton; instance() builds it on first call and returns the same object
     * afterwards.
     */
    private static HotelManager sInstance;

    private Hotel mCheckedHotel;
    private Hotel mSelectedHotel;

    private ArrayList<HotelsGroup> mHotelsGroupsList;

    private HotelManager()
    {
        // Starts empty rather than null. clearCache later sets it to null.
        mHotelsGroupsList = new ArrayList<>();
    }

    public static HotelManager instance()
    {
        if (sInstance == null)
        {
            sInstance = new HotelManager();
        }
        return sInstance;
    }

    /**
     * Calls the webservice and database to get all hotels
     *
     * @param callback The {@link ResponseCallback} callback to be executed
     */
    public void getParticipatingHotelsList(ResponseCallback<?> callback) {
        // Get hotels from database asynchronously
        new DBHotels().getHotelsGroupList(new DataBaseCallback<HotelRestResponse>(callback)
        {
            @Override
            protected void processData(HotelRestResponse hotelRestResponse)
            {
                mHotelsGroupsList = hotelRestResponse.getHotelsGroups();
            }
        });

        //Get hotels from web service asynchronously
        WSHotels methods = new WSHotels();
        methods.setRequestProcessor((HotelRestResponse hotelRestResponse) -> {
            mHotelsGroupsList = hotelRestResponse.getHotelsGroups();
            new DBHotels().saveHotelsGroup(mHotelsGroupsList);
        });

        methods.getParticipatingHotelsGroup(
                LocationProvider.instance().getLatitude(),
                LocationProvider.instance().getLongitude(),
                new RestCallback<>(callback));
    }

    /**
     * Builds url for weather data for checked hotel.
     * @return url for weather data, or null if checked hotel is not defined or if at least one
     * of it's key fields is missing.
     */
    public String getWeatherUrl()
    {
        Hotel hotel = instance().getCheckedHotel();
        // All three values are required to build the URL; otherwise null is returned.
        if (hotel != null && hotel.getBrandSlug() != null && hotel.getSlug() != null)
        {
            return new WSHotels().createWeatherURL(hotel.getBrandSlug(), hotel.getSlug());
        }
        return null;
    }

    //-------------------------------------------------------------------------------
    //                                  PLACE MANAGEMENT
    //-------------------------------------------------------------------------------

    private boolean loadCheckedHotelAsync()
    {
        // Reads the database on the calling thread, and only when no checked hotel is cached.
        if (mCheckedHotel == null)
        {
            mCheckedHotel = new DBHotels().getCheckedHotelSync();
        }
        return mCheckedHotel != null;
    }

    /**
     * Gets the list with places
     *
     * @return List with all places
     */
    public ArrayList<Place> getPlaces()
    {
        // Null when no checked hotel is cached or stored.
        return loadCheckedHotelAsync() ? mCheckedHotel.getPlaces() : null;
    }

    /**
     * Checks in user to hotel provided by user.
     * Additionally, updates checked hotel in data base.
     *
     * @param code The hotel's code used to identify the hotel
     * @param callback The {@link ResponseCallback} callback to be executed
     */
    public void checkInUser(String code, ResponseCallback<?> callback) {
        WSHotels methods = new WSHotels();
        methods.setRequestProcessor((HotelRestResponse hotelRestResponse) -> {
            // Cached responses are dropped before the new hotel becomes current.
            VolleyManager.instance().clearCache();
            mCheckedHotel = hotelRestResponse.getHotel();
            defaultProcessingOfCheckedHotel(mCheckedHotel);
            new DBHotels().updateOrInsertCheckedHotel(mCheckedHotel);
            // Notifications scheduled for the previous hotel are cancelled after the new one is
            // stored.
            new LocalNotificationsManager().cancelAllScheduledNotifications();
        });
        methods.checkInUserToHotel(code, new RestCallback<>(callback));
    }

    /**
     * The hotel must be non-null; its title and id are read for the custom dimension.
     */
    private void defaultProcessingOfCheckedHotel(Hotel checkedHotel)
    {
        // Update the display time zone of Logic app with the new time zone corresponding to the checked into hotel
        TimeZoneManager.INSTANCE.updateDisplayTimeZoneFromHotel(checkedHotel);
        // Send CD for GA
        GAUtils.setCustomDimension(checkedHotel.getTitle(), Long.toString(checkedHotel.getObjectId()));
    }

    /**
     * Checks out the user from the hotel and clears the checked hotel data
     *
     * @param callback The {@link ResponseCallback} callback to be executed
     */
    public void checkOutUserFromHotel(ResponseCallback<?> callback)
    {
        // Pending requests are cancelled before the check-out request is queued, so the check-out
        // request itself is not cancelled.
        VolleyManager.instance().cancelPendingRequests();
        WSHotels methods = new WSHotels();
        methods.setRequestProcessor(baseRestResponse -> {
            // Local data is cleared only from the response processor, not when the request is
            // sent.
            clearCheckedHotelData();
        });
        methods.checkOutUserFromHotel(new RestCallback<>(callback));
    }


    private void clearCheckedHotelData()
    {
        TimeZoneManager.INSTANCE.updateDisplayTimeZoneFromHotel(null);
        ObjectsManager.instance().clearAllCache();
        // Empty strings replace the hotel title and id in the custom dimension.
        GAUtils.setCustomDimension("", "");
        WeatherManager.instance().resetWeatherData();
        new LocalNotificationsManager().cancelAllScheduledNotifications();
    }

    //-------------------------------------------------------------------------------
    //                                  HOTEL MANAGEMENT
    //-------------------------------------------------------------------------------

    /**
     * Gets the hotels groups list
     *
     * @return the The hotels groups list
     */
    public ArrayList<HotelsGroup> getHotelsGroupsList()
    {
        return mHotelsGroupsList;
    }
    
    /**
     * Loads information about hotel, where user is checked in and stores it in db
     * @param callback The {@link ResponseCallback} callback to be executed
     */
    public void loadCheckedHotelFromWebService(ResponseCallback<?> callback)
    {
        WSHotels methods = new WSHotels();
        methods.setRequestProcessor((HotelRestResponse hotelRestResponse) -> {
            mCheckedHotel = hotelRestResponse.getHotel();
            defaultProcessingOfCheckedHotel(mCheckedHotel);
            new DBHotels().updateOrInsertCheckedHotel(mCheckedHotel);
        });
        methods.getUserCheckedHotel(new RestCallback<>(callback));
    }

    /**
     * Gets the hotel where user is checked in
     *
     * @return checkedHotel The hotel where user is checked in
     */
    public Hotel getCheckedHotel()
    {
        return loadCheckedHotelAsync() ? mCheckedHotel : null;
    }

    /**
     * Sets the hotel where user is checked in
     *
     * @param hotel The hotel that will be set as current checked in hotel
     */
    public void setCheckedHotel(Hotel hotel)
    {
        mCheckedHotel = hotel;
    }

    /**
     * Gets the hotel selected in the app
     *
     * @return selectedHotel The hotel selected in the app
     */
    public Hotel getSelectedHotel()
    {
        return mSelectedHotel;
    }

    /**
     * Sets the hotel selected in the app
     *
     * @param hotel The hotel that will be set as selected in the app
     */
    public void setSelectedHotel(Hotel hotel)
    {
        mSelectedHotel = hotel;
    }

    /**
     * Filters hotels according to string
     *
     * @param constraint The filter
     * @return Array list of hotels groups
     */
    public ArrayList<HotelsGroup> filterHotelList(String constraint)
    {
        // An empty constraint returns the stored list itself, not a copy. If that list is empty,
        // execution falls through and a new empty list is returned.
        if (constraint == null || constraint.length() < 1)
        {
            if (mHotelsGroupsList != null && mHotelsGroupsList.size() > 0)
            {
                return mHotelsGroupsList;
            }
        }
        ArrayList<HotelsGroup> finalHotelsGroup = new ArrayList<>();
        if (mHotelsGroupsList == null)
        {
            return finalHotelsGroup;
        }

        for (HotelsGroup hotelsGroup: mHotelsGroupsList) {
            ArrayList<Hotel> hotels = hotelsGroup.getHotels();
            ArrayList<Hotel> subList = new ArrayList<>();

            for (Hotel hotel: hotels) {
                // Titles are matched regardless of diacritics.
                if (StringExtKt.containsTextExcludingDiacritics(hotel.getTitle(), constraint)) {
                    subList.add(hotel);
                }
            }
            if (!subList.isEmpty()) {
                // Groups without matches are omitted. Matching groups keep their name but hold
                // only the matching hotels.
                finalHotelsGroup.add(new HotelsGroup(hotelsGroup.getName(),subList));
            }
        }
        return finalHotelsGroup;
    }

    /**
     * Clears the cache from all device
     */
    public void clearCache()
    {
        new DBHotels().deleteHotels();

        if (mHotelsGroupsList != null)
        {
            // Cleared in place, so lists previously returned by getHotelsGroupsList or
            // filterHotelList also become empty.
            mHotelsGroupsList.clear();
        }
        mHotelsGroupsList = null;
        // The next getCheckedHotel call reloads the hotel from the database.
        mCheckedHotel = null;
    }

    /**
     * Remove volley cache for checked hotel.
     */
    // package private
    void clearVolleyRequestsCacheOfCheckedHotel()
    {
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.HOTEL_CHECKED);
    }

    /**
     * Marks current checked hotel as "checked in internally" and stores this info in database.
     */
    public void markAsCheckedInternal()
    {
        // Uses the cached field directly without loading from the database. A checked hotel must
        // already be cached, by getCheckedHotel or setCheckedHotel.
        mCheckedHotel.setCheckInIsInternal(true);
        new DBHotels().updateOrInsertCheckedHotel(mCheckedHotel);
    }
}
