/*
 * Checks that a language stored in the preferences overrides the device locale of a context, and
 * that without one the context passes through untouched. Both the stored language and the JVM
 * default locale are global, so tearDown resets them after every test.
 */
package de.zenvevan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import de.zenvevan.managers.PreferencesManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/**
 * The language the user chose replaces the device's in the contexts and in the API requests.
 */
@RunWith(RobolectricTestRunner.class)
public class LocaleUtilsTest {

    /**
     * Captured when JUnit builds the instance for each test, before any test changes the default,
     * so tearDown can restore the JVM-wide locale.
     */
    private final Locale mDeviceLocale = Locale.getDefault();

    @After
    public void tearDown() {
        // Clearing the stored language matters because the second test expects none; left set, it
        // would make that test receive a localized context.
        PreferencesManager.Companion.instance().setPreferenceCustomLanguageIdentifier(null);
        Locale.setDefault(mDeviceLocale);
    }

    @Test
    public void storedLanguageIsAppliedToTheContextAndTheRequests() {
        Context application = RuntimeEnvironment.getApplication();
        PreferencesManager.Companion.instance().setPreferenceCustomLanguageIdentifier("de");

        Context localized = LocaleUtils.INSTANCE.updateContextLocaleIfNecessary(application);

        assertEquals("de", localized.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The same stored identifier also becomes the user language, so requests and the localized
        // context agree.
        assertEquals("de", PreferencesManager.Companion.instance().getUserLanguage());
    }

    @Test
    public void withoutAStoredLanguageTheContextIsKept() {
        Context application = RuntimeEnvironment.getApplication();
        // assertSame rather than assertEquals: with nothing stored, the method must hand back the
        // same context object instead of a wrapped copy.
        assertSame(application, LocaleUtils.INSTANCE.updateContextLocaleIfNecessary(application));
    }
}
