/*
 * Tile subtype with no fields of its own; its view holder binds exactly like the base tile by
 * delegating to super.bind.
 */
package de.zenvevan.presentation.components.model.homeWelcome.items.tiles

import android.view.ViewGroup

class HomeItemTileBuffet : HomeItemTile() {
    open class ViewHolder(parentView: ViewGroup) : HomeItemTile.ViewHolder(parentView) {
        override fun bind(item: HomeItemTile, clickListener: (HomeItemTile) -> Unit) {
            super.bind(item, clickListener)
        }
    }
}
