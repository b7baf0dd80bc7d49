/*
 * Shows a booking text field inside a material TextInputLayout, with a label, error text and
 * optional helper text. A placeholder line appears below the field. The placeholder shows while
 * the field is empty and either focused or in error. For texts over 50 characters an info button
 * opens a popup with the full text. Typing clears errors, and emptying the field brings back the
 * field's stored errors. An injected configurator prepares the EditText before the first update
 * fills it.
 */
package de.zenvevan.presentation.components.views.bookings.editableFields;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.textfield.TextInputLayout;

import de.zenvevan.R;
import de.zenvevan.data.booking.Field;
import de.zenvevan.presentation.components.views.CustomFontTextView;
import de.zenvevan.presentation.components.views.bookings.editableFields.editTextConfigurator.OnEditTextConfigurator;
import de.zenvevan.services.database.managers.DBFieldDefaultValue;
import de.zenvevan.utils.Utils;

import java.util.ArrayList;

public class FieldEditTextView extends FrameLayout implements FieldViewCreator.FieldView {

    /**
     * Configures the EditText once, in the field constructor.
     */
    OnEditTextConfigurator mEditTextConfigurator;
    PopupWindow mPopupWindow;
    EditText mEditText;
    TextInputLayout mTextInputLayout;
    LinearLayout mPlaceholderLayout;
    ImageButton mPlaceHolderImageButton;
    TextView mPlaceHolderTextView;

    /**
     * Read by the text watcher, so it must be set before any setText call.
     */
    Field mField;

    public FieldEditTextView(Context context, Field field, OnEditTextConfigurator editTextConfigurator) {
        super(context);
        init();
        this.mField = field;
        mEditTextConfigurator = editTextConfigurator;
        // Setup runs before update(), so the configuration is in place when the value is first
        // written.
        mEditTextConfigurator.setup(mEditText);
        update(field);
    }

    public FieldEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FieldEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    public FieldEditTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflateLayout();
        setupSubviews();
        setupSubviewsCallbacks();
    }

    private void inflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        DataBindingUtil.inflate(inflater, R.layout.field_edit_text_view, this, true);
    }

    private void setupSubviews() {
        mEditText = findViewById(R.id.editText);
        mTextInputLayout = findViewById(R.id.textInputLayout);
        mPlaceholderLayout = findViewById(R.id.placeholder_layout);
        mPlaceHolderTextView = findViewById(R.id.placeholderTextView);

        mPlaceHolderImageButton = findViewById(R.id.placeholderImageButton);
        mPlaceHolderImageButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.gray));
        // Builds a new popup on every tap with the current placeholder text and drops it under the
        // button.
        mPlaceHolderImageButton.setOnClickListener((v) -> {
            mPopupWindow = initiatePopupWindow();
            mPopupWindow.showAsDropDown(v, 0, 0);
        });
        mPlaceHolderTextView.setVisibility(View.GONE);
    }
    private void setupSubviewsCallbacks() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field shows the field's stored errors again, and any text clears the
                // error.
                if(editable.length() == 0) {
                    setErrors(mField.getErrors());
                } else {
                    mTextInputLayout.setError(null);
                }
                // Passes false so typing never restarts the fade-in.
                displayPlaceholder(mEditText.hasFocus(), false);
            }
        });
        // Gaining or losing focus passes true, so the fade-in can run when an empty, error-free
        // field gets focus.
        mEditText.setOnFocusChangeListener((view, hasFocus) -> displayPlaceholder(hasFocus, true));
    }

    private void displayPlaceholder(boolean hasFocus, boolean hasTextChanged) {
        boolean hasErrors = mTextInputLayout.getError() != null;
        boolean isTextViewEmpty = mEditText.getText().length() == 0;
        boolean isLongPlaceHolderText = mPlaceHolderTextView.getText().length() > 50;

        // Animates only when the placeholder becomes visible through focus, not when it shows
        // because of an error.
        if(hasTextChanged && isTextViewEmpty && hasFocus && !hasErrors){
            animatePlaceholderTextViewAppearance();
        }
        // Example: an empty, unfocused field with an error and a 60-character placeholder shows
        // both the text and the info button. Once the field has text, both hide.
        int placeholderTextVisibility = (isTextViewEmpty && (hasFocus || hasErrors)) ? View.VISIBLE : View.GONE;
        int placeholderButtonVisibility = (placeholderTextVisibility == View.VISIBLE && isLongPlaceHolderText) ? View.VISIBLE : View.GONE;

        mPlaceHolderTextView.setVisibility(placeholderTextVisibility);
        mPlaceHolderImageButton.setVisibility(placeholderButtonVisibility);
    }

    private void animatePlaceholderTextViewAppearance() {
        AlphaAnimation alphaAnim = new AlphaAnimation(0f, 1f);
        alphaAnim.setDuration(600);
        // Sets the view to full opacity so it stays opaque after the animation ends, since
        // AlphaAnimation changes only how the view is drawn.
        mPlaceHolderTextView.setAlpha(1.0f);
        mPlaceHolderTextView.startAnimation(alphaAnim);
    }

    private void setErrors(ArrayList<String> errors) {
        if(errors != null && !errors.isEmpty()) {
            mTextInputLayout.setError(TextUtils.join(",", errors));
        } else {
            mTextInputLayout.setError(null);
        }
    }

    @Override
    public void update(Field field) {
        mField = field;
        String value = field.getValue();
        // A database default is used only when the field has no value and no errors, so a field
        // with errors keeps its empty value.
        if((value == null) && !field.hasErrors()) {
            DBFieldDefaultValue dbFieldDefaultValue = new DBFieldDefaultValue();
            value = dbFieldDefaultValue.getDefaultValue(field);
        }
        mEditText.setText(value);
        // Puts the cursor after the restored text.
        mEditText.setSelection(mEditText.getText().length());
        mTextInputLayout.setHint(field.getLabel());
        if ("room_number".equals(mField.getSemanticType())) {
            String helperText = getResources().getString(R.string.booking_room_number_hint);
            helperText = Utils.sanitizeString(helperText);
            mTextInputLayout.setHelperText(helperText);
        }
        // Errors must be set before setPlaceholderText, which reads the error state to choose its
        // offset.
        setErrors(field.getErrors());
        setPlaceholderText(field.getPlaceholder());
        displayPlaceholder(mEditText.hasFocus(), false);
    }

    private void setPlaceholderText(String placeholderText) {
        boolean hasErrors = mTextInputLayout.getError() != null;
        mPlaceHolderTextView.setText(placeholderText);
        // Shifts the placeholder to clear the text under the input: -9dp below an error, 5dp with
        // no helper text, -2dp below helper text.
        if(hasErrors) {
            mPlaceholderLayout.setTranslationY(Utils.convertDpToPixels(-9f, getContext()));
        } else if (mTextInputLayout.getHelperText() == null) {
            mPlaceholderLayout.setTranslationY(Utils.convertDpToPixels(5f, getContext()));
        } else {
            mPlaceholderLayout.setTranslationY(Utils.convertDpToPixels(-2f, getContext()));
        }
    }

    private PopupWindow initiatePopupWindow() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout popupView = (LinearLayout) inflater.inflate(R.layout.popupwindow_container_view, null);
        CustomFontTextView textView = (CustomFontTextView) popupView.findViewById(R.id.popup_window_text_view);
        textView.setText(mPlaceHolderTextView.getText());
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives the popup a background and makes it outside-touchable, so a tap elsewhere closes
        // it. Because it is not focusable, the popup does not take focus from the EditText.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        return popupWindow;
    }

    @Override
    public String getTypedValue() {
        return mEditText.getText().toString();
    }

    @Override
    public void updateOnlyOptions(Field field) {

    }

    @Override
    public FieldValueUpdatedListener getOnValueUpdatedListener() {
        // Returns no listener, so this view never reports value changes.
        return null;
    }

    @Override
    public View getView() {
        return this;
    }
}
