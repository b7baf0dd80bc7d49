/*
 * Holds a list of BigBackgroundImageItemList items that updateDataSet replaces as a whole before
 * telling the list to redraw. getView inflates an image_text_card_view_layout card or reuses a
 * recycled one, then sets the item's title and lets Picasso load the item's image url into the
 * card. Item ids are the row positions.
 */
package de.zenvevan.presentation.components.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.zenvevan.R;
import de.zenvevan.presentation.components.model.BigBackgroundImageItemList;

import java.util.ArrayList;

/**
 * Cards of a large picture with a title; each item keeps the object it stands for.
 */
public class BigBackgroundImageAdapter<T> extends BaseAdapter {

    private final LayoutInflater mInflater;
    /**
     * Starts empty, so getCount is 0 before the first updateDataSet.
     */
    private ArrayList<BigBackgroundImageItemList<T>> mItems = new ArrayList<>();

    public BigBackgroundImageAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void updateDataSet(ArrayList<BigBackgroundImageItemList<T>> items) {
        // The caller's list is kept as it is, so later changes to it show only after another
        // notifyDataSetChanged.
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public BigBackgroundImageItemList<T> getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a different item after the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled card is reused as it is; only its title and picture are bound again below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.image_text_card_view_layout, parent, false);
        }
        BigBackgroundImageItemList<T> item = getItem(position);
        ((TextView) convertView.findViewById(R.id.cardTextView)).setText(item.getTitle());
        // A null url loads nothing, which also clears the picture of a recycled card.
        Picasso.get().load(item.getImageUrl()).into((ImageView) convertView.findViewById(R.id.cardImageView));
        return convertView;
    }
}
