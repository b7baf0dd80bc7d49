/*
 * Holds a titled group of navigation items and creates a matching submenu whose header uses the
 * custom font.
 */
package de.zenvevan.presentation.components.views.navigation.model

import android.content.Context
import android.text.SpannableString
import android.view.Menu
import android.view.SubMenu

import de.zenvevan.extensions.setSpanOfCustomFont

class NavigationSection(title: String, navigationItems: ArrayList<NavigationItem>) {
    var mNavigationItems: ArrayList<NavigationItem> = ArrayList()
    var mTitle = ""

    init {
        mNavigationItems = navigationItems
        mTitle = title
    }

    fun createSubMenu(context: Context, menu: Menu): SubMenu {
        // Only the submenu is created here; the items in mNavigationItems are not added to it. For
        // the header, the plain title is replaced by a styled copy.
        val subMenu = menu.addSubMenu(mTitle)
        val spannableTitle = SpannableString(mTitle)
        spannableTitle.setSpanOfCustomFont(context)
        subMenu.setHeaderTitle(spannableTitle)
        return subMenu
    }
}
