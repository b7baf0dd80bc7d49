/*
 * Part of the backend stand-in (see BackendStandIn): the sample content read from sample-data.json,
 * with "${BASE}" replaced by the server's base URL and "img:<name>" by an image set of generated
 * PNGs, and the dates of the content made relative to today in the hotel's time zone.
 */
package de.zenvevan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

final class Content {

    /** Image set keys (as ImageSetTypeAdapter reads them) and the size of each rendition. */
    private static final String[][] IMAGE_SIZES = {
        {"one_to_one_S", "64x64"}, {"one_to_one_M", "128x128"}, {"two_to_one_L", "256x128"},
        {"three_to_one_L", "384x128"}, {"two_to_one_XXL", "512x256"}};

    private final JsonObject data;
    final String baseUrl;

    Content(JsonObject raw, String baseUrl) {
        this.baseUrl = baseUrl;
        this.data = expand(raw).getAsJsonObject();
    }

    private JsonElement expand(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), expand(entry.getValue()));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(expand(item));
            }
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String value = element.getAsString();
            if (value.startsWith("img:")) {
                return imageSet(value.substring(4));
            }
            return new JsonPrimitive(value.replace("${BASE}", baseUrl));
        }
        return element;
    }

    JsonObject imageSet(String name) {
        JsonObject set = new JsonObject();
        for (String[] size : IMAGE_SIZES) {
            set.addProperty(size[0], baseUrl + "/images/" + name + "-" + size[1] + ".png");
        }
        return set;
    }

    JsonObject brand() {
        return data.getAsJsonObject("brand").deepCopy();
    }

    JsonObject brandInfo() {
        return data.getAsJsonObject("brand_info").deepCopy();
    }

    JsonArray loginProviders() {
        return data.getAsJsonArray("login_providers");
    }

    JsonObject loginConfiguration() {
        return data.getAsJsonObject("login_configuration");
    }

    JsonArray hotelsGroups() {
        return data.getAsJsonArray("hotels_groups");
    }

    /** The stored hotel (with server-only keys such as checkin_code), or null. */
    JsonObject hotel(String slug) {
        for (JsonElement hotel : data.getAsJsonArray("hotels")) {
            if (slug != null && slug.equals(string(hotel.getAsJsonObject(), "slug"))) {
                return hotel.getAsJsonObject();
            }
        }
        return null;
    }

    /** The hotel whose check-in code or slug (case-insensitive) or id is the given code, or null. */
    JsonObject hotelForCode(String code) {
        for (JsonElement element : data.getAsJsonArray("hotels")) {
            JsonObject hotel = element.getAsJsonObject();
            if (code != null && (code.equalsIgnoreCase(string(hotel, "checkin_code")) || code.equalsIgnoreCase(string(hotel, "slug"))
                    || code.equals(String.valueOf(hotel.get("id"))))) {
                return hotel;
            }
        }
        return null;
    }

    /** The content of one hotel (activities, nodes, offers, ...); empty for a hotel without any. */
    JsonObject content(String hotelSlug) {
        JsonObject all = data.getAsJsonObject("content");
        return hotelSlug != null && all.has(hotelSlug) ? all.getAsJsonObject(hotelSlug) : new JsonObject();
    }

    JsonArray list(String hotelSlug, String key) {
        JsonObject content = content(hotelSlug);
        return content.has(key) ? content.getAsJsonArray(key) : new JsonArray();
    }

    // --- time --------------------------------------------------------------------------------------

    static ZoneId zone(JsonObject hotel) {
        String id = hotel == null ? null : string(hotel, "timezone");
        return id == null ? ZoneId.systemDefault() : ZoneId.of(id);
    }

    /** ISO date-time with offset of "today + day" at "HH:mm" in the hotel's zone. */
    static ZonedDateTime at(JsonObject hotel, int day, String time) {
        ZoneId zone = zone(hotel);
        return ZonedDateTime.of(LocalDate.now(zone).plusDays(day), LocalTime.parse(time), zone);
    }

    static String iso(ZonedDateTime dateTime) {
        return dateTime.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    static String isoDate(JsonObject hotel, int day) {
        return LocalDate.now(zone(hotel)).plusDays(day).toString();
    }

    static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static int integer(JsonObject object, String key, int fallback) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? fallback : value.getAsInt();
    }
}
