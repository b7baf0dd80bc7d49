/*
 * Applies the object loaded for the default font key as a span over the whole text.
 */
package de.zenvevan.extensions

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import de.zenvevan.R
import de.zenvevan.utils.customFont.FontLoader

fun SpannableString.setSpanOfCustomFont(context: Context) {
    // If the loader returns null, the text stays unstyled.
    FontLoader.getTypefaceUsingFontKey(
        context.getString(R.string.font_default), 0
    )?.let { setSpan(it, 0, this.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }
}
