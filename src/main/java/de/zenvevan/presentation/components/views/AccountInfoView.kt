/*
 * Compound view that inflates its own layout when constructed. It exposes update, which sets an
 * info text and an icon drawable resource, finding both views by id every time update runs.
 */
package de.zenvevan.presentation.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import de.zenvevan.R

class AccountInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.account_info_view, this, true)
    }

    fun update(info: String?, icon: Int) {
        findViewById<CustomFontTextView>(R.id.account_info_text_view).text = info
        findViewById<ImageView>(R.id.account_info_image_view).setImageResource(icon)
    }


}
