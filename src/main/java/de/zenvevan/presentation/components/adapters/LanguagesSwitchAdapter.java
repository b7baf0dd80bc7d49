/*
 * Backs a single-choice language list. Each row is the platform's simple_list_item_single_choice
 * view, whose root is a CheckedTextView. It shows the display name and is checked when its
 * position equals mCheckedItemPosition. Callers move the check with updateCheckedItemPosition,
 * which redraws the rows.
 */
package de.zenvevan.presentation.components.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import de.zenvevan.presentation.components.model.LanguageItemList;

import java.util.List;

/**
 * The languages the hotel offers, the chosen one checked. Positions are indices of the language
 * list; -1 checks none.
 */
public class LanguagesSwitchAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final List<LanguageItemList> mLanguages;
    /**
     * Not range-checked. Any value outside 0 to size - 1, such as -1, checks no row.
     */
    private int mCheckedItemPosition;

    public LanguagesSwitchAdapter(Context context, List<LanguageItemList> languages, int checkedItemPosition) {
        mInflater = LayoutInflater.from(context);
        mLanguages = languages;
        mCheckedItemPosition = checkedItemPosition;
    }

    public void updateCheckedItemPosition(int checkedItemPosition) {
        mCheckedItemPosition = checkedItemPosition;
        // Without this, the visible rows keep their old check marks until they are rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mLanguages.size();
    }

    @Override
    public LanguageItemList getItem(int position) {
        return mLanguages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a row only while the list order stays the
        // same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        CheckedTextView textView = (CheckedTextView) convertView;
        textView.setText(getItem(position).getDisplayLanguage());
        textView.setChecked(position == mCheckedItemPosition);
        return convertView;
    }
}
