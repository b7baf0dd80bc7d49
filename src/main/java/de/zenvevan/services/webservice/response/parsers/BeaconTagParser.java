package de.zenvevan.services.webservice.response.parsers;

import de.zenvevan.data.tags.BeaconTag;

/**
 * Reads a beacon tag of a content node: "beacon:" followed by the tag of a beacon zone, e.g.
 * "beacon:lobby" gives the beacon tag "lobby".
 */
public class BeaconTagParser {

    private static final String PREFIX = "beacon:";

    /**
     * @return the beacon tag, or null when the string is not one
     */
    public BeaconTag parseBeaconTag(String customTag) {
        if (customTag == null || !customTag.startsWith(PREFIX) || customTag.length() == PREFIX.length()) {
            return null;
        }
        return new BeaconTag(customTag.substring(PREFIX.length()));
    }
}
