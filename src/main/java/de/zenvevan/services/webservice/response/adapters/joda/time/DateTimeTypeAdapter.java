package de.zenvevan.services.webservice.response.adapters.joda.time;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Reads ISO-8601 dates and date-times ("2024-05-01", "2024-05-01T18:30:00+02:00") in the default
 * time zone. An empty string gives null; anything else unreadable is a parse error.
 */
public class DateTimeTypeAdapter implements JsonDeserializer<DateTime> {

    private static final DateTimeFormatter PARSER = ISODateTimeFormat.dateTimeParser();

    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String value = json.getAsString();
        if (value.isEmpty()) {
            return null;
        }
        try {
            return PARSER.parseDateTime(value);
        } catch (IllegalArgumentException e) {
            throw new JsonParseException(e);
        }
    }
}
