/*
 * Sends analytics to two backends at once: Google Analytics through one static Tracker, and
 * Firebase Analytics through one static FirebaseAnalytics instance. startTracker creates both, and
 * it must run before any other tracking method, because trackEvent, trackScreenName,
 * setCustomDimension and setFirebaseUserId use those fields without null checks. Event helpers
 * build a category string, either from a given prefix or from an object's simple class name, and
 * pass it to trackEvent. Screen helpers pass their name to trackScreenName. The public constants
 * are screen names, actions and category prefixes for callers, and two of them are format patterns
 * with %s.
 */
package de.zenvevan.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.zenvevan.data.BaseObjects;
import de.zenvevan.extensions.StringExtKt;
import de.zenvevan.managers.PreferencesManager;

import timber.log.Timber;

public class GAUtils {

    public static final String START_SCREEN = "Start Screen";
    public static final String SEARCH_SCREEN = "Search Screen";
    public static final String MAPS_SCREEN = "Maps Screen";
    public static final String FILTER_SCREEN = "Filter Screen";
    public static final String FORUM_SCREEN = "Forum Screen";
    public static final String BRAND_START_SCREEN = "Brand Start Screen";
    public static final String BRAND_DIRECTORY_SCREEN = "Brand Directory Screen";
    /**
     * trackDetailsScreen fills this pattern with the category and then the name, so "Offer" and
     * "Spa" give "Offer Detail Screen - Spa".
     */
    public static final String DETAILS_SCREEN = "%s Detail Screen - %s";
    public static final String SUGGEST_NEW_PROPERTY_SCREEN = "Suggest new Property Screen";
    public static final String INTERESTS_SCREEN = "Interests Screen";
    public static final String PREFERENCES_SCREEN = "Preferences Screen";
    public static final String CALL_SCREEN = "Call Screen";
    public static final String TOS_SCREEN = "TOS Screen";
    public static final String CONTACT_SCREEN = "Contact Screen";
    public static final String ABOUT_SCREEN = "About Screen";
    public static final String ACTION_DETAIL_SCREEN_OPENED = "Detail screen opened";
    public static final String ACTION_MAP_BUTTON_CLICKED = "Map button clicked";
    public static final String ACTION_WEBSITE_BUTTON_CLICKED = "Website button clicked";
    public static final String ACTION_PHONE_BUTTON_CLICKED = "Phone button clicked";
    /**
     * Its single %s must be filled by the caller before the string is sent as an action.
     */
    public static final String ACTION_FAVORITE_BUTTON_CLICKED = "Favorite button %s";
    public static final String ACTION_EMAIL_BUTTON_CLICKED = "Email button clicked";
    public static final String ACTION_SHARE_BUTTON_CLICKED = "Share button clicked";
    public static final String ACTION_DOWNLOAD_BUTTON_CLICKED = "Download button clicked";
    public static final String APP_START = "App Start";
    public static final String ACTION_OPENED = "opened";
    public static final String ACTION_SEEN = "seen";
    public static final String ACTION_SHOWN = "shown";
    public static final String ACTION_ENABLED = "enabled";
    public static final String ACTION_DISABLED = "disabled";
    public static final String ACTION_TAPPED = "tapped";
    public static final String ACTION_PUSH_NOTIFICATION_OPENED = "Push notification opened";
    public static final String ACTION_SENT = "Sent";
    public static final String DIRECTORY_LIST_SCREEN = "Directory List Screen";
    public static final String OFFERS_LIST_SCREEN = "Offer List Screen";
    public static final String ACTIVITY_LIST_SCREEN = "Activity List Screen";
    public static final String BOOKINGS_LIST_SCREEN = "Bookings List Screen";
    public static final String BRANDS_LIST_SCREEN = "Brands List Screen";
    public static final String HOTEL_LIST_SCREEN = "Property List Screen";
    public static final String RECOMMENDATION_MAIL = "Recommendation Mail";
    public static final String CATEGORY_PREFIX_ACTIVITIES = "Activities";
    public static final String CATEGORY_PREFIX_DIRECTORY = "Directory";
    public static final String CATEGORY_PREFIX_BRAND_DIRECTORY = "Brand Directory";
    public static final String CATEGORY_PREFIX_OFFERS = "Offers";
    public static final String CATEGORY_PREFIX_BOOKING = "Booking";
    public static final String CATEGORY_PREFIX_BOOKINGS = "Bookings";
    public static final String CATEGORY_BEACON = "Beacon";
    public static final String CATEGORY_PREFIX_START = "Start";

    /**
     * Stays null until startTracker runs, and every Google Analytics sender in the class uses it.
     */
    private static Tracker mTracker;
    private static final String FIREBASE_ACTION = "action";
    private static final String FIREBASE_CATEGORY = "category";
    private static final String FIREBASE_EVENT_TRACKING = "event_tracking";
    private static final String FIREBASE_HOTEL_METRIC = "venue";
    private static final String FIREBASE_HOTEL_ID_METRIC = "venue_id";
    private static final String FIREBASE_LABEL = "label";
    private static final String FIREBASE_VALUE = "value";

    /**
     * Stays null until startTracker runs; setGATrackingOptOut checks it for null, but the other
     * senders do not.
     */
    private static FirebaseAnalytics firebaseAnalytics;

    /**
     * Each backend is created only once, so repeated calls keep the first tracking ID. The
     * dispatch period is 20 seconds and the session timeout is 60 * 30 = 1800 seconds. IP
     * anonymization is on for every hit from this tracker.
     */
    public static void startTracker(Application app, String trackingId) {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(app);
            // Set dispatch period.
            analytics.setLocalDispatchPeriod(20);
            // Verbose log level
            GoogleAnalytics.getInstance(app).getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
            mTracker = analytics.newTracker(trackingId);
            mTracker.setSessionTimeout(60 * 30);  // 30 minutes
            mTracker.setAnonymizeIp(true);
        }
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(app);
        }

        // The saved opt-out is re-read on every call, and it runs after both instances exist so
        // that Firebase collection is switched too; setGATrackingOptOut skips Firebase while
        // firebaseAnalytics is null.
        setGATrackingOptOut(PreferencesManager.Companion.instance().isGATrackingDisabled());
    }

    public static void setFirebaseUserId(String userId) {
        firebaseAnalytics.setUserId(userId);
    }

    /**
     * true sets the Google Analytics app opt-out and disables Firebase collection; false
     * re-enables both.
     */
    public static void setGATrackingOptOut(boolean isOptedOut) {
        GoogleAnalytics.getInstance(ApplicationProvider.context()).setAppOptOut(isOptedOut);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.setAnalyticsCollectionEnabled(!isOptedOut);
        }
    }

    /**
     * Sends the same category, action, label and value to both backends. Firebase gets them as
     * parameters of a single "event_tracking" event, not as separate event names.
     */
    public static void trackEvent(String category, String action, String label, long value) {
        mTracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action)
                .setLabel(label).setValue(value).build());

        Timber.e("++++++ CATEGORY = " + category);
        Timber.e("++++++ action = " + action);
        Timber.e("++++++ label = " + label);

        Bundle bundle = new Bundle();
        bundle.putString(FIREBASE_CATEGORY, category);
        bundle.putString(FIREBASE_ACTION, action);
        bundle.putString(FIREBASE_LABEL, label);
        bundle.putLong(FIREBASE_VALUE, value);

        firebaseAnalytics.logEvent(FIREBASE_EVENT_TRACKING, bundle);
    }

    /**
     * The screen name is cleared right after the screen view is sent, because a name set on the
     * Tracker would otherwise stay attached to later hits such as events.
     */
    public static void trackScreenName(String screenName, android.app.Activity activity) {
        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.setScreenName(null);
        Timber.e("++++++ ScreenName = " + screenName);

        firebaseAnalytics.setCurrentScreen(activity, screenName, null);
    }

    /**
     * The category is the object's simple class name, so an instance of a class named Booking
     * gives "Booking Detail Screen - " followed by the name.
     */
    public static void trackDetailsScreenForBaseObject(BaseObjects dataObject, String name, android.app.Activity activity) {
        String categoryName = getCategoryNameForObject(dataObject);

        trackDetailsScreen(categoryName, name, activity);
    }

    public static void trackDetailsScreen(String objectCategoryName, String name, android.app.Activity activity) {
        String screenName =
                String.format(DETAILS_SCREEN, objectCategoryName, name);

        GAUtils.trackScreenName(screenName, activity);
        Timber.e("++++++ DETAILS = " + screenName);
    }

    public static void setCustomDimension(String name, String id) {

        // Google Analytics gets the name as custom dimension index 1, attached to an app view hit.
        // The id goes only to Firebase, which stores both values as the user properties "venue"
        // and "venue_id".
        mTracker.send(new HitBuilders
                .AppViewBuilder()
                .setCustomDimension(1, name)
                .build());

        firebaseAnalytics.setUserProperty(FIREBASE_HOTEL_METRIC, name);
        firebaseAnalytics.setUserProperty(FIREBASE_HOTEL_ID_METRIC, id);
    }

    /**
     * A null prefix leaves the class name alone. Otherwise the prefix passes through
     * formatStringWithCapitalizedWords and is joined with a space, so an Offer object with
     * CATEGORY_PREFIX_OFFERS gives the formatted prefix, a space, then "Offer".
     */
    public static void trackObjectEvent(Object object, String categoryPrefix, String action, String label, long value) {
        String categoryName = getCategoryNameForObject(object);

        String prefix = categoryPrefix == null ? "" : StringExtKt.formatStringWithCapitalizedWords(categoryPrefix) + " ";
        String category = prefix + categoryName;

        GAUtils.trackEvent(category, action, label, value);
    }

    /**
     * getSimpleName drops the package and returns an empty string for anonymous classes; a null
     * object throws NullPointerException.
     */
    public static String getCategoryNameForObject(Object object) {
        return object.getClass().getSimpleName();
    }
}
