package de.zenvevan.presentation.fragments

import android.view.View
import androidx.core.content.ContextCompat
import de.zenvevan.R
import de.zenvevan.presentation.components.adapters.BrandInfoItem
import de.zenvevan.presentation.components.views.RecyclerViewScrollListenerTranslucentNavigationTransition

/** Brand info screen-specific scroll listener for the translucent action bar. */
class RecyclerViewScrollListener(private val fragment: BrandInfoFragment) :
        RecyclerViewScrollListenerTranslucentNavigationTransition() {

    /**
     * Returns whether the item at the given position is the header image; otherwise shows the
     * title toolbar and gives the logo toolbar the primary color.
     */
    override fun validationRuleToPerformTransitionWileScrolling(itemPosition: Int): Boolean {
        // Compares against the enum ordinal, so the adapter's view types must be ViewHolderType
        // ordinals.
        val firstItemIsTheMainImageHeader = fragment.brandInfoAdapter.getItemViewType(itemPosition) ==
                BrandInfoItem.ViewHolderType.HEADER_IMAGE.ordinal
        // Past the header, the title shows and the logo toolbar gets the primary color. Nothing
        // here reverts that.
        if (!firstItemIsTheMainImageHeader) {
            // Show toolbar title...
            fragment.mActionBarConfigurator.titleToolbar.visibility = View.VISIBLE
            fragment.context?.let { context ->
                // ...and primary-color background.
                fragment.mActionBarConfigurator.logoToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.app_primary_color))
            }
        }
        return firstItemIsTheMainImageHeader
    }

    /** The transition starts after the first item. */
    override fun startTransitionAfterItemPosition(): Int {
        // Position 0 is the header image on the root page.
        return 0
    }
}
