/*
 * Holds what a daily-list card binds: two string resource ids, the entries to show and a
 * navigation type defaulting to ACTIVITIES.
 */
package de.zenvevan.presentation.components.model.homeWelcome.items

import androidx.annotation.StringRes

import de.zenvevan.presentation.components.views.HomeItemDailyViewModel
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType

class HomeItemDailyListViewModel {
    /**
     * Both ids start at 0 and must be set to real strings before binding, since bind passes them
     * to getString.
     */
    @StringRes
    var dailyListShowAllResId: Int = 0
    @StringRes
    var dailyListTitleResId: Int = 0
    var dailyList: MutableList<HomeItemDailyViewModel> = mutableListOf()
    var navigationType: NavigationItemType = NavigationItemType.ACTIVITIES
}
