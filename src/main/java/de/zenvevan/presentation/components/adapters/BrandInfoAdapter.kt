/*
 * Generic adapter for brand-info items; the base class builds rows from the view types this class
 * supplies.
 */
package de.zenvevan.presentation.components.adapters

import kotlin.collections.emptyList

class BrandInfoAdapter(
    items: List<BrandInfoItem> = emptyList(),
    clickListener: ((BrandInfoItem) -> Unit)?
) : RecyclerViewAdapterGeneric<BrandInfoItem, GenericViewHolder<BrandInfoItem>>(
    items,
    clickListener = clickListener
) {

    /**
     * values() returns Array<ViewHolderType>, so the cast is needed to satisfy the wider return
     * type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getEnumViewTypes(): Array<GenericViewType<*>> {
        return BrandInfoItem.ViewHolderType.values() as Array<GenericViewType<*>>
    }

}
