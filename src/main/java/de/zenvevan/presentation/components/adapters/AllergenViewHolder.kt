/*
 * Binds one buffet trait to a row by loading the trait's image address, as a vector image, into
 * the row's traitIcon ImageView.
 */
package de.zenvevan.presentation.components.adapters

import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou
import de.zenvevan.R
import de.zenvevan.data.buffet.BuffetTrait
import de.zenvevan.extensions.getActivity

class AllergenViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(trait: BuffetTrait) {
        val itemImage = itemView.findViewById<ImageView>(R.id.traitIcon)
        trait.image?.also {
            GlideToVectorYou.justLoadImage(itemView.getActivity(), Uri.parse(it), itemImage)
        } ?: run {
            GlideToVectorYou.justLoadImage(itemView.getActivity(), null, itemImage)
        }
    }
}
