package de.zenvevan.services.webservice.response.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;

/**
 * Reads every ArrayList field. Each element goes through the adapter of the element type, and
 * elements that come out null (an unknown wrapper, a JSON null) are left out. A value that is not
 * an array (null, "", {}) gives an empty list.
 */
public class ArrayListTypeAdapter implements JsonDeserializer<ArrayList<?>> {

    @Override
    public ArrayList<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        ArrayList<Object> list = new ArrayList<>();
        if (!json.isJsonArray()) {
            return list;
        }

        Type elementType = elementTypeOf(typeOfT);
        for (JsonElement element : json.getAsJsonArray()) {
            Object item = element.isJsonNull() ? null : context.deserialize(element, elementType);
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * ArrayList&lt;X&gt; gives X, ArrayList&lt;? extends X&gt; gives X, a raw ArrayList gives Object.
     */
    private Type elementTypeOf(Type listType) {
        if (!(listType instanceof ParameterizedType)) {
            return Object.class;
        }
        Type argument = ((ParameterizedType) listType).getActualTypeArguments()[0];
        if (argument instanceof WildcardType) {
            return ((WildcardType) argument).getUpperBounds()[0];
        }
        return argument;
    }
}
