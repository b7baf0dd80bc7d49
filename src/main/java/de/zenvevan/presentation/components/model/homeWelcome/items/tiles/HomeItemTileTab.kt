/*
 * Tile tagged with a NavigationItemType; it inherits the ITEM_TILE view holder type.
 */
package de.zenvevan.presentation.components.model.homeWelcome.items.tiles

import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType

open class HomeItemTileTab(var navigationType: NavigationItemType) : HomeItemTile() {
}
