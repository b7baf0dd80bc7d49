/*
 * Row item that holds a header image URL. Its ViewHolder inflates brand_info_item_header and loads
 * the URL into brand_info_image with Picasso on each bind.
 */
package de.zenvevan.presentation.components.model.brandInfo

import android.view.ViewGroup

import com.squareup.picasso.Picasso

import de.zenvevan.R
import de.zenvevan.presentation.components.adapters.BrandInfoItem
import de.zenvevan.presentation.components.adapters.GenericViewHolder

import kotlinx.android.synthetic.main.brand_info_item_header.view.*

class BrandInfoItemHeader(var imageUrl: String) : BrandInfoItem() {

    override fun getViewHolderType() = ViewHolderType.HEADER_IMAGE

    class ViewHolder(parent: ViewGroup) :
        GenericViewHolder<BrandInfoItemHeader>(parent, R.layout.brand_info_item_header) {
        override fun bind(
            item: BrandInfoItemHeader,
            clickListener: (BrandInfoItemHeader) -> Unit
        ) = with(itemView) {
            // Picasso loads the image asynchronously. Calling into() on a recycled view replaces
            // any earlier request still pending for that view.
            Picasso.get().load(item.imageUrl).into(brand_info_image)
        }

    }
}
