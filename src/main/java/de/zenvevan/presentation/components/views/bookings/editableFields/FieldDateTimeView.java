/*
 * Shows a booking field as a label with separate date and time inputs, an error line and a group
 * of preset options. Editing happens only through picker dialogs. Each chosen value is written
 * back as text in locale short formats, and later read by parsing that text. The injected
 * date-time configurator decides which inputs get hints and values and how the typed value is
 * built. Closing either dialog re-checks the error line. Choosing a new date tells the listener
 * only when the field has alternatives, and any pick clears the option selection.
 */
package de.zenvevan.presentation.components.views.bookings.editableFields;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.databinding.DataBindingUtil;

import de.zenvevan.R;
import de.zenvevan.data.booking.Field;
import de.zenvevan.data.booking.FieldAlternative;
import de.zenvevan.presentation.components.views.bookings.editableFields.dateTimeConfigurator.OnDateTimeConfigurator;
import de.zenvevan.presentation.components.views.bookings.fieldOptions.FieldOptionsContainerView;
import de.zenvevan.presentation.components.views.bookings.fieldOptions.FieldOptionsGroupView;
import de.zenvevan.presentation.components.views.bookings.fieldOptions.viewModel.OptionItem;
import de.zenvevan.utils.UtilsDate;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class FieldDateTimeView extends LinearLayout implements FieldViewCreator.FieldView, DialogInterface.OnDismissListener, FieldOptionsGroupView.OnFieldOptionSelectedListener {

    /**
     * Step in minutes used to round the hint time, the picker's starting time and every time
     * picked.
     */
    public static final int MINUTES_INTERVAL = 5;
    /**
     * Locale-dependent short formats; the same formatter writes and parses each input, so text set
     * here round-trips through getDateTimeFrom.
     */
    private DateTimeFormatter dateFormat = DateTimeFormat.shortDate();
    private DateTimeFormatter timeFormat = DateTimeFormat.shortTime();

    private TextView mLabelTextView;
    private EditText mDateEditText;
    private EditText mTimeEditText;
    private TextView mErrorTextView;
    private OnDateTimeConfigurator mOnDateTimeConfigurator;
    private FieldOptionsContainerView mOptionsContainerLayout;
    private Field mField;
    private FieldValueUpdatedListener mListener;

    public FieldDateTimeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public FieldDateTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FieldDateTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Fields are assigned after init() but before update(), because update() calls the
     * configurator and the options container.
     */
    public FieldDateTimeView(Context context, Field field, FieldValueUpdatedListener listener, OnDateTimeConfigurator onDateTimeConfigurator) {
        super(context);
        init();
        this.mField = field;
        this.mOnDateTimeConfigurator = onDateTimeConfigurator;
        this.mListener = listener;
        update(field);
    }

    private void init() {
        inflateView();
        setupSubviews();
        setupSubviewsListeners();
        setInitialUiState();
    }

    private void inflateView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        DataBindingUtil.inflate(inflater, R.layout.field_date_time_view, this, true);
    }
    private void setupSubviews() {
        mLabelTextView = findViewById(R.id.dateTextView);
        mDateEditText = findViewById(R.id.dateEditText);
        mTimeEditText = findViewById(R.id.timeEditText);
        mErrorTextView = findViewById(R.id.dateTimeErrorTextView);
        mOptionsContainerLayout = findViewById(R.id.optionsContainerLayout);
    }
    private void setupSubviewsListeners() {
        mTimeEditText.setOnClickListener(view -> displayTimePickerDialog());
        mDateEditText.setOnClickListener(view -> displayDatePickerDialog());
    }
    /**
     * Both inputs stay hidden until setHintDate or setHintTime makes them visible, so a
     * configurator that sets only one hint shows only that input.
     */
    private void setInitialUiState() {
        mTimeEditText.setVisibility(GONE);
        mDateEditText.setVisibility(GONE);
        mErrorTextView.setVisibility(GONE);
    }
    /**
     * The picker opens on the date already typed, or on the rounded current time when the input is
     * empty.
     */
    private void displayDatePickerDialog() {
        DateTime dateTime = getEditTextDateTimeOrNowDateTime(mDateEditText, dateFormat);
        // Android's picker months run 0–11 and Joda's 1–12, hence +1 here and -1 below: March is
        // month 3 in Joda and 2 in the picker. The current time of day is kept and only the date
        // is replaced.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), (view, year, monthOfYear, dayOfMonth) -> {
            setDate(new DateTime().withDate(year, monthOfYear + 1, dayOfMonth));
            notifyDateUpdatesForNewAlternativesOptions();
            mOptionsContainerLayout.clearSelections();
        }, dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth());

        datePickerDialog.setOnDismissListener(this);
        datePickerDialog.show();
    }

    private void displayTimePickerDialog() {
        DateTime dateTime = getEditTextDateTimeOrNowDateTime(mTimeEditText, timeFormat);
        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minutes) {
                // Today's date with the picked hour and minute, seconds and millis zeroed, rounded
                // by UtilsDate to the 5-minute step before display.
                DateTime selectedTime = DateTime.now().withTime(hour, minutes, 0, 0);
                setTime(UtilsDate.INSTANCE.roundDateToMinutesInterval(selectedTime, MINUTES_INTERVAL));
                mOptionsContainerLayout.clearSelections();
            }
        }, dateTime.getHourOfDay(), dateTime.getMinuteOfHour(), DateFormat.is24HourFormat(getContext()));
        timePickerDialog.setOnDismissListener(this);
        timePickerDialog.show();
    }
    private void notifyDateUpdatesForNewAlternativesOptions() {
        ArrayList<FieldAlternative> alternatives = mField.getAlternatives();
        // Reports the change only when the field has at least one alternative and a listener
        // exists, so the owner can supply new options for the date.
        if(alternatives != null && !alternatives.isEmpty() && mListener != null) {
            mListener.onUpdatedFieldValue(mField, this);
        }
    }

    /**
     * Feeds a picker dialog its starting value.
     */
    private DateTime getEditTextDateTimeOrNowDateTime(EditText editText, DateTimeFormatter format) {
        DateTime dateTime = getDateTimeFrom(editText.getText().toString(), format);
        return dateTime == null ? UtilsDate.INSTANCE.roundDateToMinutesInterval(DateTime.now(), MINUTES_INTERVAL) : dateTime;
    }

    private DateTime getDateTimeFrom(String stringDate, DateTimeFormatter format) {
        // Returns null for empty text. Otherwise Joda's parseDateTime throws
        // IllegalArgumentException on text the formatter cannot read.
        return stringDate.length() > 0 ? format.parseDateTime(stringDate) : null;
    }

    public EditText getDateEditText() {
        return mDateEditText;
    }

    public EditText getTimeEditText() {
        return mTimeEditText;
    }

    /**
     * Shows the input as well as setting its hint; setHintTime below works the same way.
     */
    public void setHintDate(DateTime dateTime) {
        mDateEditText.setVisibility(VISIBLE);
        String stringDate = dateTime.toString(dateFormat);
        mDateEditText.setHint(stringDate);
    }
    public void setHintTime(DateTime dateTime) {
        mTimeEditText.setVisibility(VISIBLE);
        String stringTime = dateTime.toString(timeFormat);
        mTimeEditText.setHint(stringTime);
    }
    public void setDate(DateTime dateTime) {
        String stringDate = dateTime.toString(dateFormat);
        mDateEditText.setText(stringDate);
    }
    public void setTime(DateTime dateTime) {
        String stringTime = dateTime.toString(timeFormat);
        mTimeEditText.setText(stringTime);
    }
    public DateTime getTypedDate() {
        String stringDate = mDateEditText.getText().toString();
        return getDateTimeFrom(stringDate, dateFormat);
    }

    public DateTime getTypedTime() {
        String stringTime = mTimeEditText.getText().toString();
        return getDateTimeFrom(stringTime, timeFormat);
    }
    private void setErrors(ArrayList<String> errors) {
        if(errors != null && !errors.isEmpty()) {
            mErrorTextView.setVisibility(VISIBLE);
            // Several messages are joined with a bare comma and no space.
            mErrorTextView.setText(TextUtils.join(",", errors));
        } else {
            mErrorTextView.setVisibility(GONE);
        }
    }

    /**
     * The field's stored errors show only while the configurator reports an empty typed value, and
     * the line hides as soon as a value exists.
     */
    private void resetErrorsIfDateTimeIsValid() {
        if(mOnDateTimeConfigurator.isTypedValueEmpty(FieldDateTimeView.this)) {
            setErrors(mField.getErrors());
        } else {
            setErrors(null);
        }
    }

    @Override
    public void update(Field field) {
        this.mField = field;
        mLabelTextView.setText(field.getLabel());
        // The hint is the current time rounded to the 5-minute step, so an empty field suggests a
        // near time.
        DateTime hintDateTime = UtilsDate.INSTANCE.roundDateToMinutesInterval(DateTime.now(), MINUTES_INTERVAL);
        mOnDateTimeConfigurator.setupHintDate(hintDateTime, this);
        setErrors(field.getErrors());
        String fieldValue = field.getValue();
        // With no stored value the inputs keep only their hints.
        if(fieldValue != null) {
            DateTime dateTime = UtilsDate.INSTANCE.stringToDateTime(fieldValue);
            mOnDateTimeConfigurator.setupDateValue(dateTime, this);
        }
        mOptionsContainerLayout.update(field, this);
    }

    @Override
    public String getTypedValue() {
        // The configurator combines the date and time inputs into the string handed back for the
        // field.
        return mOnDateTimeConfigurator.createTypedDate(this);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Runs when either picker closes, whether or not a value was chosen.
        resetErrorsIfDateTimeIsValid();
    }

    @Override
    public void onSelectedFieldOption(OptionItem optionItem) {
        // A null option means the selection was cleared, so the field's own stored value is put
        // back.
        String defaultValue = optionItem == null ? mField.getValue() : optionItem.getOption();
        DateTime dateTime = UtilsDate.INSTANCE.stringToDateTime(defaultValue);
        mOnDateTimeConfigurator.setupDateValue(dateTime, this);
    }

    @Override
    public FieldValueUpdatedListener getOnValueUpdatedListener() {
        return mListener;
    }

    @Override
    public void updateOnlyOptions(Field field) {
        // Refreshes the option group only and leaves the inputs and errors untouched.
        mOptionsContainerLayout.update(field, this);
    }
    @Override
    public View getView() {
        return this;
    }
}
