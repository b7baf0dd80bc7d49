/*
 * Fills one interest row with the interest's name and icon, loading the icon through
 * GlideToVectorYou. The icon and the text are marked selected when the interest is checked. Clicks
 * on the row are passed to the listener together with the bound interest.
 */
package de.zenvevan.presentation.components.adapters

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou

import de.zenvevan.R
import de.zenvevan.data.InterestsGroup
import de.zenvevan.extensions.getActivity

class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(interest: InterestsGroup, listener: (InterestsGroup) -> Unit) = with(itemView) {
        val interestTextView = findViewById<TextView>(R.id.interest_text_view)
        val interestIcon = findViewById<ImageView>(R.id.interest_icon)

        interestTextView.text = interest.name
        interestIcon.isSelected = interest.isChecked
        interestTextView.isSelected = interest.isChecked

        // Uri.parse needs a non-null string, so a missing iconUrl is passed to the loader as null
        // instead.
        if (interest.iconUrl != null) {
            GlideToVectorYou.justLoadImage(itemView.getActivity(), Uri.parse(interest.iconUrl), interestIcon)
        } else {
            GlideToVectorYou.justLoadImage(itemView.getActivity(), null, interestIcon)
        }

        setOnClickListener { listener(interest) }
    }
}
