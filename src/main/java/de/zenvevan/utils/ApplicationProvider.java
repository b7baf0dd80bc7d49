/*
 * Sets up the app's libraries when the process starts and exposes process-wide static state: a
 * context with the chosen locale, the package name, a background flag, a lifecycle handler for
 * state listeners and the door-lock mobile keys connector. Android calls attachBaseContext before
 * onCreate, so the package name and the localised context exist before any library starts. The
 * static getters return null until the matching callback has run. onTrimMemory forwards each trim
 * level to the lifecycle handler, and onConfigurationChanged applies the locale again.
 */
package de.zenvevan.utils;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Logger;
import com.google.firebase.FirebaseApp;

import de.zenvevan.R;
import de.zenvevan.managers.ObjectsManager;
import de.zenvevan.managers.PreferencesManager;
import de.zenvevan.services.database.DBUtils;
import de.zenvevan.utils.brandConfig.BrandsConfig;
import de.zenvevan.utils.customFont.FontLoader;
import de.zenvevan.utils.doorLockMobileKeys.CustomMobileKeysConnector;
import de.zenvevan.utils.doorLockMobileKeys.CustomMobileKeysConnectorImpl;

import io.fabric.sdk.android.Fabric;

import net.danlew.android.joda.JodaTimeAndroid;

import ro.dralato.weather.managers.WeatherManager;

import timber.log.Timber;

public class ApplicationProvider extends MultiDexApplication {

    /**
     * Written by attachBaseContext, onCreate and setUpdatedLocaleContext; the last write wins.
     */
    private static Context sContext;
    private static String sApplicationPackage;
    /**
     * Set to true when the UI is hidden; nothing in this class sets it back to false.
     */
    public static boolean isAppInBackground = false;
    /**
     * Created when the class loads, so listeners can be added before onCreate registers the
     * handler for activity callbacks.
     */
    private static ApplicationLifecycleHandler mAppLifecycleHandler = new ApplicationLifecycleHandler();
    private static CustomMobileKeysConnector doorLockMobileKeysConnector;

    public static Context context() {
        return sContext;
    }

    public static void setUpdatedLocaleContext(Context context){
        sContext = context;
    }

    public static String appPackage() {
        return sApplicationPackage;
    }

    public static void addApplicationStateChangeListener(ApplicationLifecycleHandler.OnApplicationStateChangeListener listener){
        mAppLifecycleHandler.addApplicationStateListener(listener);
    }

    public static CustomMobileKeysConnector getDoorLockMobileKeysConnector() {
        return doorLockMobileKeysConnector;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Crashlytics starts only while the stored preference leaves tracking enabled.
        if(!PreferencesManager.Companion.instance().isGATrackingDisabled()) {
            Fabric.with(this, new Crashlytics());
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        JodaTimeAndroid.init(this);
        FirebaseApp.initializeApp(this);

        // Replaces the base context stored during attachBaseContext with the application context.
        sContext = getApplicationContext();

        BrandsConfig.setConfigOptions(false, "release");
        // Passing false keeps the Timber debug tree and verbose analytics logging off.
        setupLogPrinters(false);

        DBUtils.initializeActiveAndroidDataBase(this);
        GAUtils.startTracker(this,getResources().getString(R.string.ga_trackingId));

        // Initialize WeatherManager
        WeatherManager.instance().initWeatherManagerWithApplicationContext(sContext);

        // Picasso is used to load and cache server images
        ObjectsManager.instance().initPicasso(this);

        // Configure custom fonts throughout the app
        FontLoader.configureApplicationFonts(this);

        // Ensure added locale is set
        LocaleUtils.INSTANCE.updateContextLocaleIfNecessary(this);

        registerActivityLifecycleCallbacks(mAppLifecycleHandler);

        // Create push notification channels
        NotificationUtils.createNotificationsChannels(this);

        //Create Custom Mobile Keys API Connector
        doorLockMobileKeysConnector = new CustomMobileKeysConnectorImpl();
        // The connector is assigned before it is initialised, so the getter returns null only
        // until onCreate reaches this point.
        doorLockMobileKeysConnector.initializeMobileKeysApi(this);
    }

    /**
     * Timber.plant adds a tree each time it is called, so calling this twice with true logs every
     * message twice.
     */
    public void setupLogPrinters(boolean forceEnableDebug) {
        // Send logs to the logger only in debug mode
        LogPrinter.mDebugMode = forceEnableDebug;
        if (forceEnableDebug) {
            Timber.plant(new Timber.DebugTree());
            GoogleAnalytics.getInstance(this).getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        mAppLifecycleHandler.onTrimMemory(level);

        // Android sends this level when none of the app's UI is visible any more.
        if(level == TRIM_MEMORY_UI_HIDDEN) {
            isAppInBackground = true;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Set to the raw base first, so context() is not null while the locale update below runs.
        sContext = base;
        // Known before anything builds keys from it (PreferencesManager, Constants).
        sApplicationPackage = base.getPackageName();
        // The context returned here, with the locale applied, becomes the application's base, so
        // all app resources resolve with it.
        sContext = LocaleUtils.INSTANCE.updateContextLocaleIfNecessary(base);
        super.attachBaseContext(sContext);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the locale again after a configuration change; the returned context is not used.
        LocaleUtils.INSTANCE.updateContextLocaleIfNecessary(this);
    }
}
