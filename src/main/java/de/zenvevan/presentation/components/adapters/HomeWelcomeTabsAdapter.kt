package de.zenvevan.presentation.components.adapters

import de.zenvevan.extensions.removeElementIf
import de.zenvevan.presentation.components.model.homeWelcome.items.HomeItemDailyList
import de.zenvevan.presentation.components.model.homeWelcome.items.HomeItemDailyListViewModel

/**
 * Adapter for the items of the home welcome tabs.
 */
class HomeWelcomeTabsAdapter(
    items: List<HomeItem> = emptyList(),
    clickListener: ((HomeItem) -> Unit)? = null
) : RecyclerViewAdapterGeneric<HomeItem,GenericViewHolder<HomeItem>>(items,clickListener){

    override fun getEnumViewTypes(): Array<GenericViewType<*>> {
        // The array's index order equals each constant's ordinal, which matches getOrdinal.
        return HomeItem.ViewHolderType.values() as Array<GenericViewType<*>>
    }

    /**
     * Replaces any [HomeItemDailyList] item of the adapter with a new one for
     * [viewModel], added only if its daily list isn't empty.
     */
    fun addDailyListItems(
        viewModel: HomeItemDailyListViewModel,
        showAllAction: ((HomeItemDailyListViewModel) -> Unit)?)
    {
        // Works on a copy and first drops any existing daily list. The adapter then holds at most
        // one, appended after the other items.
        val updatedItems = ArrayList(items)
        updatedItems.removeElementIf { it is HomeItemDailyList }

        if (viewModel.dailyList.isNotEmpty())
        {
            updatedItems.add(HomeItemDailyList(viewModel,showAllAction))
        }

        updateDataSet(updatedItems)
    }
}
