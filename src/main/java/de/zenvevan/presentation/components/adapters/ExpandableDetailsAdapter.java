/*
 * Shows ExpandableItemList entries, each as a title over details text. The details are held in two
 * text views, one for the collapsed state and one for the expanded state. Which one is visible is
 * decided on every bind from the item's isExpanded flag. A change to that flag therefore appears
 * only after the adapter notifies a data change and the row is bound again.
 */
package de.zenvevan.presentation.components.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.R;
import de.zenvevan.presentation.components.model.ExpandableItemList;

import java.util.ArrayList;

public class ExpandableDetailsAdapter extends ArrayAdapter<ExpandableItemList> {

    public ExpandableDetailsAdapter(Context context, ArrayList<ExpandableItemList> detailsList){
        // ArrayAdapter keeps the passed list as its backing store, so clear() and add() in
        // updateDataSet change that same list.
        super(context, R.layout.expandable_details_item, detailsList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.expandable_details_item, parent, false);
            convertView = binding.getRoot();
            holder = new ViewHolder();
            holder.mTitleTextView = convertView.findViewById(de.zenvevan.R.id.titleTextView);
            holder.mDetailsTextView = convertView.findViewById(R.id.detailsTextView);
            holder.mDetailsExpandedTextView = convertView.findViewById(R.id.detailsExpandableTextView);
            // The expanded view starts hidden; each bind still sets both visibilities, so a
            // recycled row never keeps the previous item's state.
            holder.mDetailsExpandedTextView.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ExpandableItemList item = getItem(position);
        holder.mTitleTextView.setText(item.getTitle());
        holder.mDetailsTextView.setText(item.getDetails());
        // Both views get the same text; only their visibility differs, so collapsing or expanding
        // needs no new text.
        holder.mDetailsExpandedTextView.setText(item.getDetails());
        setTextViewDetailsVisibility(item.isExpanded(), holder);
        return convertView;
    }

    private void setTextViewDetailsVisibility(boolean isExpanded, ViewHolder holder) {
        if (isExpanded) {
            holder.mDetailsExpandedTextView.setVisibility(View.VISIBLE);
            holder.mDetailsTextView.setVisibility(View.GONE);
        } else {
            holder.mDetailsExpandedTextView.setVisibility(View.GONE);
            holder.mDetailsTextView.setVisibility(View.VISIBLE);
        }
    }

    public void updateDataSet(ArrayList<ExpandableItemList> updatedList) {
        // updatedList must be a different list from the adapter's backing store, because clear()
        // would empty it before the loop copies anything.
        clear();
        for (ExpandableItemList item : updatedList) {
            add(item);
        }
        // ArrayAdapter's add() normally notifies on each call as well; this final call refreshes
        // the list even when updatedList is empty.
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        TextView mTitleTextView;
        TextView mDetailsExpandedTextView;
        TextView mDetailsTextView;
    }
}
