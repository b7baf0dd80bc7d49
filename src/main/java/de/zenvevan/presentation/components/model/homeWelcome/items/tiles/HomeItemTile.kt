/*
 * Describes a home-screen tile by four resource ids and binds it into a card layout. The view
 * holder resolves those ids through the item view's context and paints the card background. It
 * tints both icon and title with one content color and passes the bound item to the click
 * listener.
 */
package de.zenvevan.presentation.components.model.homeWelcome.items.tiles

import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import de.zenvevan.R
import de.zenvevan.presentation.components.adapters.GenericViewHolder
import de.zenvevan.presentation.components.adapters.HomeItem
import de.zenvevan.presentation.components.views.CustomFontTextView

open class HomeItemTile : HomeItem() {
    override fun getViewHolderType() = ViewHolderType.ITEM_TILE

    /**
     * All four ids start at 0 and are resolved on bind, so each must hold a real resource id
     * before the tile is shown.
     */
    var iconDrawableId: Int = 0
    var colorContentId: Int = 0
    var colorBackgroundId: Int = 0
    var textId: Int = 0

    open class ViewHolder(parentView: ViewGroup) : GenericViewHolder<HomeItemTile>(parentView, R.layout.welcome_home_tab_item) {
        override fun bind(item: HomeItemTile, clickListener: (HomeItemTile) -> Unit) {
            val color = ContextCompat.getColor(itemView.context, item.colorContentId)
            itemView.findViewById<CardView>(R.id.welcome_card_view)
                    .setCardBackgroundColor(ContextCompat.getColor(itemView.context, item.colorBackgroundId))
            itemView.findViewById<ImageView>(R.id.welcome_tab_image).setImageDrawable(ContextCompat.getDrawable(itemView.context, item.iconDrawableId))
            itemView.findViewById<ImageView>(R.id.welcome_tab_image).setColorFilter(color)
            itemView.findViewById<CustomFontTextView>(R.id.welcome_tab_title).text = itemView.context.getString(item.textId)
            itemView.findViewById<CustomFontTextView>(R.id.welcome_tab_title).setTextColor(color)
            // Set again on every bind so that a recycled view reports the item it currently shows.
            itemView.setOnClickListener { clickListener(item) }
        }
    }
}
