/*
 * Fills a single home-screen item row from a HomeItemDailyViewModel. The init block inflates the
 * layout into this view. update then sets the title, place, time, type label, type icon and
 * convention icon through the layout's synthetic view references. Place and time rows are hidden
 * when their text is empty. Colors are resolved from resource ids before they tint the text and
 * icons.
 */
package de.zenvevan.presentation.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import de.zenvevan.R
import kotlinx.android.synthetic.main.welcome_home_daily_view.view.*

class HomeItemDailyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.welcome_home_daily_view, this, true)
    }

    // Every visibility is set in both directions, so calling update again with another model
    // leaves no row hidden or shown from an earlier call.
    fun update(model: HomeItemDailyViewModel) {
        val title = model.title
        dailyTitleTextView.text = title

        val placeName = model.placeName
        setTextOrHide(placeName, dailyPlaceNameTextView, dailyPlaceNameLayout)

        val time = model.startDateFormatted
        setTextOrHide(time, dailyTimeTextView, dailyTimeLayout)

        // Place and time always use the light gray color, while the type row takes its color from
        // the model's type.
        applyColor(R.color.font_gray_light, dailyPlaceNameTextView, dailyPlaceNameImageView)
        applyColor(R.color.font_gray_light, dailyTimeTextView, dailyTimeImageView)

        val type = model.type
        dailyTypeTextView.text = resources.getString(type.textResId)

        dailyTypeImageView.setImageDrawable(ContextCompat.getDrawable(
                context,
                type.iconResId))


        val color = type.colorResId

        applyColor(color, dailyTypeTextView, dailyTypeImageView)

        conventionTypeImageView.visibility = if (model.hasConventionCode) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun applyColor(color: Int, textView: TextView, imageView: ImageView) {
        val colorValue = ContextCompat.getColor(
            context,
            color)
        textView.setTextColor(colorValue)
        imageView.setColorFilter(colorValue)
    }

    // When text is empty, this hides the whole parent layout, not just the text; the text is still
    // assigned either way.
    private fun setTextOrHide(text: String,
                              textView: TextView, parent: ViewGroup) {
        val show = text.isNotEmpty()
        parent.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
        textView.text = text
    }
}
