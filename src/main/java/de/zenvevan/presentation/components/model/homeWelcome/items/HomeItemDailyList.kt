/*
 * Renders a titled list of daily entries with a show-all button as one card in the home list. A
 * tap records what was chosen in selectedIndex before the item goes to the click listener, so the
 * listener reads selectedIndex to tell one entry from the whole list.
 */
package de.zenvevan.presentation.components.model.homeWelcome.items

import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton

import de.zenvevan.R
import de.zenvevan.presentation.components.adapters.GenericViewHolder
import de.zenvevan.presentation.components.adapters.HomeItem
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.presentation.components.views.HomeItemDailyView

class HomeItemDailyList(
    var viewModel: HomeItemDailyListViewModel,
    var dailyListShowAllAction: ((model: HomeItemDailyListViewModel) -> Unit)?
): HomeItem() {
    /**
     * Null means the show-all button was tapped; otherwise it is the index into
     * viewModel.dailyList of the tapped entry, always from the latest click.
     */
    var selectedIndex: Int? = null
        private set

    override fun getViewHolderType(): ViewHolderType = ViewHolderType.DAILY_LIST

    class ViewHolder(parent: ViewGroup): GenericViewHolder<HomeItemDailyList>(parent, R.layout.welcome_home_daily_list) {
        override fun bind(item: HomeItemDailyList, clickListener: (item: HomeItemDailyList) -> Unit) {
            with(itemView) {
                findViewById<AppCompatButton>(R.id.dailyListShowAllButton).text = context.getString(item.viewModel.dailyListShowAllResId)
                findViewById<CustomFontTextView>(R.id.dailyListTitleTextView).text = context.getString(item.viewModel.dailyListTitleResId)

                // No selected index means the whole list was requested
                findViewById<AppCompatButton>(R.id.dailyListShowAllButton).setOnClickListener {
                    item.selectedIndex = null
                    clickListener?.invoke(item)
                }

                // Held views are recycled, so entries from an earlier bind would pile up without
                // this reset.
                findViewById<LinearLayout>(R.id.dailyListLayoutContainer).removeAllViews()

                // Entries are added in list order, so tapping the third view from the top sets
                // selectedIndex to 2.
                item.viewModel.dailyList.forEachIndexed { index, model ->
                    val dailyItemView = HomeItemDailyView(context).apply {
                        update(model)
                        setOnClickListener {
                            // Each lambda keeps its own index, so the value is set just before the
                            // listener runs.
                            item.selectedIndex = index
                            clickListener?.invoke(item)
                        }
                    }

                    findViewById<LinearLayout>(R.id.dailyListLayoutContainer).addView(dailyItemView)
                }
            }
        }
    }
}
