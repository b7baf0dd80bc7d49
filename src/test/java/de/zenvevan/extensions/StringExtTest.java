package de.zenvevan.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// a plain rule: the app's own application class is not needed to run it
@Config(application = Application.class)
public class StringExtTest {

    @Test
    public void searchIgnoresCaseAndDiacriticsOnBothSides() {
        assertTrue(StringExtKt.containsTextExcludingDiacritics("Hôtel Côte d'Azur", "cote"));
        assertTrue(StringExtKt.containsTextExcludingDiacritics("Hotel Cote", "CÔTE"));
        assertFalse(StringExtKt.containsTextExcludingDiacritics("Hotel Cote", "cotes"));
    }

    @Test
    public void asciiKeepsBaseLettersWhileOnlyStringsDropsThem() {
        assertEquals("Muller", StringExtKt.getOnlyAscii("Müller"));
        assertEquals("Mller ", StringExtKt.getOnlyStrings("Müller 42"));
    }
}
