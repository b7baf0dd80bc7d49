/*
 * Turns a wrapper object into an OfferContent. An "offer" key yields an Offer whose favorite flag
 * comes from the local favorites store. Failing that, a "folder" key yields an OfferFolder, and
 * any other shape yields null.
 */
package de.zenvevan.services.webservice.response.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import de.zenvevan.data.Offer;
import de.zenvevan.data.OfferContent;
import de.zenvevan.data.OfferFolder;
import de.zenvevan.data.favorite.FavoriteOffer;
import de.zenvevan.services.database.managers.DBFavoriteManager;

import java.lang.reflect.Type;

public class OfferContentTypeAdapter implements JsonDeserializer<OfferContent> {

    @Override
    public OfferContent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = (JsonObject) json;

        // "offer" is checked first, so a wrapper that holds both keys becomes an Offer.
        if (jsonObject.has("offer")) {
            Offer offer = context.deserialize(jsonObject.getAsJsonObject("offer"), Offer.class);
            // The favorite state is not in the JSON; it is looked up by the offer's object id and
            // the FavoriteOffer type.
            offer.setFavorite(DBFavoriteManager.isFavorite(FavoriteOffer.class, offer.getObjectId()));
            return offer;
        }

        if (jsonObject.has("folder")) {
            return context.deserialize(jsonObject.getAsJsonObject("folder"), OfferFolder.class);
        }

        return null;
    }

}
