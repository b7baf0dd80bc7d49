/*
 * Row item for one directory child, carrying its image URL, its title and the DirectoryContent
 * itself. Its ViewHolder loads the image and sets the title. It also passes a tap on the row to
 * the click listener along with the item, so the caller can reach the content.
 */
package de.zenvevan.presentation.components.model.brandInfo

import android.view.ViewGroup

import com.squareup.picasso.Picasso

import de.zenvevan.R
import de.zenvevan.data.directory.DirectoryContent
import de.zenvevan.presentation.components.adapters.BrandInfoItem
import de.zenvevan.presentation.components.adapters.GenericViewHolder

import kotlinx.android.synthetic.main.brand_info_item_node.view.*

class BrandInfoItemNode(var imageUrl: String?, var title: String, var content: DirectoryContent) : BrandInfoItem() {

    override fun getViewHolderType() = ViewHolderType.ITEM_NODE

    class ViewHolder(parent: ViewGroup) :
        GenericViewHolder<BrandInfoItemNode>(parent, R.layout.brand_info_item_node) {
        override fun bind(
            item: BrandInfoItemNode,
            clickListener: (BrandInfoItemNode) -> Unit
        ) = with(itemView) {
            // Picasso loads nothing for a null URL: it cancels any earlier load and clears the image.
            Picasso.get().load(item.imageUrl).into(image_view)
            title_text_view.text = item.title
            // The listener is set on the row's root view, so a tap anywhere on the row fires it.
            // Each bind replaces the previous listener.
            setOnClickListener { clickListener?.invoke(item) }
        }

    }


}
