/*
 * Lists a flat set of activities, showing each as a title plus a formatted time in the
 * main_list_item layout. A null activity list is treated as empty by getCount and getItem. Rows
 * are recycled through a ViewHolder kept in the view's tag.
 */
package de.zenvevan.presentation.components.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.zenvevan.R;
import de.zenvevan.data.Activity;
import de.zenvevan.utils.UtilsDate;

import java.util.ArrayList;

public class ActivitiesListAdapterSimple extends BaseAdapter {

    private ArrayList<Activity> mActivities;
    private LayoutInflater mInflater = null;
    private Context mContext;

    public ActivitiesListAdapterSimple(Context context, ArrayList<Activity> activities){
        mContext = context;
        // The caller's list is kept by reference, so changes made to it show after the list view
        // refreshes.
        mActivities = activities;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (mActivities != null){
            return mActivities.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        if (mActivities != null){
            return mActivities.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they change whenever items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Lookups happen only for freshly inflated rows; recycled rows reuse the holder in their
        // tag.
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.main_list_item, viewGroup, false);
            holder = new ViewHolder();
            holder.mName = convertView.findViewById(de.zenvevan.R.id.nameTxt);
            holder.mTime = convertView.findViewById(R.id.timeTxt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // No null check is needed here: with a null list getCount returns 0, so the list view
        // never asks for a row.
        Activity activity = mActivities.get(i);
        holder.mName.setText(activity.getTitle());
        // The time text is built from the whole activity, not a single date field.
        holder.mTime.setText(UtilsDate.INSTANCE.formatMessageTime(activity, mContext));
        return convertView;
    }

    private static class ViewHolder {
        TextView mName;
        TextView mTime;
        ImageView mImageView;
    }
}
