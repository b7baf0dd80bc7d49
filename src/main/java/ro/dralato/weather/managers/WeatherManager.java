/*
 * Fetches a weather feed over HTTP on one background thread, parses it with Gson and hands the
 * result to WeatherUpdateListener callbacks posted to the main thread. The last good answer, its
 * URL and its time are kept in fields and mirrored into a private preferences file, from which
 * initWeatherManagerWithApplicationContext restores them. Calls for a URL that is already being
 * fetched wait in mPendingListeners, and the one request answers them all.
 * initWeatherManagerWithApplicationContext must run first: without a context the error texts are
 * empty and nothing is stored.
 */
package ro.dralato.weather.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ro.dralato.weather.R;
import ro.dralato.weather.managers.interfaces.WeatherDetailsBackgroundListener;
import ro.dralato.weather.managers.interfaces.WeatherUpdateListener;
import ro.dralato.weather.service.webservice.model.Weather;
import ro.dralato.weather.utils.DateUtils;

/**
 * Loads the weather feed of a URL, keeps the last answer (in memory and in its own preferences, so
 * it is shown offline) and tells the listeners on the main thread. An answer younger than
 * MAX_AGE_MILLIS is reused without a request.
 */
public class WeatherManager {

    /**
     * Thirty minutes: an answer loaded at 10:00 is reused by calls until just before 10:30.
     */
    static final long MAX_AGE_MILLIS = 30 * DateUtils.ONE_MINUTE;
    /**
     * Applies to connecting and, separately, to each read, so a slow body can take longer than 20
     * s in all.
     */
    private static final int TIMEOUT_MILLIS = 20000;
    private static final String PREFERENCES_NAME = "ro.dralato.weather";
    private static final String KEY_URL = "weather.url";
    private static final String KEY_JSON = "weather.json";
    private static final String KEY_TIME = "weather.time";

    /**
     * Offset of the weather location's time zone from UTC, in milliseconds.
     */
    private static long sTimeZoneOffset;

    private static WeatherManager sInstance;

    /**
     * Snake_case keys map to the camelCase fields, e.g. temperature_max to temperatureMax; a date
     * not in DATE_TIME_LONG_FORMAT fails the whole parse.
     */
    private final Gson mGson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setDateFormat(DateUtils.DATE_TIME_LONG_FORMAT)
            .create();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps a URL to the listeners waiting for its request; a key exists from the start of a
     * request until finishRequest removes it. The caller's thread and the main thread both touch
     * it, hence the locks.
     */
    private final Map<String, List<WeatherUpdateListener>> mPendingListeners = new HashMap<>();

    private Context mApplicationContext;
    private String mLastUrl;
    private Weather mLastWeather;
    private long mLastWeatherTime;
    private WeatherDetailsBackgroundListener mWeatherDetailsBackgroundListener;

    private WeatherManager() {
    }

    public static synchronized WeatherManager instance() {
        if (sInstance == null) {
            sInstance = new WeatherManager();
        }
        return sInstance;
    }

    public static long getTimeZoneOffset() {
        return sTimeZoneOffset;
    }

    public static void setTimeZoneOffset(long timeZoneOffset) {
        sTimeZoneOffset = timeZoneOffset;
    }

    /**
     * The context whose resources (and locale) the weather texts use; the stored answer is read
     * back from its preferences.
     */
    public void initWeatherManagerWithApplicationContext(Context context) {
        mApplicationContext = context;
        // Runs only when nothing is in memory, so a later call with another context keeps the
        // newer weather. The stored time is restored with the answer, so a restored weather is
        // reused only within MAX_AGE_MILLIS of its original load.
        if (mLastWeather == null) {
            SharedPreferences preferences = getPreferences();
            String json = preferences.getString(KEY_JSON, null);
            if (json != null) {
                // Parsed again from the stored text; if that fails, mLastWeather stays null while
                // the URL and time are still restored.
                mLastWeather = parse(json);
                mLastUrl = preferences.getString(KEY_URL, null);
                mLastWeatherTime = preferences.getLong(KEY_TIME, 0);
            }
        }
    }

    public Context getApplicationContext() {
        return mApplicationContext;
    }

    /**
     * The URL of the last loaded weather; null before the first load or after resetWeatherData.
     */
    public String getLastUrl() {
        return mLastUrl;
    }

    public void setWeatherDetailsBackgroundListener(WeatherDetailsBackgroundListener listener) {
        mWeatherDetailsBackgroundListener = listener;
    }

    public WeatherDetailsBackgroundListener getWeatherDetailsBackgroundListener() {
        return mWeatherDetailsBackgroundListener;
    }

    /**
     * The listener is told once, on the main thread: the stored weather of this URL when it is
     * fresh, else the answer of a new request. A failed request falls back to the stored weather
     * of the URL, or reports an error.
     */
    public void loadWeatherDataWithUrl(String url, WeatherUpdateListener listener) {
        // Reported through the main handler, so this method never calls the listener directly.
        if (url == null || url.isEmpty()) {
            deliverError(listener, getString(R.string.weather_not_available));
            return;
        }
        // E.g. a call 29 minutes after the last load of this URL is answered from memory; one 31
        // minutes after starts a request.
        if (url.equals(mLastUrl) && mLastWeather != null && System.currentTimeMillis() - mLastWeatherTime < MAX_AGE_MILLIS) {
            // Copied to a local so the posted callback delivers this weather even if
            // resetWeatherData runs first.
            final Weather weather = mLastWeather;
            mMainHandler.post(() -> listener.onWeatherUpdatedSuccess(weather));
            return;
        }
        synchronized (mPendingListeners) {
            List<WeatherUpdateListener> listeners = mPendingListeners.get(url);
            // A request for this URL is already running: the listener joins it and finishRequest
            // answers it with the rest.
            if (listeners != null) {
                listeners.add(listener);
                return;
            }
            listeners = new ArrayList<>();
            listeners.add(listener);
            mPendingListeners.put(url, listeners);
        }
        final String errorMessage = getString(R.string.weather_not_available);
        mExecutor.execute(() -> {
            String json = request(url);
            Weather weather = json == null ? null : parse(json);
            // The result goes back to the main thread, where finishRequest writes all the fields.
            mMainHandler.post(() -> finishRequest(url, json, weather, errorMessage));
        });
    }

    /**
     * Forgets the stored weather, e.g. when the language or the checked hotel changes.
     */
    public void resetWeatherData() {
        mLastUrl = null;
        mLastWeather = null;
        mLastWeatherTime = 0;
        if (mApplicationContext != null) {
            // clear removes every key of this weather preferences file; without a context the file
            // is left as it is.
            getPreferences().edit().clear().apply();
        }
    }

    private void finishRequest(String url, String json, Weather weather, String errorMessage) {
        List<WeatherUpdateListener> listeners;
        synchronized (mPendingListeners) {
            // Removed under the lock, so a call for this URL that arrives after this point starts
            // a new request instead of joining a finished one.
            listeners = mPendingListeners.remove(url);
        }
        if (weather != null) {
            mLastUrl = url;
            mLastWeather = weather;
            mLastWeatherTime = System.currentTimeMillis();
            if (mApplicationContext != null) {
                // The raw JSON text is stored, and it is parsed again on the next restore.
                getPreferences().edit().putString(KEY_URL, url).putString(KEY_JSON, json).putLong(KEY_TIME, mLastWeatherTime).apply();
            }
        } else if (url.equals(mLastUrl) && mLastWeather != null) {
            weather = mLastWeather;
        }
        if (listeners == null) {
            return;
        }
        for (WeatherUpdateListener listener : listeners) {
            if (weather != null) {
                listener.onWeatherUpdatedSuccess(weather);
            } else {
                listener.onWeatherUpdatedError(errorMessage);
            }
        }
    }

    private void deliverError(WeatherUpdateListener listener, String message) {
        mMainHandler.post(() -> listener.onWeatherUpdatedError(message));
    }

    /**
     * The body of a successful GET, or null.
     */
    private static String request(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestProperty("Accept", "application/json");
            // Any status other than 200 is treated like a network failure and yields null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream input = connection.getInputStream()) {
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count;
                while ((count = input.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                }
                // Decoded as UTF-8 whatever charset the response names.
                return new String(output.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Null unless the text is a weather with current conditions.
     */
    private Weather parse(String json) {
        try {
            Weather weather = mGson.fromJson(json, Weather.class);
            // A weather without current conditions counts as a failure, so every stored or
            // delivered weather has current set.
            return weather != null && weather.getCurrent() != null ? weather : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    private SharedPreferences getPreferences() {
        return mApplicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private String getString(int resId) {
        // Without a context the listener gets an empty message.
        return mApplicationContext == null ? "" : mApplicationContext.getString(resId);
    }
}
