package de.zenvevan.presentation.components.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import de.zenvevan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared part of the expandable lists whose groups are titled sections of rows: each group shows
 * its title in a main_list_header row, the subclass builds the child rows. A tapped child row is
 * handed to the item delegate.
 */
public abstract class GroupedListAdapter<G, C> extends BaseExpandableListAdapter {

    protected final Context mContext;
    protected final LayoutInflater mInflater;
    protected ArrayList<G> mGroups = new ArrayList<>();
    private ItemDelegate<C> mItemDelegate;

    GroupedListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * A null list empties the adapter.
     */
    public void updateDataSet(ArrayList<G> groups) {
        mGroups = groups != null ? groups : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setItemDelegate(ItemDelegate<C> itemDelegate) {
        mItemDelegate = itemDelegate;
    }

    protected abstract String getGroupTitle(G group);

    /**
     * The rows of a group, or null for none.
     */
    protected abstract List<? extends C> getChildren(G group);

    /**
     * Builds, or rebinds when rowView is given, the row of one child.
     */
    protected abstract View getChildRow(C child, View rowView, ViewGroup parent);

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<? extends C> children = getChildren(mGroups.get(groupPosition));
        return children == null ? 0 : children.size();
    }

    @Override
    public G getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    @Override
    public C getChild(int groupPosition, int childPosition) {
        return getChildren(mGroups.get(groupPosition)).get(childPosition);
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
            convertView = mInflater.inflate(R.layout.main_list_header, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.header_title)).setText(getGroupTitle(mGroups.get(groupPosition)));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final C child = getChild(groupPosition, childPosition);
        View rowView = getChildRow(child, convertView, parent);
        if (mItemDelegate != null) {
            // Replaced on every bind, so a recycled row reports the item it shows now.
            rowView.setOnClickListener(v -> mItemDelegate.onItemSelected(child));
        }
        return rowView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public interface ItemDelegate<T> {
        void onItemSelected(T item);
    }
}
