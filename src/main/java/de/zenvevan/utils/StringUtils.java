package de.zenvevan.utils;

import java.util.Locale;

/**
 * Formatting of texts shown in lists and detail screens.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Section title with its number of results, e.g. "Activities (3)".
     */
    public static String formatSearchResultsHeader(int resultsCount, String title) {
        return String.format(Locale.getDefault(), "%s (%d)", title, resultsCount);
    }

    /**
     * The non-empty parts on lines of their own, e.g. place and place name, or street and
     * "zip city". Null when both are empty.
     */
    public static String formatPlaceNameString(String place, String placeName) {
        boolean hasPlace = place != null && !place.trim().isEmpty();
        boolean hasPlaceName = placeName != null && !placeName.trim().isEmpty();
        if (hasPlace && hasPlaceName) {
            return place.trim() + "\n" + placeName.trim();
        }
        if (hasPlace) {
            return place.trim();
        }
        return hasPlaceName ? placeName.trim() : null;
    }
}
