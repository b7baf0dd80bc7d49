/*
 * Sets a field's edit text to one line of text whose keyboard starts each sentence with a capital
 * letter.
 */
package de.zenvevan.presentation.components.views.bookings.editableFields.editTextConfigurator;

import android.text.InputType;
import android.widget.EditText;

/**
 * One line of text.
 */
public class EditTextConfiguratorString implements OnEditTextConfigurator {

    @Override
    public void setup(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        editText.setSingleLine(true);
    }
}
