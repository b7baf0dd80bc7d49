/*
 * Sets a field's edit text to text wrapping over several lines, with a capital letter at each
 * sentence start.
 */
package de.zenvevan.presentation.components.views.bookings.editableFields.editTextConfigurator;

import android.text.InputType;
import android.widget.EditText;

/**
 * Free text over several lines.
 */
public class EditTextConfiguratorText implements OnEditTextConfigurator {

    /**
     * Height of the input in lines, kept even while it holds less text.
     */
    private static final int MIN_LINES = 3;

    @Override
    public void setup(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        editText.setSingleLine(false);
        editText.setMinLines(MIN_LINES);
    }
}
