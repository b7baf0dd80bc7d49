/*
 * Tile subtype adding no fields; its view holder delegates to the base bind unchanged, so it
 * renders like any plain tile.
 */
package de.zenvevan.presentation.components.model.homeWelcome.items.tiles

import android.view.ViewGroup

class HomeItemTileCheckout : HomeItemTile() {
    open class ViewHolder(parentView: ViewGroup) : HomeItemTile.ViewHolder(parentView) {
        override fun bind(item: HomeItemTile, clickListener: (HomeItemTile) -> Unit) {
            super.bind(item, clickListener)
        }
    }
}
