/*
 * Names each kind of REST request and builds identifier keys from it. The name is joined by an
 * underscore to a request id, which is either passed in or taken from the user's language setting.
 */
package de.zenvevan.services.callbacks;

import de.zenvevan.managers.PreferencesManager;

public enum CallbackType {

    // User services
    USER_CREATE,
    USER_ACTIVATE,
    USER_SHOW,
    USER_ACCOUNT_LOGOUT,
    USER_PC_CADDIE_EXTERNAL_URL,
    USER_PC_CADDIE_LOGIN,
    USER_DELETE_PINBOARD_PROFILE,
    USER_UPDATE_PINBOARD_PROFILE,

    // Interests services
    INTERESTS_GET_ALL,
    INTERESTS_PUT,
    INTERESTS_USER_GET,

    // Hotels services
    HOTEL_SUGGEST,
    HOTEL_CHECKED,
    HOTEL_CHECK_IN,
    HOTEL_AUTO_CHECK_IN,
    HOTEL_CHECK_OUT,
    HOTELS_GROUP,

    // Convention services
    CONVENTION_LOG_IN,
    CONVENTION_LOG_OUT,
    CONVENTION_USER,
    CONVENTION_ACTIVITIES,

    // Activities services
    ACTIVITIES_GET,
    ACTIVITIES_GET_BY_DAYS,

    // Directory services
    DIRECTORY_GET,
    DIRECTORY_BRANDS_GET,
    OFFERS_GET,

    // PinBoard services
    PINBOARD_GET_ALL_POSTS,
    PINBOARD_GET_MY_POSTS,
    PINBOARD_SHOW_POST,
    PINBOARD_NEW_POST,
    PINBOARD_NEW_POST_ANSWER,
    PINBOARD_UPDATE_POST,

    // Booking services
    BOOKING_CREATE,
    BOOKINGS_GET_ALL,
    BOOKINGS_GET_UPCOMING,
    BOOKINGS_GET_CANCELLED,
    BOOKINGS_GET_PAST,
    BOOKING_CANCEL,
    BOOKING_GET,
    BOOKING_NEW,
    BOOKING_NEW_UPDATE_ONLY_FIELD_OPTIONS,

    BRAND_SHOW,

    BRAND_DIRECTORY_INFO,

    BUFFET_GET_CONFIG,
    BUFFET_PUT_MATCHES,
    BUFFET_GET_MATCHES,
    BUFFET_GET_STATISTICS,

    // Beacons services
    BEACONS_GET_ZONES;

    /**
     * Plain string concatenation: HOTEL_SUGGEST with "42" gives "HOTEL_SUGGEST_42", and a null id
     * gives "HOTEL_SUGGEST_null".
     */
    public String getUniqueIdentifierKey(String requestParamsId) {
        return this.name() + "_" + requestParamsId;
    }

    /**
     * Uses the stored user language as the id, so keys differ by language; e.g. DIRECTORY_GET with
     * language "en" gives "DIRECTORY_GET_en".
     */
    public String getUniqueIdentifierKey() {
        String requestParamsId = PreferencesManager.Companion.instance().getUserLanguage();
        return this.name() + "_" + requestParamsId;
    }
}
