/*
 * A home-list item with no data of its own, which reports the header-image view type and supplies
 * a view holder that inflates the welcome_home_tab_item layout.
 */
package de.zenvevan.presentation.components.model.homeWelcome.items

import android.view.ViewGroup

import de.zenvevan.R
import de.zenvevan.presentation.components.adapters.GenericViewHolder
import de.zenvevan.presentation.components.adapters.HomeItem

class HomeItemFeaturedContent: HomeItem() {
    override fun getViewHolderType(): ViewHolderType = ViewHolderType.HEADER_IMAGE

    class ViewHolder(parent: ViewGroup): GenericViewHolder<HomeItemFeaturedContent>(parent, R.layout.welcome_home_tab_item) {
        override fun bind(item: HomeItemFeaturedContent, clickListener: (item: HomeItemFeaturedContent) -> Unit) {
            TODO("not implemented")
        }
    }
}
