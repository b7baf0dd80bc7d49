/*
 * Caches a preference row's icon, title and details views and applies the common look. The
 * preference's color resource tints both the icon and the title, and an empty details text hides
 * the details view entirely.
 */
package de.zenvevan.presentation.components.model.preferences.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import de.zenvevan.presentation.components.model.preferences.model.Preference
import de.zenvevan.utils.ApplicationProvider

open class PreferenceViewHolder {
    internal lateinit var imageView: ImageView
    internal lateinit var title: TextView
    internal lateinit var details: TextView

    fun defaultStyling(preference: Preference) {
        val color = ContextCompat.getColor(ApplicationProvider.context(), preference.color)
        imageView.setImageResource(preference.icon)
        imageView.setColorFilter(color)
        title.text = preference.title
        title.setTextColor(color)
        details.text = preference.details
        // GONE rather than INVISIBLE, so an empty details line takes up no space in the row.
        details.visibility = if (details.text.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
