package de.zenvevan.services.webservice.response.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import de.zenvevan.data.Hotel;
import de.zenvevan.data.HotelsGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Reads a group of the hotel list: its name and its hotels (an empty list when none are sent). The
 * group id is not read: DBHotels numbers the groups when it stores them.
 */
public class HotelsGroupTypeAdapter implements JsonDeserializer<HotelsGroup> {

    private static final Type HOTELS_TYPE = new TypeToken<ArrayList<Hotel>>() {}.getType();

    @Override
    public HotelsGroup deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();

        String name = jsonObject.has("name") && !jsonObject.get("name").isJsonNull() ? jsonObject.get("name").getAsString() : null;
        ArrayList<Hotel> hotels = jsonObject.has("hotels") ? context.deserialize(jsonObject.get("hotels"), HOTELS_TYPE) : null;

        return new HotelsGroup(name, hotels != null ? hotels : new ArrayList<>());
    }
}
