/*
 * Row design that renders a DirectoryContent with the big_image_list_item layout. getView follows
 * the list-adapter recycling contract: it inflates a new row only when no recycled row is passed,
 * and caches the inner BigImageListItemView in a ViewHolder stored as the row's tag. It then fills
 * that view from the content on every call.
 */
package de.zenvevan.presentation.components.model.directory.design;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.zenvevan.R;
import de.zenvevan.data.directory.DirectoryContent;
import de.zenvevan.presentation.components.model.directory.DirectoryItem;
import de.zenvevan.presentation.components.views.BigImageListItemView;

public class DirectoryItemDesignBigImage extends DirectoryItemDesign {

    @Override
    public DirectoryItem.ITEM_DESIGN_TYPE getType() {
        return DirectoryItem.ITEM_DESIGN_TYPE.BIG_IMAGE;
    }

    @Override
    public View getView(DirectoryContent content, View rowView, ViewGroup parent, LayoutInflater inflater) {

        ViewHolder holder;

        // -----------------------------------------
        // Refresh and Update data list
        // Reusing views for List best performance
        // -----------------------------------------

        if (rowView == null) {

            // ----------------------------
            // Use LayoutInflater to bind
            // big_image_list_item.xml to data object
            // ----------------------------

            rowView = inflater.inflate(R.layout.big_image_list_item, parent, false);

            // -------------------
            // VIEW HOLDER PATTERN
            // -------------------

            holder = new ViewHolder();
            // Looking the child up once and keeping it in the tag spares a findViewById on each
            // recycled row.
            holder.bigImageListItemView                                         = (BigImageListItemView) rowView.findViewById(R.id.bigImageListItemView);
            rowView.setTag(holder);

        } else {
            // A recycled row must have been created by this method; otherwise the tag is not a
            // ViewHolder and the cast fails.
            holder                                                              = (ViewHolder) rowView.getTag();
        }

        // Runs for both new and recycled rows, so a reused row shows the new content instead of
        // the previous one.
        holder.bigImageListItemView.updateItemWithDirectoryContent(content);

        return rowView;
    }

    // -------------------
    // VIEW HOLDER PATTERN
    // -------------------

    private static final class ViewHolder {
        BigImageListItemView bigImageListItemView;
    }
}
