package de.zenvevan.extensions.models

import de.zenvevan.presentation.components.views.navigation.model.NavigationItem
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType
import de.zenvevan.presentation.components.views.navigation.model.NavigationSection

/**
 * Return the first navigation item of the first section.
 */
fun ArrayList<NavigationSection>.getFirstItemEnabled(): NavigationItem? =
    this.firstOrNull()?.mNavigationItems?.firstOrNull()

/**
 * Return the navigation item with the navigation type sent.
 */
fun ArrayList<NavigationSection>.getNavigationItemByNavigationType(navigationItemType: NavigationItemType?): NavigationItem? {
    // A null type returns null at once, so items whose own type is null are never matched.
    navigationItemType ?: return null
    return getNavigationItem { navigationItemType == it.navigationItemType }
}

/**
 * If ids repeat, the first item found wins.
 */
fun ArrayList<NavigationSection>.getNavigationItemById(id: Int): NavigationItem? =
        getNavigationItem { id == it.id }

/**
 * Return the first navigation item of any section that matches the predicate sent.
 */
private fun ArrayList<NavigationSection>.getNavigationItem(predicate: (NavigationItem) -> Boolean): NavigationItem? {
    // Sections are searched in list order, so the earliest section holding a match wins. Sections
    // with null item lists are skipped.
    for (section in this) {
        val navigationItem = section.mNavigationItems?.firstOrNull(predicate)
        navigationItem?.run { return navigationItem }
    }
    return null
}
