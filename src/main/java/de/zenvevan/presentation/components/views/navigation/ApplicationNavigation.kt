/*
 * Declares the operations that feed navigation sections into a menu and report which navigation
 * item was chosen.
 */
package de.zenvevan.presentation.components.views.navigation

import de.zenvevan.presentation.components.views.navigation.model.NavigationItem
import de.zenvevan.presentation.components.views.navigation.model.NavigationSection

interface ApplicationNavigation {
    fun updateNavigationItems(items: ArrayList<NavigationSection>)
    fun itemSelected(navigationItem: NavigationItem)
}
