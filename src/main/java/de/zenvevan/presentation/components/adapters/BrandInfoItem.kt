/*
 * Base type for brand-info list items. Its enum holds one entry per row kind, and each entry
 * builds its own view holder and reports how many spans its row takes.
 */
package de.zenvevan.presentation.components.adapters

import android.view.ViewGroup
import de.zenvevan.presentation.components.model.brandInfo.BrandInfoItemHeader
import de.zenvevan.presentation.components.model.brandInfo.BrandInfoItemNode
import de.zenvevan.presentation.components.model.brandInfo.BrandInfoItemStayCountDown

abstract class BrandInfoItem : GenericItem() {

    enum class ViewHolderType : GenericViewType<ViewHolderType> {

        HEADER_IMAGE {
            override fun createViewHolder(parent: ViewGroup): GenericViewHolder<*> {
                return BrandInfoItemHeader.ViewHolder(parent)
            }

            // Returns the count it is given, so a header row spans the full width: an input of 3
            // gives 3.
            override fun computeSpanSize(totalNumberOfRows: Int): Int {
                return totalNumberOfRows
            }
        },
        ITEM_STAY_COUNT_DOWN {
            override fun createViewHolder(parent: ViewGroup): GenericViewHolder<*> {
                return BrandInfoItemStayCountDown.ViewHolder(parent)
            }

            // Like the header, the stay countdown takes every span it is given.
            override fun computeSpanSize(totalNumberOfRows: Int): Int {
                return totalNumberOfRows
            }
        },
        ITEM_NODE {
            override fun createViewHolder(parent: ViewGroup): GenericViewHolder<*> {
                return BrandInfoItemNode.ViewHolder(parent)
            }

            override fun computeSpanSize(totalNumberOfRows: Int): Int {
                // Always takes a single span, so with 3 spans given, three node rows can sit side
                // by side.
                return 1
            }
        };
    }
}
