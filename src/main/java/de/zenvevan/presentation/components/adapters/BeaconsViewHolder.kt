/*
 * Fills one beacon row with the zone's thumbnail, loaded by Picasso from thumbUrl, and its tag
 * text, and makes the whole row clickable.
 */
package de.zenvevan.presentation.components.adapters

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import de.zenvevan.R
import de.zenvevan.data.beacons.BeaconZone
import de.zenvevan.presentation.components.views.CustomFontTextView

class BeaconsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(beaconZone: BeaconZone, listener: (BeaconZone) -> Unit) {
        Picasso.get().load(beaconZone.thumbUrl).into(itemView.findViewById<ImageView>(R.id.image))
        val tag = itemView.findViewById<CustomFontTextView>(R.id.nameTxt)
        tag.text = beaconZone.tag
        // The listener is set again on each bind, so a recycled row reports the zone it currently
        // shows.
        itemView.setOnClickListener { listener(beaconZone) }
    }
}
