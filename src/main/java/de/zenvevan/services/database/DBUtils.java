/*
 * Prepares the ActiveAndroid database at startup and removes database files left by older
 * releases. initializeActiveAndroidDataBase runs the steps in order. It opens ActiveAndroid first,
 * because later steps read its version or save models into it. If the 3.9.0 file existed and was
 * deleted, it carries the checked hotel and user token into the new database. It then clears the
 * Volley cache when the version stored in preferences is lower, and finally deletes every legacy
 * name.
 */
package de.zenvevan.services.database;

import android.content.Context;

import com.activeandroid.ActiveAndroid;

import de.zenvevan.data.Hotel;
import de.zenvevan.data.user.User;
import de.zenvevan.managers.PreferencesManager;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.database.managers.DBHotels;
import de.zenvevan.services.webservice.response.HotelRestResponse;
import de.zenvevan.services.webservice.volley.VolleyManager;
import de.zenvevan.utils.ApplicationProvider;

import timber.log.Timber;

public final class DBUtils {
    /**
     * These legacy file names are passed to Context.deleteDatabase. The 3.9.0 name is also the one
     * checked for migration.
     */
    private static final String OLD_DATABASE_NAME_2_6_0 = "database";
    private static final String OLD_DATABASE_NAME_ORM_2_6_0 = "ORMDatabase.db";
    private static final String OLD_DATABASE_NAME_ORM_3_0_1 = "ActiveAndroidORMDatabase.db";
    private static final String OLD_DATABASE_NAME_ORM_3_0_2 = "ActiveAndroidORMDatabase_3_0_2.db";
    private static final String OLD_DATABASE_NAME_ORM_3_0_4 = "ActiveAndroidORMDatabase_3_0_4.db";
    private static final String OLD_DATABASE_NAME_ORM_3_1_7 = "ActiveAndroidORMDatabase_3_1_7.db";
    private static final String OLD_DATABASE_NAME_ORM_3_5_0 = "ActiveAndroidORMDatabase_3_5_0.db";
    private static final String OLD_DATABASE_NAME_ORM_3_9_0 = "ActiveAndroidORMDatabase_3_9_0.db";

    public static void initializeActiveAndroidDataBase(Context context) {
        ActiveAndroid.initialize(context);
        ActiveAndroid.setLoggingEnabled(true);
        handleActiveAndroidOrmDatabaseMigrationAndDeleteTheOldScheme(OLD_DATABASE_NAME_ORM_3_9_0);
        clearAppCacheToHandleActiveAndroidOrmDatabaseMigration();
        clearOldDbFiles();
    }

    /**
     * Deletes the named database through Context.deleteDatabase and returns whether a file was
     * actually removed, which is false when none existed. The result is logged at error level
     * either way.
     */
    public static boolean shouldDeleteOldDataBaseFile(String databaseName) {
        boolean result = ApplicationProvider.context().deleteDatabase(databaseName);
        Timber.e("OLD database " + databaseName + " was deleted= " + result);
        return result;
    }

    /**
     * Return values are ignored, so names already gone cost nothing. OLD_DATABASE_NAME_ORM_3_9_0
     * has normally been removed already by the migration step that runs first.
     */
    public static void clearOldDbFiles() {
        ApplicationProvider.context().deleteDatabase(OLD_DATABASE_NAME_2_6_0);
        ApplicationProvider.context().deleteDatabase(OLD_DATABASE_NAME_ORM_2_6_0);
        ApplicationProvider.context().deleteDatabase(OLD_DATABASE_NAME_ORM_3_0_1);
        ApplicationProvider.context().deleteDatabase(OLD_DATABASE_NAME_ORM_3_0_2);
        ApplicationProvider.context().deleteDatabase(OLD_DATABASE_NAME_ORM_3_0_4);
        ApplicationProvider.context().deleteDatabase(OLD_DATABASE_NAME_ORM_3_1_7);
        ApplicationProvider.context().deleteDatabase(OLD_DATABASE_NAME_ORM_3_5_0);
        ApplicationProvider.context().deleteDatabase(OLD_DATABASE_NAME_ORM_3_9_0);
    }

    public static void handleActiveAndroidOrmDatabaseMigrationAndDeleteTheOldScheme(String oldDatabaseName) {
        if (shouldDeleteOldDataBaseFile(oldDatabaseName)) {
            // The cached checked-hotel response is read before the cache is cleared on the next
            // line. Reversing the order would lose the hotel.
            HotelRestResponse hotelRestResponse = VolleyManager.instance().getCache(CallbackType.HOTEL_CHECKED, HotelRestResponse.class);
            VolleyManager.instance().clearCache();

            // Keep the stored user token in the freshly created database
            String userToken = PreferencesManager.Companion.instance().getUserToken();
            if (userToken != null) {
                new User(userToken).save();
            }
            if (hotelRestResponse != null && hotelRestResponse.getHotel() != null) {
                Hotel hotel = hotelRestResponse.getHotel();
                new DBHotels().updateOrInsertCheckedHotel(hotel);
            }
            // Recording the current version here makes the following version check compare equal,
            // so the cache is not cleared a second time.
            PreferencesManager.Companion.instance().setPreferenceOrmActiveAndroidDataBaseVersion(ActiveAndroid.getDatabase().getVersion());
        }
    }

    public static void clearAppCacheToHandleActiveAndroidOrmDatabaseMigration() {
        int activeAndroidOrmDatabaseVersion = ActiveAndroid.getDatabase().getVersion();
        // For example, a stored 5 and a database version of 6 stores 6 and clears the Volley
        // cache. On the next start 6 < 6 is false and nothing happens.
        if (PreferencesManager.Companion.instance().getPreferenceOrmActiveAndroidDataBaseVersion() < activeAndroidOrmDatabaseVersion) {
            PreferencesManager.Companion.instance().setPreferenceOrmActiveAndroidDataBaseVersion(activeAndroidOrmDatabaseVersion);
            VolleyManager.instance().clearCache();
        }
    }
}
