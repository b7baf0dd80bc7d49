/*
 * Fills and reads both the date and the time input of a FieldDateTimeView, hints included. The
 * value counts as typed only once both inputs are set, and is then joined into one ISO date-time
 * without milliseconds.
 */
package de.zenvevan.presentation.components.views.bookings.editableFields.dateTimeConfigurator;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

import de.zenvevan.presentation.components.views.bookings.editableFields.FieldDateTimeView;

/**
 * A date and a time of day, joined into one ISO date-time, e.g. "2024-05-17T19:30:00+02:00".
 */
public class DateTimeConfigurator implements OnDateTimeConfigurator {

    @Override
    public void setupHintDate(DateTime dateTime, FieldDateTimeView view) {
        view.setHintDate(dateTime);
        view.setHintTime(dateTime);
    }

    @Override
    public void setupDateValue(DateTime dateTime, FieldDateTimeView view) {
        if (dateTime == null) {
            view.getDateEditText().setText(null);
            view.getTimeEditText().setText(null);
        } else {
            view.setDate(dateTime);
            view.setTime(dateTime);
        }
    }

    @Override
    public boolean isTypedValueEmpty(FieldDateTimeView view) {
        // Either input missing makes the whole value empty, which is why createTypedDate can read
        // the time without a null check.
        return view.getTypedDate() == null || view.getTypedTime() == null;
    }

    @Override
    public String createTypedDate(FieldDateTimeView view) {
        if (isTypedValueEmpty(view)) {
            return null;
        }
        DateTime time = view.getTypedTime();
        // The day comes from the date input and only hour and minute from the time input; seconds
        // and milliseconds are zeroed, so a typed 19:30 becomes 19:30:00.000 on the chosen day, in
        // the date input's zone.
        DateTime dateTime = view.getTypedDate().withTime(time.getHourOfDay(), time.getMinuteOfHour(), 0, 0);
        return dateTime.toString(ISODateTimeFormat.dateTimeNoMillis());
    }
}
