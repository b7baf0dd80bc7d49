/*
 * Supplies GroupedListAdapter with each hotel group's name and hotel list, and getChildRow binds
 * one hotel into a reused or newly inflated hotel_item_view row. The row shows the title, a
 * location line and, unless the adapter is compact, the hotel picture.
 */
package de.zenvevan.presentation.components.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.zenvevan.R;
import de.zenvevan.data.Hotel;
import de.zenvevan.data.HotelsGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The participating hotels by group. Compact rows leave out the hotel picture.
 */
public class HotelListAdapter extends GroupedListAdapter<HotelsGroup, Hotel> {

    /**
     * Fixed at construction, so every row of one adapter has the same layout choice.
     */
    private final boolean mUseCompactLayout;

    public HotelListAdapter(Context context, boolean useCompactLayout) {
        super(context);
        mUseCompactLayout = useCompactLayout;
    }

    @Override
    protected String getGroupTitle(HotelsGroup group) {
        return group.getName();
    }

    @Override
    protected List<Hotel> getChildren(HotelsGroup group) {
        return group.getHotels();
    }

    @Override
    protected View getChildRow(Hotel hotel, View rowView, ViewGroup parent) {
        if (rowView == null) {
            rowView = mInflater.inflate(R.layout.hotel_item_view, parent, false);
        }
        ((TextView) rowView.findViewById(R.id.hotelNameTextView)).setText(hotel.getTitle());

        // "City, Country", leaving out a missing part.
        ArrayList<String> location = new ArrayList<>();
        // Null or empty parts are skipped. A hotel with only a country shows just that country,
        // with no leading comma, and one with neither shows an empty line.
        for (String part : new String[]{hotel.getCity(), hotel.getCountry()}) {
            if (!TextUtils.isEmpty(part)) {
                location.add(part);
            }
        }
        ((TextView) rowView.findViewById(R.id.hotelLocationTextView)).setText(TextUtils.join(", ", location));

        ImageView imageView = rowView.findViewById(R.id.hotelImageView);
        // Visibility is set on every bind, not only at inflation, so a recycled row follows the
        // current mode. In compact mode no Picasso load starts at all.
        imageView.setVisibility(mUseCompactLayout ? View.GONE : View.VISIBLE);
        if (!mUseCompactLayout) {
            // A hotel without an icon gives a null url, which Picasso accepts as nothing to load
            // instead of failing.
            String imageUrl = hotel.getIcon() != null ? hotel.getIcon().getOneToOne_M() : null;
            Picasso.get().load(imageUrl).into(imageView);
        }
        return rowView;
    }
}
