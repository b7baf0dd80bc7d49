package de.zenvevan.services.webservice.response.adapters;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import de.zenvevan.data.Interest;

import java.lang.reflect.Type;

/**
 * An interest is sent in full ({"id", "name", "checked"}, in interest groups and the user's
 * interests) or as its id alone (the interest_ids of activities and pages); an id gives an
 * interest with only its object id set.
 */
public class InterestTypeAdapter implements JsonDeserializer<Interest> {

    private static final Gson MODEL_GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();

    @Override
    public Interest deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject;
        if (json.isJsonPrimitive()) {
            jsonObject = new JsonObject();
            jsonObject.add("id", json);
        } else {
            jsonObject = json.getAsJsonObject();
        }
        return MODEL_GSON.fromJson(jsonObject, Interest.class);
    }
}
