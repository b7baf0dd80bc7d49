/*
 * An expandable list adapter used as a flat list: each group is a SettingContentItemList wrapping
 * one SettingItem, and no group has children. updateDataSet rebuilds the wrappers from the given
 * items. getGroupView inflates a big_image_list_item row or reuses a recycled one, lets the
 * wrapper fill its bigImageListItemView, and sets a click listener that hands the wrapper's
 * setting item to the delegate.
 */
package de.zenvevan.presentation.components.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import de.zenvevan.R;
import de.zenvevan.data.customSettings.SettingItem;
import de.zenvevan.presentation.components.model.SettingContentItemList;

import java.util.ArrayList;

/**
 * The home tiles of the hotel's custom settings, one big-image row per setting item (a group
 * without children). Tapping a row hands its setting item to the item delegate.
 */
public class HomeNavigationTabsAdapter extends BaseExpandableListAdapter {

    private final LayoutInflater mInflater;
    /**
     * Final and refilled in place: updateDataSet clears and rebuilds it instead of keeping the
     * caller's list.
     */
    private final ArrayList<SettingContentItemList> mItems = new ArrayList<>();
    /**
     * Reuses the delegate type of GroupedListAdapter; while it is null, taps on rows do nothing.
     */
    private GroupedListAdapter.ItemDelegate<SettingItem> mItemDelegate;

    public HomeNavigationTabsAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setItemDelegate(GroupedListAdapter.ItemDelegate<SettingItem> itemDelegate) {
        mItemDelegate = itemDelegate;
    }

    public void updateDataSet(ArrayList<SettingItem> settingItems) {
        mItems.clear();
        // Wraps the items in order, so group i shows settingItems[i]; an empty list leaves no
        // rows.
        for (SettingItem settingItem : settingItems) {
            mItems.add(new SettingContentItemList(settingItem));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mItems.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // With zero children in every group, the list has no child rows to ask for, which is why
        // getChild and getChildView return null.
        return 0;
    }

    @Override
    public SettingItem getGroup(int groupPosition) {
        // Returns the wrapped setting item, not the wrapper.
        return mItems.get(groupPosition).getObject();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.big_image_list_item, parent, false);
        }
        final SettingContentItemList itemList = mItems.get(groupPosition);
        itemList.updateView(convertView.findViewById(R.id.bigImageListItemView), itemList.getObject());
        // Set on every bind, so a recycled row reports the item it shows now; the delegate is read
        // only at tap time, so one set later still applies.
        convertView.setOnClickListener(v -> {
            if (mItemDelegate != null) {
                mItemDelegate.onItemSelected(itemList.getObject());
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
