package de.zenvevan.services.webservice.response.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import de.zenvevan.data.ImageSet;

import java.lang.reflect.Type;

/**
 * Reads one image in its rendered sizes. The backend names the sizes as the columns do
 * ("one_to_one_S", "two_to_one_XXL", ...), which the field naming policy cannot map onto the
 * fields. A missing size stays null.
 */
public class ImageSetTypeAdapter implements JsonDeserializer<ImageSet> {

    @Override
    public ImageSet deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (!json.isJsonObject()) {
            return null;
        }
        JsonObject jsonObject = json.getAsJsonObject();

        ImageSet imageSet = new ImageSet();
        imageSet.setOneToOne_S(getString(jsonObject, "one_to_one_S"));
        imageSet.setOneToOne_M(getString(jsonObject, "one_to_one_M"));
        imageSet.setTwoToOne_L(getString(jsonObject, "two_to_one_L"));
        imageSet.setThreeToOne_L(getString(jsonObject, "three_to_one_L"));
        imageSet.setTwoToOne_XXL(getString(jsonObject, "two_to_one_XXL"));
        return imageSet;
    }

    private String getString(JsonObject jsonObject, String key) {
        JsonElement element = jsonObject.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
