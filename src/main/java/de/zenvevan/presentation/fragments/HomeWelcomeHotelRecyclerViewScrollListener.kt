/*
 * Drives the translucent action bar transition for the hotel welcome grid. The transition is
 * allowed only while the item at the checked position uses the header image view type, counting
 * from position zero.
 */
package de.zenvevan.presentation.fragments

import de.zenvevan.presentation.components.adapters.HomeItem
import de.zenvevan.presentation.components.views.RecyclerViewScrollListenerTranslucentNavigationTransition

class HomeWelcomeHotelRecyclerViewScrollListener(private val fragment: HomeWelcomeHotelFragment) : RecyclerViewScrollListenerTranslucentNavigationTransition() {

    override fun validationRuleToPerformTransitionWileScrolling(itemPosition: Int): Boolean {
        return fragment.tabsAdapter.getItemViewType(itemPosition) == HomeItem.ViewHolderType.HEADER_IMAGE.ordinal
    }

    override fun startTransitionAfterItemPosition(): Int {
        return 0
    }
}
