/*
 * Row item that wraps a StayCountDownViewModel. Its ViewHolder pushes the model into the row's
 * StayCountDownView and forwards taps on the card inside that view to the click listener.
 */
package de.zenvevan.presentation.components.model.brandInfo

import android.view.ViewGroup

import androidx.cardview.widget.CardView

import de.zenvevan.R
import de.zenvevan.presentation.components.adapters.BrandInfoItem
import de.zenvevan.presentation.components.adapters.GenericViewHolder
import de.zenvevan.presentation.components.views.StayCountDownView
import de.zenvevan.presentation.components.views.StayCountDownViewModel

import kotlinx.android.synthetic.main.brand_info_item_stay_count_down.view.*

class BrandInfoItemStayCountDown(var stayCountDownViewModel: StayCountDownViewModel) : BrandInfoItem() {

    override fun getViewHolderType() = ViewHolderType.ITEM_STAY_COUNT_DOWN

    class ViewHolder(parent: ViewGroup) :
        GenericViewHolder<BrandInfoItemStayCountDown>(
            parent,
            R.layout.brand_info_item_stay_count_down
        ) {
        override fun bind(
            item: BrandInfoItemStayCountDown,
            clickListener: (BrandInfoItemStayCountDown) -> Unit
        ) = with(itemView) {
            stayCountDownView.update(item.stayCountDownViewModel)
            // Only the inner card_view gets the listener, so taps on the row outside the card do
            // nothing. The lookup needs the StayCountDownView layout to contain R.id.card_view.
            findViewById<StayCountDownView>(R.id.stayCountDownView).findViewById<CardView>(R.id.card_view).setOnClickListener { clickListener?.invoke(item) }
        }

    }
}
