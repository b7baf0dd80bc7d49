/*
 * Reduces a JSON array of tag strings to one Tags object. Each string is tried in order against
 * the start-page marker, the beacon parser, the proximity parser and the two about-page markers.
 * The first match sets its slot on Tags and stops further checks for that string. Strings that
 * match nothing are dropped without error.
 */
package de.zenvevan.services.webservice.response.adapters;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import de.zenvevan.data.tags.BeaconTag;
import de.zenvevan.data.tags.ProximityTag;
import de.zenvevan.data.tags.Tags;
import de.zenvevan.services.webservice.response.parsers.BeaconTagParser;
import de.zenvevan.services.webservice.response.parsers.ProximityTagParser;

import java.lang.reflect.Type;

// todo : this class encapsulates all the custom tags (entrypoint tag; beacon tag; proximity tag; ...), keep in gson parsing the logic to decide the type of custom tag

public class TagsTypeAdapter implements JsonDeserializer<Tags> {
    @Override
    public Tags deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonArray tagsArray = json.getAsJsonArray();

        // An empty array gives null rather than an empty Tags, so callers must treat "no tags" as
        // null.
        if (tagsArray == null || tagsArray.size() == 0) {
            return null;
        }

        Tags tags = new Tags();
        for (JsonElement jsonElement : tagsArray) {
            // Each element is read as a string, so the array is expected to hold string primitives
            // only.
            String customTag = jsonElement.getAsString();
            appendCustomTags(tags, customTag);
        }
        return tags;
    }

    private void appendCustomTags(Tags tags, String customTag) {
        // todo: think about a right way for string validation for custom tags
        if (customTag == null) {
            return;
        }

        if ("show_on_startpage".equals(customTag)) {
            tags.setShowOnStartPageTag(customTag);
            return;
        }

        // A null result from the parser means the string is not a beacon tag, and the checks fall
        // through to the next kind.
        BeaconTag beaconTag = new BeaconTagParser().parseBeaconTag(customTag);
        if (beaconTag != null) {
            tags.setBeaconTag(beaconTag);
            return;
        }

        ProximityTag proximityTag = new ProximityTagParser().parseProximityTag(customTag);
        if (proximityTag != null) {
            tags.setProximityTag(proximityTag);
            return;
        }

        // Both about-page markers go to the same setter, and the marker string itself is stored,
        // so the stored value shows whether it was the start or the end page.
        if ("about_start_page".equals(customTag)) {
            tags.setAboutPageTag(customTag);
            return;
        }

        if ("about_end_page".equals(customTag)) {
            tags.setAboutPageTag(customTag);
            return;
        }
    }
}
