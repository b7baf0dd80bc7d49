package de.zenvevan.utils.customFont;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding adapters that give bound views the app's custom font. The layouts pass the font key
 * (R.string.font_default) and FontLoader supplies the typeface. A key with no loaded font leaves
 * the view's typeface as it is.
 */
public final class FontBinding {

    private FontBinding() {
    }

    /**
     * Keeps the view's style, so a bold text gets the bold variant of the font.
     */
    @BindingAdapter("customFont")
    public static void bindCustomFont(TextView textView, String fontKey) {
        Typeface current = textView.getTypeface();
        int style = current != null ? current.getStyle() : Typeface.NORMAL;
        Typeface typeface = FontLoader.getTypefaceUsingFontKey(fontKey, style);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }

    /**
     * Sets the font of the hint and the error text of the input layout.
     */
    @BindingAdapter("customHintFont")
    public static void bindCustomHintFont(TextInputLayout textInputLayout, String fontKey) {
        Typeface typeface = FontLoader.getTypefaceUsingFontKey(fontKey, Typeface.NORMAL);
        if (typeface != null) {
            textInputLayout.setTypeface(typeface);
        }
    }
}
