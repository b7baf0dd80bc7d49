/*
 * Compound view that inflates its layout into itself, as children of this LinearLayout, during
 * construction. Callers then set a label text and a value text through update, which looks up both
 * views by id on each call.
 */
package de.zenvevan.presentation.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import de.zenvevan.R

class AccountFieldView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.account_field_view, this, true)
    }

    fun update(label: String?, value: String?) {
        findViewById<CustomFontTextView>(R.id.account_label_text_view).text = label
        findViewById<CustomFontTextView>(R.id.account_value_text_view).text = value
    }
}
