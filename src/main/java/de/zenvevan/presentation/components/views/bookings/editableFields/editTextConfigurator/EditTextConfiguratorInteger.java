/*
 * Sets a field's edit text to one line with the number keyboard, which offers digits without sign
 * or decimal point.
 */
package de.zenvevan.presentation.components.views.bookings.editableFields.editTextConfigurator;

import android.text.InputType;
import android.widget.EditText;

/**
 * A whole number: the keyboard offers digits only.
 */
public class EditTextConfiguratorInteger implements OnEditTextConfigurator {

    @Override
    public void setup(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setSingleLine(true);
    }
}
