/*
 * Remembers a value per field label and looks it up later. Saving copies a field's value and label
 * into a new row, and lookups match on the label.
 */
package de.zenvevan.services.database.managers;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import de.zenvevan.data.booking.Field;
import de.zenvevan.data.booking.FieldDefaultValue;

public class DBFieldDefaultValue extends DBBaseManager {

    public void saveFieldDefaultValue(Field field) {
        FieldDefaultValue defaultValue = new FieldDefaultValue();
        defaultValue.setValue(field.getValue());
        defaultValue.setLabel(field.getLabel());
        // A new row is inserted on every call, without looking for an existing row with the same
        // label.
        defaultValue.save();
    }

    public FieldDefaultValue loadBy(String fieldLabel) {
        return new Select().from(FieldDefaultValue.class).where("label=" + quoteString(fieldLabel)).executeSingle();
    }

    public String getDefaultValue(Field field) {
        FieldDefaultValue fieldDefaultValue = loadBy(field.getLabel());
        // With no stored row for the label the result is null, not an empty string.
        if (fieldDefaultValue == null) {
            return null;
        }

        return fieldDefaultValue.getValue();
    }

    public void deleteFieldsDefaultValues() {
        new Delete().from(FieldDefaultValue.class).execute();
    }

}
