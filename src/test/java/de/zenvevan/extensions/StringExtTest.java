/*
 * Checks the string helpers: the diacritics-free search folds accents and case on both the text
 * and the query, while of the two filters one maps accented letters to their base letter and the
 * other drops them.
 */
package de.zenvevan.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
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
        // Digits are dropped too, but the space stays.
        assertEquals("Mller ", StringExtKt.getOnlyStrings("Müller 42"));
    }
}
