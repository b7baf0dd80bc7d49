/*
 * Splits a group's JSON. Everything except interests is read by a separate Gson with snake_case
 * naming, while the interests array goes through the calling context's adapters. The two parts are
 * joined with setInterests.
 */
package de.zenvevan.services.webservice.response.adapters;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import de.zenvevan.data.Interest;
import de.zenvevan.data.InterestsGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Reads an interest group; its interests go through the interest adapter, and a group sent without
 * interests gets an empty list, never null (DBInterests iterates it).
 */
public class InterestGroupTypeAdapter implements JsonDeserializer<InterestsGroup> {

    /**
     * A separate Gson without this adapter, so reading InterestsGroup here cannot recurse into
     * deserialize. Under this policy a field someName is read from the key some_name.
     */
    private static final Gson MODEL_GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();

    /**
     * Needed because a plain ArrayList.class would lose the element type Interest.
     */
    private static final Type INTERESTS_TYPE = new TypeToken<ArrayList<Interest>>() {}.getType();

    @Override
    public InterestsGroup deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // deepCopy keeps the caller's tree intact. remove edits only the copy and returns the
        // interests value, or null when the key is absent.
        JsonObject jsonObject = json.getAsJsonObject().deepCopy();
        JsonElement interestsJson = jsonObject.remove("interests");

        // With interests removed from the copy, MODEL_GSON leaves that field at its default, and
        // setInterests fills it next.
        InterestsGroup interestsGroup = MODEL_GSON.fromJson(jsonObject, InterestsGroup.class);
        // A key present with a JSON null gives null from the context here, and the next line turns
        // it into an empty list, the same as a missing key.
        ArrayList<Interest> interests = interestsJson != null ? context.deserialize(interestsJson, INTERESTS_TYPE) : null;
        interestsGroup.setInterests(interests != null ? interests : new ArrayList<>());
        return interestsGroup;
    }
}
