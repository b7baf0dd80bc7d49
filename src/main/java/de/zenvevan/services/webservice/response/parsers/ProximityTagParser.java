package de.zenvevan.services.webservice.response.parsers;

import de.zenvevan.data.tags.ProximityTag;

/**
 * Reads a proximity tag of a content node: "close_proximity" or "far_proximity", the two values
 * PreferencesManager keeps for the user's distance to the hotel.
 */
public class ProximityTagParser {

    private static final String CLOSE_PROXIMITY = "close_proximity";
    private static final String FAR_PROXIMITY = "far_proximity";

    /**
     * @return the proximity tag, or null when the string is not one
     */
    public ProximityTag parseProximityTag(String customTag) {
        if (CLOSE_PROXIMITY.equals(customTag) || FAR_PROXIMITY.equals(customTag)) {
            return new ProximityTag(customTag);
        }
        return null;
    }
}
