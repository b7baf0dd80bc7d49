/*
 * Tile carrying a RadioStream; its view holder only delegates to the base bind, so the stream
 * reaches just the click listener, via the item.
 */
package de.zenvevan.presentation.components.model.homeWelcome.items.tiles

import android.view.ViewGroup

import de.zenvevan.data.RadioStream

class HomeItemTileAudioPlayer(var radioStream: RadioStream) : HomeItemTile() {
    open class ViewHolder(parentView: ViewGroup) : HomeItemTile.ViewHolder(parentView) {
        override fun bind(item: HomeItemTile, clickListener: (HomeItemTile) -> Unit) {
            super.bind(item, clickListener)
        }
    }
}
