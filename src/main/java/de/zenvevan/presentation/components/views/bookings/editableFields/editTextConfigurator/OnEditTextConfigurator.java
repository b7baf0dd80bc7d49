package de.zenvevan.presentation.components.views.bookings.editableFields.editTextConfigurator;

import android.widget.EditText;

/**
 * Sets up the input of a field's edit text for the kind of value the field takes.
 */
public interface OnEditTextConfigurator {

    void setup(EditText editText);
}
