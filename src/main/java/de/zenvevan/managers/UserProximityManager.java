package de.zenvevan.managers;

import android.location.Location;

import de.zenvevan.data.Hotel;

import java.lang.ref.WeakReference;

/**
 * Decides from the user's location whether the user is at the checked hotel ("close_proximity")
 * or away from it ("far_proximity"), stores that for the directory's proximity filter and tells
 * the listening screen when it changes.
 */
public class UserProximityManager {

    public interface OnUserProximityChangesListener {
        void onUserProximityChanged();
    }

    public static final String CLOSE_PROXIMITY = "close_proximity";
    public static final String FAR_PROXIMITY = "far_proximity";

    /**
     * A user within this distance of the hotel's coordinates is at the hotel.
     */
    static final float CLOSE_PROXIMITY_DISTANCE_METERS = 1000f;

    private static UserProximityManager sInstance;

    private WeakReference<OnUserProximityChangesListener> mListener;

    private UserProximityManager() {
    }

    public static UserProximityManager instance() {
        if (sInstance == null) {
            sInstance = new UserProximityManager();
        }
        return sInstance;
    }

    /**
     * The screen that shows proximity-filtered content; it replaces the one set before.
     */
    public void setOnUserProximityChangesListenerIfNecessary(OnUserProximityChangesListener listener) {
        if (mListener == null || mListener.get() != listener) {
            mListener = new WeakReference<>(listener);
        }
    }

    /**
     * A location at 0,0 counts as unknown, and so does a hotel without coordinates.
     */
    public void onLocationUpdateSucceed(Location location) {
        Hotel hotel = HotelManager.instance().getCheckedHotel();
        if (location == null || hotel == null || isUnknown(location.getLatitude(), location.getLongitude())
                || isUnknown(hotel.getLatitude(), hotel.getLongitude())) {
            updateProximityType(FAR_PROXIMITY);
            return;
        }
        float[] distance = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), hotel.getLatitude(), hotel.getLongitude(), distance);
        updateProximityType(distance[0] <= CLOSE_PROXIMITY_DISTANCE_METERS ? CLOSE_PROXIMITY : FAR_PROXIMITY);
    }

    /**
     * Without a location the user is not known to be at the hotel.
     */
    public void onLocationUpdateFailed() {
        updateProximityType(FAR_PROXIMITY);
    }

    private static boolean isUnknown(double latitude, double longitude) {
        return latitude == 0 && longitude == 0;
    }

    private void updateProximityType(String proximityType) {
        PreferencesManager preferencesManager = PreferencesManager.Companion.instance();
        if (proximityType.equals(preferencesManager.getPreferenceUserProximityTypeToHotel())) {
            return;
        }
        preferencesManager.savePreferenceUserProximityTypeToHotel(proximityType);
        OnUserProximityChangesListener listener = mListener == null ? null : mListener.get();
        if (listener != null) {
            listener.onUserProximityChanged();
        }
    }
}
