/*
 * Fills and reads only the date input of a FieldDateTimeView, and writes the typed value as an ISO
 * date with no time of day or zone.
 */
package de.zenvevan.presentation.components.views.bookings.editableFields.dateTimeConfigurator;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

import de.zenvevan.presentation.components.views.bookings.editableFields.FieldDateTimeView;

/**
 * A date without a time, e.g. "2024-05-17".
 */
public class DateConfigurator implements OnDateTimeConfigurator {

    @Override
    public void setupHintDate(DateTime dateTime, FieldDateTimeView view) {
        view.setHintDate(dateTime);
    }

    @Override
    public void setupDateValue(DateTime dateTime, FieldDateTimeView view) {
        // A null value empties the date input instead of being passed to setDate.
        if (dateTime == null) {
            view.getDateEditText().setText(null);
        } else {
            view.setDate(dateTime);
        }
    }

    @Override
    public boolean isTypedValueEmpty(FieldDateTimeView view) {
        return view.getTypedDate() == null;
    }

    @Override
    public String createTypedDate(FieldDateTimeView view) {
        // The ISO date format keeps only year, month and day, so any time part of the typed value
        // is dropped.
        return isTypedValueEmpty(view) ? null : view.getTypedDate().toString(ISODateTimeFormat.date());
    }
}
