/*
 * Binds a directory entry into the offer_item_view layout, reused here with its subtitle hidden.
 * The row shows the entry's title and the getOneToOne_S rendition of its icon.
 */
package de.zenvevan.presentation.components.model.directory.design;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.zenvevan.R;
import de.zenvevan.data.directory.DirectoryContent;
import de.zenvevan.presentation.components.model.directory.DirectoryItem;

/**
 * Renders directory rows as a small icon beside the title.
 */
public class DirectoryItemDesignSmallImage extends DirectoryItemDesign {

    @Override
    public DirectoryItem.ITEM_DESIGN_TYPE getType() {
        return DirectoryItem.ITEM_DESIGN_TYPE.DEFAULT_SMALL_IMAGE;
    }

    @Override
    public View getView(DirectoryContent content, View rowView, ViewGroup parent, LayoutInflater inflater) {
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.offer_item_view, parent, false);
            // Hidden only at inflation. Per DirectoryItemDesign, a passed rowView was built by
            // this design, so its subtitle is already gone.
            rowView.findViewById(R.id.offerSubtitleTextView).setVisibility(View.GONE);
        }

        ((TextView) rowView.findViewById(R.id.offerTitleTextView)).setText(content.getTitle());
        // A missing icon loads nothing, which also clears the image of a recycled row.
        String iconUrl = content.getIcon() != null ? content.getIcon().getOneToOne_S() : null;
        // Runs on every bind, so a reused row always shows the icon of the entry it now holds.
        Picasso.get().load(iconUrl).into((ImageView) rowView.findViewById(R.id.offerImageView));

        return rowView;
    }
}
