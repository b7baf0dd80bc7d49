/*
 * Turns a wrapped bookable into its concrete class by testing the wrapper keys in a fixed order.
 * The inner object is handed back to Gson's context, read as the matched class.
 */
package de.zenvevan.services.webservice.response.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import de.zenvevan.data.Activity;
import de.zenvevan.data.Offer;
import de.zenvevan.data.booking.BookableContent;
import de.zenvevan.data.directory.Page;

import java.lang.reflect.Type;

/**
 * Unwraps the bookable of a booking from its one-key wrapper: {"activity": {...}},
 * {"offer": {...}} or {"page": {...}}. Any other wrapper gives null.
 */
public class BookableContentTypeInterface implements JsonDeserializer<BookableContent> {

    @Override
    public BookableContent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws when the value is an array or a plain value, so such input fails
        // the parse instead of giving null.
        JsonObject jsonObject = json.getAsJsonObject();

        // With several keys, activity wins over offer and offer over page, e.g.
        // {"offer":{...},"page":{...}} gives an Offer.
        if (jsonObject.has("activity")) {
            return context.deserialize(jsonObject.get("activity"), Activity.class);
        }

        if (jsonObject.has("offer")) {
            return context.deserialize(jsonObject.get("offer"), Offer.class);
        }

        if (jsonObject.has("page")) {
            return context.deserialize(jsonObject.get("page"), Page.class);
        }

        return null;
    }
}
