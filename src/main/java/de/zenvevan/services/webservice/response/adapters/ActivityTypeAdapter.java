package de.zenvevan.services.webservice.response.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import de.zenvevan.data.Activity;
import de.zenvevan.data.BaseActivityContent;
import de.zenvevan.data.favorite.FavoriteActivity;
import de.zenvevan.services.database.managers.DBFavoriteManager;

import java.lang.reflect.Type;

/**
 * Builds an Activity for each entry of an activities list. The favorite flag is not in the
 * response: it is looked up in the local database by object id.
 */
public class ActivityTypeAdapter implements JsonDeserializer<BaseActivityContent> {

    @Override
    public BaseActivityContent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Activity activity = context.deserialize(json, Activity.class);
        activity.setFavorite(DBFavoriteManager.isFavorite(FavoriteActivity.class, activity.getObjectId()));
        return activity;
    }
}
