package de.zenvevan.presentation.components.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import de.zenvevan.R;
import de.zenvevan.utils.customFont.FontLoader;

/**
 * A text view in the app's custom font (R.string.font_default), in the style set on the view.
 * Without a loaded font for that key it keeps the system font.
 */
public class CustomFontTextView extends AppCompatTextView {

    public CustomFontTextView(Context context) {
        super(context);
        init();
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        Typeface current = getTypeface();
        int style = current != null ? current.getStyle() : Typeface.NORMAL;
        Typeface typeface = FontLoader.getTypefaceUsingFontKey(getContext().getString(R.string.font_default), style);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
