/*
 * Supplies the device's coordinates through a lazily created singleton that wraps a Google Play
 * services fused-location client. A caller passes a listener to loadLocation, which checks that a
 * network or GPS provider is on and then either starts high-accuracy updates at once or connects
 * the client so that onConnected starts them. The first update stores the position in memory and
 * in preferences, stamps the poll time, marks coordinates as available, notifies the listener on
 * the UI thread and stops further updates. Each failure path (no provider, no fine-location
 * permission, suspended or failed connection) resets the coordinates to -1, clears the stored
 * location and reports an error string on the UI thread.
 */
package de.zenvevan.managers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import de.zenvevan.R;
import de.zenvevan.utils.ApplicationProvider;
import de.zenvevan.utils.Constants;
import de.zenvevan.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import timber.log.Timber;

public class LocationProvider implements LocationListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Created on the first instance() call and reused for the life of the process.
     */
    private static LocationProvider sInstance;

    /**
     * -1.0 is the "no location" value, also written back by saveInvalidLocation on every error.
     */
    private double mLatitude = -1.0d;
    private double mLongitude = -1.0d;
    /**
     * Cleared by loadLocation and by instance() once the last fix is over an hour old, and set
     * only when an update arrives, so it says whether the coordinates are fresh, not whether any
     * are stored.
     */
    private boolean mHaveCoordinates = false;
    /**
     * Null until the first fix; instance() compares it with the current time.
     */
    private Calendar mLastLocationPoll;

    // Define an object that holds accuracy and frequency parameters
    private LocationRequest mLocationRequest = LocationRequest.create();

    private com.google.android.gms.common.api.GoogleApiClient mLocationClient;

    /**
     * Held weakly so this long-lived singleton does not keep a screen alive; once the referent is
     * collected, callbacks are skipped.
     */
    private WeakReference<OnLocationFound> mLocationListener;


    /**
     * Both methods are called on the UI thread, and only for the listener given to the latest
     * loadLocation call.
     */
    public interface OnLocationFound {
        void onLocationNotFoundError(String message);
        void onLocationFound(Location loc);
    }

    /**
     * The first call seeds latitude and longitude from the location cached in preferences but
     * leaves haveCoordinates false. Later calls clear the flag when there has been no fix yet or
     * the last fix is older than an hour, e.g. a fix at 10:00 and a call at 11:30 gives 90 minutes
     * > 60, so the flag is cleared while the old coordinates stay readable.
     */
    public static LocationProvider instance() {
        if (sInstance == null) {
            sInstance = new LocationProvider();
            //get cached location
            Location userLocation = PreferencesManager.Companion.instance().getPreferenceUserLocation();
            sInstance.setLatitude(userLocation.getLatitude());
            sInstance.setLongitude(userLocation.getLongitude());
        } else {
            if (sInstance.getLastLocationPoll() == null ||
                    Calendar.getInstance().getTimeInMillis() -
                            sInstance.getLastLocationPoll().getTimeInMillis() > Constants.MILLISECONDS_IN_HOUR) {
                sInstance.setHaveCoordinates(false);
            }
        }
        return sInstance;
    }

    /**
     * Registers this object for both connection callbacks; the client is not connected here but in
     * loadLocation.
     */
    private LocationProvider() {
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationClient = new GoogleApiClient.Builder(ApplicationProvider.context())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();


    }

    /**
     * After this, pending success or error callbacks find no listener and do nothing.
     */
    public void resetLocationListener() {
        mLocationListener = null;
    }

    public boolean haveCoordinates() {
        return mHaveCoordinates;
    }

    private Calendar getLastLocationPoll() {
        return mLastLocationPoll;
    }

    private synchronized void setHaveCoordinates(boolean mHaveCoordinates) {
        this.mHaveCoordinates = mHaveCoordinates;
    }

    public synchronized double getLatitude() {
        return mLatitude;
    }

    private synchronized void setLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
    }

    public synchronized double getLongitude() {
        return mLongitude;
    }

    private synchronized void setLongitude(double mLongitude) {
        this.mLongitude = mLongitude;
    }

    /**
     * Each call replaces the previous listener, so only the most recent caller hears the result.
     */
    public void loadLocation(OnLocationFound locationFoundListener) {
        mHaveCoordinates = false;
        mLocationListener = new WeakReference<>(locationFoundListener);

        if(!isLocationServiceEnabled()) {
            Timber.e("NO PROVIDER ACTIVE");
            handleLocationNotDeterminedError();
            return;
        }
        // When not connected, connect() leads to onConnected, which starts the updates; the error
        // callbacks fire if the connection fails or is suspended.
        if (mLocationClient.isConnected()) {
            startLocationUpdates();
        } else {
            mLocationClient.connect();
        }
    }

    public boolean isLocationServiceEnabled() {
        LocationManager locationManager = (LocationManager) ApplicationProvider
                .context().getSystemService(Context.LOCATION_SERVICE);

        Timber.e("Load location GPS " + locationManager.isProviderEnabled(
                LocationManager.GPS_PROVIDER));
        Timber.e("Load location Network " + locationManager.isProviderEnabled(
                LocationManager.NETWORK_PROVIDER));

        // True when at least one of the two providers is enabled; both are also queried above only
        // for logging.
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Saves the location, stamps the poll time and sets the flag before notifying, so the listener
     * already sees getLatitude, getLongitude and haveCoordinates updated.
     */
    private void handleLocationFound(Location location) {
        if (location != null) {
            Timber.e("LOCATION FOUND have location [" + location.getProvider() + " lat:"
                    + location.getLatitude() + " lng:" + location.getLongitude() + " acc:" + location.getAccuracy() + "]");
            saveValidLocation(location);
            mLastLocationPoll = Calendar.getInstance();
            mHaveCoordinates = true;
            sendLocationFoundCallbackOnMainThread(location);
            // Removing updates after the first fix makes each loadLocation a one-shot request.
            stopLocationUpdates();
        }
    }

    private void startLocationUpdates() {
        // Only the fine-location permission is checked; without it the error path runs and no
        // updates are requested.
        if (ActivityCompat.checkSelfPermission(ApplicationProvider.context(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //TODO ask for permission
            handleLocationNotDeterminedError();
            return;
        }
        // Updates arrive in onLocationChanged because this object is passed as the listener.
        LocationServices.FusedLocationApi.requestLocationUpdates(mLocationClient,
                mLocationRequest, this);
    }

    private void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(mLocationClient, this);
    }

    /**
     * Clears the coordinates right away but posts the listener call to the UI thread.
     */
    private void handleLocationNotDeterminedError() {
        saveInvalidLocation();
        Utils.runOnUIThread(() -> {
            if (mLocationListener != null) {
                OnLocationFound listener = mLocationListener.get();
                if (listener != null) {
                    listener.onLocationNotFoundError(ApplicationProvider.context()
                            .getString(R.string.error_location_unable_get));
                }
            }
        });
    }

    private void saveInvalidLocation() {
        setLatitude(-1.0d);
        setLongitude(-1.0d);
        // Saving null clears the cached location that instance() reads on first creation.
        PreferencesManager.Companion.instance().savePreferenceUserLocation(null);
    }

    private void saveValidLocation(Location loc) {
        setLatitude(loc.getLatitude());
        setLongitude(loc.getLongitude());
        // Persisted so the next process start can seed coordinates in instance().
        PreferencesManager.Companion.instance().savePreferenceUserLocation(loc);
    }

    private void sendLocationFoundCallbackOnMainThread(final Location location) {
        Utils.runOnUIThread(() -> {
            if (mLocationListener != null) {
                OnLocationFound listener = mLocationListener.get();

                if (listener != null) {
                    Timber.e("LOCATION send location " + listener);
                    listener.onLocationFound(location);
                }
            }
        });
    }

    // ConnectionCallbacks
    @Override
    public void onConnected(Bundle arg0) {
        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Timber.e("GoogleApiClient connection has been suspend");
        handleLocationNotDeterminedError();
    }

    // OnConnectionFailedListener
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Timber.e("GoogleApiClient connection has failed");
        handleLocationNotDeterminedError();
    }

    /**
     * Each delivered location goes through handleLocationFound, which stops updates after handling
     * it.
     */
    @Override
    public void onLocationChanged(Location location) {
        Timber.e("LOCATION CHANGED " + location.getProvider());
        handleLocationFound(location);
    }
}
