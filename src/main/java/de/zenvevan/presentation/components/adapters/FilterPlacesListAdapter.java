/*
 * Binds each Place to a CheckedTextView from the platform multiple-choice layout. The checked
 * state is held on the Place objects themselves, so a tap writes straight into the list the caller
 * passed in. Afterwards, isChanged tells the caller whether any row was tapped.
 */
package de.zenvevan.presentation.components.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import de.zenvevan.data.Place;

import java.util.ArrayList;

/**
 * The hotel's places as check rows of the filter. Tapping a row toggles the place in the given
 * list and marks the filter changed.
 */
public class FilterPlacesListAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final ArrayList<Place> mPlaces;
    /**
     * Set on the first tap and never reset: toggling a place twice still counts as a change.
     */
    private boolean mChanged;

    public FilterPlacesListAdapter(Context context, ArrayList<Place> places) {
        mInflater = LayoutInflater.from(context);
        mPlaces = places;
    }

    public boolean isChanged() {
        return mChanged;
    }

    @Override
    public int getCount() {
        return mPlaces.size();
    }

    @Override
    public Place getItem(int position) {
        return mPlaces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of this platform layout is the CheckedTextView itself, which is why
            // convertView is cast directly below.
            convertView = mInflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        }
        final Place place = getItem(position);
        final CheckedTextView textView = (CheckedTextView) convertView;
        textView.setText(place.getName());
        textView.setChecked(place.isChecked());
        // Replaced on every bind, so a recycled row toggles the place it shows now.
        textView.setOnClickListener(v -> {
            // The model is flipped first and the view then mirrors it.
            place.setChecked(!place.isChecked());
            textView.setChecked(place.isChecked());
            mChanged = true;
        });
        return convertView;
    }
}
