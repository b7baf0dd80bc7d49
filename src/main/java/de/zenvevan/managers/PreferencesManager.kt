/*
 * Keeps the app's settings and login data in one private SharedPreferences file, reached through a
 * singleton that instance() creates on its first call. Each property reads its key with a fixed
 * default, and each setter writes straight away with commit(). The utoken, reservation number and
 * PC caddie email and password go through Utils.encryptString on write and Utils.decryptString on
 * read, so they must only be read and written through these accessors. Key names are built from
 * ApplicationProvider.appPackage() when the companion object is initialised.
 */
package de.zenvevan.managers

import android.content.Context
import android.content.SharedPreferences
import android.location.Location

import de.zenvevan.utils.ApplicationProvider
import de.zenvevan.utils.Utils

import java.util.Locale

/**
 * The constructor is private, so callers must get the shared object from instance().
 */
class PreferencesManager private constructor() {
    /**
     * The file name comes from the app package, so ApplicationProvider.context() must be ready
     * before the first instance() call.
     */
    private val preferenceManager: SharedPreferences = ApplicationProvider.context().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

    /**
     * Returns true when the key is missing, so it stays true until setFirstStart() stores false.
     */
    val isFirstStart: Boolean
        get() = preferenceManager.getBoolean(PREFERENCE_FIRST_START, true)

    /**
     * Reads the device's default locale, for example "de", and ignores
     * preferenceCustomLanguageIdentifier.
     */
    val userLanguage: String
        get() {
            val locale = Locale.getDefault()
            return locale.language
        }

    /**
     * Both values must be non-empty. After clearPCCaddieCredentials() writes "" to both, this
     * returns false.
     */
    val isPCCaddieConfigured: Boolean
        get() {
            val token = preferenceManager.getString(PREFERENCE_PC_CADDIE_LOGIN_TOKEN, null)
            val initVector = preferenceManager.getString(PREFERENCE_PC_CADDIE_LOGIN_INIT_VECTOR, null)
            return !Utils.isNullOrEmpty(token) && !Utils.isNullOrEmpty(initVector)
        }

    /**
     * Returns "" when the key is missing, while isPCCaddieConfigured reads the same key with a
     * null default.
     */
    val pcCaddieLoginToken: String?
        get() = preferenceManager.getString(PREFERENCE_PC_CADDIE_LOGIN_TOKEN, "")

    val pcCaddieLoginInitVector: String?
        get() = preferenceManager.getString(PREFERENCE_PC_CADDIE_LOGIN_INIT_VECTOR, "")

    /**
     * Stored as plain text, unlike utoken. Setting null removes the key, so hasInvalidUserToken()
     * then returns true.
     */
    var userToken: String?
        get() = preferenceManager.getString(PREFERENCE_USER_TOKEN, null)
        set(userToken) {
            preferenceManager.edit().putString(PREFERENCE_USER_TOKEN, userToken).commit()
        }

    /**
     * The stored string is the cipher text from Utils.encryptString. Reading works only with the
     * same CIPHER, KEY and SALT used for writing, so values saved before any change to those
     * constants will not decrypt to what was stored.
     */
    var utoken: String?
        get() {
            val cipherTextBase64 = preferenceManager.getString(PREFERENCE_UTOKEN, null)
            return Utils.decryptString(CIPHER, KEY, cipherTextBase64, SALT)
        }
        set(utoken) {
            preferenceManager.edit().putString(PREFERENCE_UTOKEN, Utils.encryptString(CIPHER, KEY, utoken, SALT)).commit()
        }

    var reservationNumber: String?
        get() {
            val cipherTextBase64 = preferenceManager.getString(PREFERENCE_RESERVATION_NUMBER, null)
            return Utils.decryptString(CIPHER, KEY, cipherTextBase64, SALT)
        }
        set(number) {
            preferenceManager.edit().putString(PREFERENCE_RESERVATION_NUMBER, Utils.encryptString(CIPHER, KEY, number, SALT)).commit()
        }

    /**
     * clearPCCaddieCredentials() stores a raw "" under this key without encrypting it, so after a
     * clear this getter passes "" to decryptString.
     */
    var pcCaddieUserEmail: String?
        get() {
            val cipherTextBase64 = preferenceManager.getString(PREFERENCE_PC_CADDIE_EMAIL, null)
            return Utils.decryptString(CIPHER, KEY, cipherTextBase64, SALT)
        }
        set(email) {
            val cipherTextBase64 = Utils.encryptString(CIPHER, KEY, email, SALT)
            preferenceManager.edit().putString(PREFERENCE_PC_CADDIE_EMAIL, cipherTextBase64).commit()
        }

    var pcCaddiePassword: String?
        get() {
            val cipherTextBase64 = preferenceManager.getString(PREFERENCE_PC_CADDIE_PASS, null)
            return Utils.decryptString(CIPHER, KEY, cipherTextBase64, SALT)
        }
        set(password) {
            preferenceManager.edit().putString(PREFERENCE_PC_CADDIE_PASS, Utils.encryptString(CIPHER, KEY, password, SALT)).commit()
        }

    /**
     * Returns "" rather than null when no registration id has been saved.
     */
    var preferenceGcmRegistrationId: String?
        get() = preferenceManager.getString(PREFERENCE_GCM_REGISTRATION_ID, "")
        set(registrationId) {
            preferenceManager.edit().putString(PREFERENCE_GCM_REGISTRATION_ID, registrationId).commit()
        }

    /**
     * Integer.MIN_VALUE marks that no version has been stored yet.
     */
    var preferenceOrmActiveAndroidDataBaseVersion: Int
        get() = preferenceManager.getInt(PREFERENCE_ACTIVE_ANDROID_ORM_DATABASE_CURRENT_VERSION, Integer.MIN_VALUE)
        set(ormDatabaseVersion) {
            preferenceManager.edit().putInt(PREFERENCE_ACTIVE_ANDROID_ORM_DATABASE_CURRENT_VERSION, ormDatabaseVersion).commit()
        }

    /**
     * Returns null when unset. Writing null removes the key again.
     */
    var preferenceCustomLanguageIdentifier: String?
        get() = preferenceManager.getString(PREFERENCE_CUSTOM_LANGUAGE_IDENTIFIER, null)
        set(languageIdentifier) {
            preferenceManager.edit().putString(PREFERENCE_CUSTOM_LANGUAGE_IDENTIFIER, languageIdentifier).commit()
        }

    /**
     * Coordinates are stored as strings by savePreferenceUserLocation(). A missing or unparseable
     * value becomes 0.0, so a location that was never saved comes back as latitude 0.0, longitude
     * 0.0. The Location has an empty provider name.
     */
    val preferenceUserLocation: Location
        get() {
            val latitude = preferenceManager.getString(PREFERENCE_USER_LOCATION_LAT, null)
            val longitude = preferenceManager.getString(PREFERENCE_USER_LOCATION_LNG, null)
            val location = Location("")
            val latitudeValue = Utils.convertStringToDouble(latitude)
            location.latitude = if (latitudeValue != null) latitudeValue.toDouble() else 0.0
            val longitudeValue = Utils.convertStringToDouble(longitude)
            location.longitude = if (longitudeValue != null) longitudeValue.toDouble() else 0.0
            return location
        }

    /**
     * Only "close_proximity" is passed through. A missing key or any other stored text, such as
     * "near", yields "far_proximity".
     */
    val preferenceUserProximityTypeToHotel: String
        get() {
            val preferenceProximity = preferenceManager.getString(PREFERENCE_USER_PROXIMITY_TYPE_TO_HOTEL, "far_proximity")

            when (preferenceProximity) {
                "close_proximity" -> return "close_proximity"
            }

            return "far_proximity"
        }

    /**
     * Enabled by default until false is stored.
     */
    var isScheduleFavoriteActivitiesEnabled: Boolean
        get() = preferenceManager.getBoolean(PREFERENCE_SCHEDULE_FAVORITE_ACTIVITIES_NOTIFICATION, true)
        set(isScheduleFavoriteActivitiesEnabled) {
            preferenceManager.edit().putBoolean(PREFERENCE_SCHEDULE_FAVORITE_ACTIVITIES_NOTIFICATION, isScheduleFavoriteActivitiesEnabled).commit()
        }

    /**
     * Tracking counts as enabled unless true has been stored here.
     */
    var isGATrackingDisabled: Boolean
        get() = preferenceManager.getBoolean(PREFERENCE_GA_TRACKING_DISABLED, false)
        set(isTrackingDisabled) {
            preferenceManager.edit().putBoolean(PREFERENCE_GA_TRACKING_DISABLED, isTrackingDisabled).commit()
        }

    fun setFirstStart() {
        preferenceManager.edit().putBoolean(PREFERENCE_FIRST_START, false).commit()
    }

    /**
     * Only a missing token counts as invalid. An empty string stored as the token does not.
     */
    fun hasInvalidUserToken(): Boolean {
        return userToken == null
    }

    /**
     * Writes "" to all four keys instead of removing them, all in one commit.
     */
    fun clearPCCaddieCredentials() {
        val editor = preferenceManager.edit()
        editor.putString(PREFERENCE_PC_CADDIE_EMAIL, "")
        editor.putString(PREFERENCE_PC_CADDIE_PASS, "")
        editor.putString(PREFERENCE_PC_CADDIE_LOGIN_INIT_VECTOR, "")
        editor.putString(PREFERENCE_PC_CADDIE_LOGIN_TOKEN, "")
        editor.commit()
    }

    /**
     * The init vector and token are saved in one commit, so isPCCaddieConfigured sees both
     * together. The email and password are left as they are.
     */
    fun savePCCaddieCredentials(initVector: String, token: String) {
        val editor = preferenceManager.edit()
        editor.putString(PREFERENCE_PC_CADDIE_LOGIN_INIT_VECTOR, initVector)
        editor.putString(PREFERENCE_PC_CADDIE_LOGIN_TOKEN, token)
        editor.commit()
    }


    /**
     * A null location writes null for both keys, which removes them, so the getter then returns
     * 0.0, 0.0.
     */
    fun savePreferenceUserLocation(location: Location?) {
        var latitude: String? = null
        var longitude: String? = null
        if (location != null) {
            latitude = location.latitude.toString()
            longitude = location.longitude.toString()
        }

        val editor = preferenceManager.edit()
        editor.putString(PREFERENCE_USER_LOCATION_LAT, latitude)
        editor.putString(PREFERENCE_USER_LOCATION_LNG, longitude)
        editor.commit()
    }

    /**
     * The value is not checked here. The getter turns anything other than "close_proximity" into
     * "far_proximity".
     */
    fun savePreferenceUserProximityTypeToHotel(proximityType: String) {
        preferenceManager.edit().putString(PREFERENCE_USER_PROXIMITY_TYPE_TO_HOTEL, proximityType).commit()
    }

    /**
     * These strings are the stored key names. Some have a leading or trailing dot and some do not,
     * and changing any of them leaves values saved under the old name unreachable.
     */
    companion object {

        val PREFERENCE_FIRST_START = ApplicationProvider.appPackage() + ".preference.first.app.start"
        val PREFERENCE_PC_CADDIE_LOGIN_INIT_VECTOR = ApplicationProvider.appPackage() + ".pc.caddie.init.vector."
        val PREFERENCE_PC_CADDIE_LOGIN_TOKEN = ApplicationProvider.appPackage() + ".pc.caddie.token"
        val PREFERENCE_PC_CADDIE_EMAIL = ApplicationProvider.appPackage() + ".pc.caddie.email."
        val PREFERENCE_PC_CADDIE_PASS = ApplicationProvider.appPackage() + ".pc.caddie.pass"
        val PREFERENCE_GCM_REGISTRATION_ID = ApplicationProvider.appPackage() + "gcm.registration.id"
        val PREFERENCE_ACTIVE_ANDROID_ORM_DATABASE_CURRENT_VERSION = ApplicationProvider.appPackage() + "active.android.orm.database.version"
        val PREFERENCE_CUSTOM_LANGUAGE_IDENTIFIER = ApplicationProvider.appPackage() + "custom.language.identifier"
        val PREFERENCE_USER_LOCATION_LAT = ApplicationProvider.appPackage() + "user.location.latitude"
        val PREFERENCE_USER_LOCATION_LNG = ApplicationProvider.appPackage() + "user.location.longitude"
        val PREFERENCE_USER_PROXIMITY_TYPE_TO_HOTEL = ApplicationProvider.appPackage() + "user.proximity.type.to.hotel"
        val PREFERENCE_SCHEDULE_FAVORITE_ACTIVITIES_NOTIFICATION = ApplicationProvider.appPackage() + "schedule.favorite.activities.local.notification"
        val PREFERENCE_GA_TRACKING_DISABLED = ApplicationProvider.appPackage() + "ga.tracking.disabled"
        private val PREFERENCE_NAME = ApplicationProvider.appPackage() + ".preferences"

        private val PREFERENCE_USER_TOKEN = ApplicationProvider.appPackage() + ".pref.user.token"
        private val PREFERENCE_UTOKEN = ApplicationProvider.appPackage() + ".pref.utoken"
        private val PREFERENCE_RESERVATION_NUMBER = ApplicationProvider.appPackage() + ".pref.reservation.number"

        /**
         * The four encrypted accessors share these three values, and encryption and decryption
         * must use the same ones.
         */
        private val KEY = "<ENCRYPTION_KEY>"
        private val SALT = "<ENCRYPTION_SALT>"
        private val CIPHER = "AES/ECB/PKCS5padding"

        private var instance: PreferencesManager? = null


        /**
         * Creates the manager on the first call and returns that same object on every later call.
         */
        fun instance(): PreferencesManager {
            if (instance == null) {
                instance = PreferencesManager()
            }
            return instance as PreferencesManager
        }
    }
}
