package de.zenvevan.services.webservice.response.adapters;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import de.zenvevan.data.Place;

import java.lang.reflect.Type;

/**
 * A place is sent in full ({"id", "name"}, the hotel's places) or as its id alone (the place_ids
 * of activities and pages); an id gives a place with only its object id set.
 */
public class PlacesTypeAdapter implements JsonDeserializer<Place> {

    private static final Gson MODEL_GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();

    @Override
    public Place deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject;
        if (json.isJsonPrimitive()) {
            jsonObject = new JsonObject();
            jsonObject.add("id", json);
        } else {
            jsonObject = json.getAsJsonObject();
        }
        return MODEL_GSON.fromJson(jsonObject, Place.class);
    }
}
