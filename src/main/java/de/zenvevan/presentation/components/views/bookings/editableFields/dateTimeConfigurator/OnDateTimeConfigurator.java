package de.zenvevan.presentation.components.views.bookings.editableFields.dateTimeConfigurator;

import org.joda.time.DateTime;

import de.zenvevan.presentation.components.views.bookings.editableFields.FieldDateTimeView;

/**
 * Decides which inputs of a FieldDateTimeView are used (date, or date and time) and how the typed
 * value is written for the web service.
 */
public interface OnDateTimeConfigurator {

    void setupHintDate(DateTime dateTime, FieldDateTimeView view);

    /**
     * A null date clears the inputs.
     */
    void setupDateValue(DateTime dateTime, FieldDateTimeView view);

    boolean isTypedValueEmpty(FieldDateTimeView view);

    /**
     * The typed value as an ISO string, or null while it is incomplete.
     */
    String createTypedDate(FieldDateTimeView view);
}
