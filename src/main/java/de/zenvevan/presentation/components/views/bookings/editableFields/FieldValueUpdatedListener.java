package de.zenvevan.presentation.components.views.bookings.editableFields;

import de.zenvevan.data.booking.Field;

/**
 * Told when the user changed a field's value in a way that needs the form to be refreshed.
 */
public interface FieldValueUpdatedListener {

    void onUpdatedFieldValue(Field field, FieldViewCreator.FieldView fieldView);
}
