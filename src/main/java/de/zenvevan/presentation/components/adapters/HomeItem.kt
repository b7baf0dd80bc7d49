package de.zenvevan.presentation.components.adapters

import android.view.ViewGroup

import de.zenvevan.presentation.components.model.homeWelcome.items.HomeItemDailyList
import de.zenvevan.presentation.components.model.homeWelcome.items.HomeItemHotelImage
import de.zenvevan.presentation.components.model.homeWelcome.items.tiles.HomeItemTile

/**
 * This is the abstract class which defines generic items that can be used by a
 * RecyclerView. Inheriting class will have to be responsible for how the data is
 * represented by the RecyclerView.
 */
abstract class HomeItem : GenericItem() {

    /**
     * Each constant builds its view holder and gives its width in grid spans. getOrdinal serves as
     * the view type, so reordering constants changes the view type ids.
     */
    enum class ViewHolderType : GenericViewType<ViewHolderType> {
        HEADER_IMAGE {
            override fun createViewHolder(parent: ViewGroup): GenericViewHolder<*> {
                return HomeItemHotelImage.ViewHolder(parent)
            }

            // The header takes every span, so it fills a whole row.
            override fun computeSpanSize(totalNumberOfRows: Int): Int {
                return totalNumberOfRows
            }
        },
        DAILY_LIST {
            override fun createViewHolder(parent: ViewGroup): GenericViewHolder<*> {
                return HomeItemDailyList.ViewHolder(parent)
            }

            override fun computeSpanSize(totalNumberOfRows: Int): Int {
                return totalNumberOfRows
            }
        },
        ITEM_TILE {
            override fun createViewHolder(parent: ViewGroup): GenericViewHolder<*> {
                return HomeItemTile.ViewHolder(parent)
            }

            // A tile takes a single span, so several tiles share one row.
            override fun computeSpanSize(totalNumberOfRows: Int): Int {
                return 1
            }
        };

        override fun getOrdinal(): Int {
            return ordinal
        }
    }
}
