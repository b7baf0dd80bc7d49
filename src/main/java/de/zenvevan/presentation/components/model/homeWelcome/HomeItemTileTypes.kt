/*
 * Describes the tiles the home screen can show as a closed set of data classes. Each class holds
 * the inputs for one tile and builds it on demand through createTile. Every variant writes its
 * caller-given background color, a shared content color, an icon and a label onto a new
 * HomeItemTile subtype. Only the audio player variant carries extra data: the radio stream handed
 * to its tile and a selection flag that picks its icon.
 */
package de.zenvevan.presentation.components.model.homeWelcome

import de.zenvevan.R
import de.zenvevan.data.RadioStream
import de.zenvevan.presentation.components.model.homeWelcome.items.tiles.HomeItemTile
import de.zenvevan.presentation.components.model.homeWelcome.items.tiles.HomeItemTileAudioPlayer
import de.zenvevan.presentation.components.model.homeWelcome.items.tiles.HomeItemTileBuffet
import de.zenvevan.presentation.components.model.homeWelcome.items.tiles.HomeItemTileCheckout
import de.zenvevan.presentation.components.model.homeWelcome.items.tiles.HomeItemTileConventions
import de.zenvevan.presentation.components.model.homeWelcome.items.tiles.HomeItemTileDoorLock

sealed class HomeItemTileTypes {
    /**
     * Builds a new tile on each call from the variant's current fields; because the class is
     * sealed, a when expression over HomeItemTileTypes can list all five variants and be
     * exhaustive without an else branch.
     */
    abstract fun createTile(): HomeItemTile

    /**
     * Audio Player ItemTileView creator
     */
    data class AudioPlayer(
        val backgroundColor: Int,
        val radioStream: RadioStream,
        var isSelected: Boolean
    ) : HomeItemTileTypes() {
        override fun createTile(): HomeItemTile {
            return HomeItemTileAudioPlayer(radioStream).apply {
                colorBackgroundId = backgroundColor
                colorContentId = R.color.welcome_home_tab_content
                // isSelected is read at build time: true shows the pause icon, false the radio
                // icon. Because it is a var, changing it later leaves tiles already built
                // untouched until createTile is called again. It also takes part in the data class
                // equals, so the same stream selected and unselected compares unequal.
                iconDrawableId = if (isSelected) R.drawable.ic_pause else R.drawable.ic_radio
                textId = R.string.radio
            }
        }
    }

    /**
     * Checkout ItemTileView creator
     */
    data class CheckoutTile(val backgroundColor: Int) : HomeItemTileTypes() {
        override fun createTile(): HomeItemTile {
            return HomeItemTileCheckout().apply {
                colorBackgroundId = backgroundColor
                colorContentId = R.color.welcome_home_tab_content
                iconDrawableId = R.drawable.tab_checkout
                textId = R.string.change_hotel_key
            }
        }
    }

    /**
     * Conventions ItemTileView creator
     */
    data class ConventionsTile(val backgroundColor: Int) : HomeItemTileTypes() {
        override fun createTile(): HomeItemTile {
            return HomeItemTileConventions().apply {
                colorBackgroundId = backgroundColor
                colorContentId = R.color.welcome_home_tab_content
                iconDrawableId = R.drawable.tab_conventions_ic
                textId = R.string.prefs_conventions_key
            }
        }
    }

    /**
     * Door Lock ItemTileView creator
     */
    data class DoorLocksTile(val backgroundColor: Int) : HomeItemTileTypes() {
        override fun createTile(): HomeItemTile {
            return HomeItemTileDoorLock().apply {
                colorBackgroundId = backgroundColor
                colorContentId = R.color.welcome_home_tab_content
                iconDrawableId = R.drawable.tab_door_lock
                textId = R.string.tab_door_key
            }
        }
    }

    /**
     * Buffet ItemTileView creator
     */
    data class BuffetTile(val backgroundColor: Int) : HomeItemTileTypes() {
        override fun createTile(): HomeItemTile {
            return HomeItemTileBuffet().apply {
                colorBackgroundId = backgroundColor
                colorContentId = R.color.welcome_home_tab_content
                iconDrawableId = R.drawable.ic_restaurant_menu
                textId = R.string.buffet_app_tile_name
            }
        }
    }
}
