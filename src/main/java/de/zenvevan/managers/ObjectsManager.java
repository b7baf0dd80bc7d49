/*
 * Groups the application-wide cache wipes and the Picasso image-loader setup behind a lazily
 * created singleton. Its methods fan out to the singletons of the content managers (activities,
 * directory, offers, bookings, pinboard and others) and to storage, network, database and
 * notification helpers. The only state it holds is the Picasso memory cache built in initPicasso,
 * which clearAllCache later empties, so initPicasso has to run before clearAllCache.
 */
package de.zenvevan.managers;

import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import de.zenvevan.data.Hotel;
import de.zenvevan.data.customSettings.CustomSettings;
import de.zenvevan.presentation.components.model.directory.DirectoryItemBrands;
import de.zenvevan.presentation.components.model.directory.DirectoryItemDefault;
import de.zenvevan.services.database.managers.DBFieldDefaultValue;
import de.zenvevan.services.storrage.FileManager;
import de.zenvevan.services.webservice.volley.VolleyManager;
import de.zenvevan.utils.localNotifications.LocalNotificationsManager;

public class ObjectsManager {

    /**
     * Set only by initPicasso; clearPicassoImagesCache relies on it being set.
     */
    private LruCache mPicassoCache;

    private ObjectsManager() {

    }

    private static ObjectsManager sInstance;

    public static ObjectsManager instance() {
        if (sInstance == null) {
            sInstance = new ObjectsManager();
        }
        return sInstance;
    }

    /**
     * Drops only the stored network responses of six managers and leaves their database and
     * in-memory data alone.
     */
    public void clearVolleyCacheForObjectsWithCustomNavigationSupport() {
        ActivitiesManager.instance().clearVolleyRequestsCache();
        DirectoryManager.instance().clearVolleyRequestsCache();
        ConventionManager.instance().clearVolleyRequestsCache();
        OfferManager.instance().clearVolleyRequestsCache();
        BookingsManager.instance().clearVolleyRequestsCache();
        PinboardManager.INSTANCE.clearVolleyRequestsCache();

    }

    /**
     * Stops pending image downloads before deleting the downloaded-files folder, then also wipes
     * the network cache, the ActiveAndroid model cache, each content manager, the Picasso memory
     * cache, stored field defaults, scheduled local notifications and beacon data.
     */
    public void clearAllCache() {
        FileManager.instance().stopPicassoImagesDownloadRequests();
        VolleyManager.instance().clearCache();
        ActiveAndroid.clearCache();
        HotelManager.instance().clearCache();
        ActivitiesManager.instance().clearCache();
        DirectoryManager.instance().clearCache();
        ConventionManager.instance().clearCache();
        InterestsManager.instance().deleteInterestsCache();
        FilterManager.instance().clearFiltersCache();
        PinboardManager.INSTANCE.clearCache();
        OfferManager.instance().clearCache();
        BookingsManager.instance().clearCache();
        BrandManager.INSTANCE.clearCache();
        FileManager.instance().deleteApplicationDownloadedFilesFolder();

        // Delete Picasso cache
        clearPicassoImagesCache();

        // Delete DBFieldDefaultValues
        new DBFieldDefaultValue().deleteFieldsDefaultValues();

        // Delete scheduled local notifications
        LocalNotificationsManager localNotificationsManager = new
                LocalNotificationsManager();
        localNotificationsManager.cancelAllScheduledNotifications();

        // Delete beacon data
        BeaconDataManager beaconDataManager = new BeaconDataManager();
        beaconDataManager.clearCache();
    }

    /**
     * Picasso accepts a global singleton only once and throws if one already exists, so this must
     * run a single time and before any other code obtains the Picasso instance.
     */
    public void initPicasso(Context context) {
        Picasso.Builder builder = new Picasso.Builder(context);
        mPicassoCache = new LruCache(context);
        builder.memoryCache(mPicassoCache);

        Picasso.setSingletonInstance(builder.build());
    }

    private void clearPicassoImagesCache() {
        mPicassoCache.clear();
    }

    /**
     * A section's cache is cleared when the hotel hides it or when its custom settings show it,
     * e.g. activities hidden clears them, activities shown with custom settings showing activities
     * also clears them, and activities shown with no custom settings keeps them. Offers and
     * bookings depend only on the hotel flags.
     */
    public void deleteCurrentCacheForHotel(Hotel hotel) {
        CustomSettings customSettings = hotel.getCustomSettings();
        boolean hasCustomSettings = customSettings != null;

        // Activities - Customizable
        if (!hotel.isShowActivities() || (hasCustomSettings && customSettings.isShowActivities())) {
            ActivitiesManager.instance().clearCache();
        }
        // Brands - Customizable
        if (!hotel.isShowBrands() || (hasCustomSettings && customSettings.isShowBrands())) {
            DirectoryManager.instance().clearCache(new DirectoryItemBrands());
        }

        if (!hotel.isShowDirectory() || (hasCustomSettings && customSettings.isShowDirectory())) {
            DirectoryManager.instance().clearCache(new DirectoryItemDefault());
        }

        if (!hotel.showOffers()) {
            OfferManager.instance().clearCache();
        }
        if (!hotel.isShowBookings()) {
            BookingsManager.instance().clearCache();
        }
    }

    /**
     * Clears the content managers' caches but not hotel, interests, filter or brand data; for the
     * hotel only the cached request of the checked hotel is dropped.
     */
    public void deleteCurrentLocalisedContent() {
        ActivitiesManager.instance().clearCache();
        DirectoryManager.instance().clearCache();
        OfferManager.instance().clearCache();
        ConventionManager.instance().clearCache();
        BookingsManager.instance().clearCache();
        PinboardManager.INSTANCE.clearCache();

        HotelManager.instance().clearVolleyRequestsCacheOfCheckedHotel();
    }
}
