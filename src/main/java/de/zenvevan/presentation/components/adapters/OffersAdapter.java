/*
 * Supplies GroupedListAdapter with each offer group's name and offer contents. Each content is
 * bound into an offer_item_view row with its name, an optional banderole subtitle and its picture.
 */
package de.zenvevan.presentation.components.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.zenvevan.R;
import de.zenvevan.data.Banderole;
import de.zenvevan.data.OfferContent;
import de.zenvevan.data.OfferGroup;

import java.util.List;

/**
 * Offers and offer folders by group, each row with its picture, name and banderole text.
 */
public class OffersAdapter extends GroupedListAdapter<OfferGroup, OfferContent> {

    public OffersAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getGroupTitle(OfferGroup group) {
        return group.getName();
    }

    @Override
    protected List<OfferContent> getChildren(OfferGroup group) {
        return group.getOfferContents();
    }

    @Override
    protected View getChildRow(OfferContent offerContent, View rowView, ViewGroup parent) {
        if (rowView == null) {
            rowView = mInflater.inflate(R.layout.offer_item_view, parent, false);
        }
        ((TextView) rowView.findViewById(R.id.offerTitleTextView)).setText(offerContent.getOfferContentName());

        Banderole banderole = offerContent.getBanderole();
        TextView subtitleTextView = rowView.findViewById(R.id.offerSubtitleTextView);
        // Text and visibility are both set on every bind, so a recycled row never keeps the
        // banderole of the content it showed before. Without a banderole the subtitle is cleared
        // and gone.
        subtitleTextView.setText(banderole != null ? banderole.getText() : null);
        subtitleTextView.setVisibility(banderole != null ? View.VISIBLE : View.GONE);

        // A content without an image set gives a null url, which Picasso takes as nothing to load
        // instead of failing.
        String imageUrl = offerContent.getOfferContentImage() != null ? offerContent.getOfferContentImage().getOneToOne_M() : null;
        Picasso.get().load(imageUrl).into((ImageView) rowView.findViewById(R.id.offerImageView));
        return rowView;
    }
}
