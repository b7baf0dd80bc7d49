/*
 * Boots the application under Robolectric and checks, in a single test, that its startup left each
 * part of the app ready. It checks that the application object is the ApplicationProvider and that
 * static code can reach it, that preference keys carry the package, and that the ActiveAndroid
 * database is open. It also checks that Joda-Time resolves zone IDs, that the brand base URL is
 * set, that the weather module holds a context, that the default notification channel exists and
 * that a door lock keys connector exists. Every check reads global state that was set up before
 * the test method ran.
 */
package de.zenvevan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;

import com.activeandroid.ActiveAndroid;

import de.zenvevan.managers.PreferencesManager;
import de.zenvevan.utils.brandConfig.BrandsConfig;

import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ro.dralato.weather.managers.WeatherManager;

/**
 * The application class named by the manifest, created by Robolectric as Android would, and what
 * its onCreate starts.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStartupTest {

    @Test
    public void applicationStartsEverythingTheAppNeeds() {
        Context application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof ApplicationProvider);
        // The static context() must return the very object Robolectric created, so code that
        // reaches the application statically and code handed a context share one instance.
        assertEquals(application, ApplicationProvider.context());

        // keys are built with the package, not "null" (it is known before the first preference read)
        assertEquals("de.zenvevan", ApplicationProvider.appPackage());
        // The prefix is checked with its trailing dot, so the whole package must have been joined
        // into the key.
        assertTrue(PreferencesManager.Companion.getPREFERENCE_FIRST_START().startsWith("de.zenvevan."));

        assertTrue(ActiveAndroid.getDatabase().isOpen());
        // DateTimeZone.forID throws for an ID it cannot resolve, so this line fails when no zone
        // data was loaded at startup.
        assertEquals("Asia/Tokyo", DateTimeZone.forID("Asia/Tokyo").getID());
        assertEquals("http://127.0.0.1:18089", BrandsConfig.BASE_URL.toString());
        assertNotNull(WeatherManager.instance().getApplicationContext());
        NotificationManager notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the channel's existence is asserted; its name and importance are left unchecked.
        assertNotNull(notificationManager.getNotificationChannel(NotificationUtils.DEFAULT_CHANNEL_ID));
        assertNotNull(ApplicationProvider.getDoorLockMobileKeysConnector());
    }
}
