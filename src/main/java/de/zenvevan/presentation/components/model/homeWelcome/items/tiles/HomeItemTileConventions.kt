/*
 * Tile subtype with no extra state; the view holder calls super.bind and adds nothing, so layout
 * and click handling are inherited.
 */
package de.zenvevan.presentation.components.model.homeWelcome.items.tiles

import android.view.ViewGroup

class HomeItemTileConventions : HomeItemTile() {
    open class ViewHolder(parentView: ViewGroup) : HomeItemTile.ViewHolder(parentView) {
        override fun bind(item: HomeItemTile, clickListener: (HomeItemTile) -> Unit) {
            super.bind(item, clickListener)
        }
    }
}
