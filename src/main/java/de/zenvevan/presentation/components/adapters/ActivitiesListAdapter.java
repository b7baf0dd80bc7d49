/*
 * Feeds an expandable list of activities grouped by date. ActivitiesManager turns the flat
 * activity list into ActivitiesGroup entries. Each group becomes a header row with a
 * BreadcrumbsHeaderView showing the formatted date, and each activity becomes a child row. Section
 * start positions for the flattened list are computed lazily and cached in mSectionPositions.
 * setDataSet drops that cache whenever it replaces the groups. Every header receives the same
 * navigation listener.
 */
package de.zenvevan.presentation.components.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import de.zenvevan.R;
import de.zenvevan.data.ActivitiesGroup;
import de.zenvevan.data.Activity;
import de.zenvevan.managers.ActivitiesManager;
import de.zenvevan.presentation.components.views.MainListItemView;
import de.zenvevan.presentation.components.views.breadcrumbsHeaderView.BreadcrumbsHeaderView;
import de.zenvevan.presentation.components.views.breadcrumbsHeaderView.BreadcrumbsSectionPositionsGenerator;
import de.zenvevan.utils.UtilsDate;

import java.util.ArrayList;

public class ActivitiesListAdapter extends BaseExpandableListAdapter implements BreadcrumbsSectionPositionsGenerator {

    private LayoutInflater mInflater;
    /**
     * Replaced by the constructor and by setDataSet, so the initial empty list only matters before
     * construction finishes.
     */
    private ArrayList<ActivitiesGroup> mActivitiesGroups =  new ArrayList<>();
    /**
     * Null means "not computed yet"; computeSectionPositions fills it and setDataSet resets it.
     */
    private ArrayList<Integer> mSectionPositions;
    private Context mContext;
    private BreadcrumbsHeaderView.NavigationButtonClickedListener mClickedListener;

    public ActivitiesListAdapter(Context context, ArrayList<Activity> activities, BreadcrumbsHeaderView.NavigationButtonClickedListener clickedListener){
        mInflater = LayoutInflater.from(context);
        mActivitiesGroups = ActivitiesManager.instance().groupActivitiesByDate(activities);
        mContext = context;
        mClickedListener = clickedListener;
    }

    public void setDataSet(ArrayList<Activity> activities) {
        mActivitiesGroups = ActivitiesManager.instance().groupActivitiesByDate(activities);
        notifyDataSetChanged();
        // Resetting the cache makes the next computeSectionPositions call rebuild positions from
        // the new groups.
        mSectionPositions = null;
    }

    @Override
    public int getGroupCount() {
        return mActivitiesGroups.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // A null group list or a null group counts as zero children instead of throwing.
        if (mActivitiesGroups != null && mActivitiesGroups.get(i) != null){
            return mActivitiesGroups.get(i).getActivities().size();
        }
        return 0;
    }

    @Override
    public ArrayList<Integer> computeSectionPositions() {
        if (mSectionPositions == null) {
            mSectionPositions = new ArrayList<>();
            for (int i = 0; i < getGroupCount(); i++) {
                if (i == 0) {
                    mSectionPositions.add(0);
                } else {
                    mSectionPositions.add(mSectionPositions.get(i - 1) + getChildrenCount(i - 1) + 1);
                }
            }
        }
        return mSectionPositions;
    }

    @Override
    public Object getGroup(int i) {
        return mActivitiesGroups.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return mActivitiesGroups.get(i).getActivities().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ViewHolderGroup holder;
        if(convertView == null){
            // New header views are inflated only when no recycled view is offered; the holder
            // stored as the tag saves a lookup on later binds.
            convertView = mInflater.inflate(R.layout.main_list_breadcrumbs_header, parent, false);
            holder = new ViewHolderGroup();
            holder.mHeaderView = convertView.findViewById(R.id.mainListBreadcrumbsHeaderView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderGroup) convertView.getTag();
        }
        ActivitiesGroup group = mActivitiesGroups.get(groupPosition);
        String headerDate = UtilsDate.INSTANCE.formatStartDate(group.getDate(), mContext);
        holder.mHeaderView.updateHeaderView(headerDate, mClickedListener);
        // Only the first group's header shows the navigation buttons
        holder.mHeaderView.setNavigationButtonsVisibility(groupPosition == 0 ? View.VISIBLE : View.INVISIBLE);
        // Passing the position and the total group count lets the header decide which navigation
        // buttons are usable for this group.
        holder.mHeaderView.enableNavigationButtons(groupPosition, getGroupCount());
        return convertView;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View convertView, ViewGroup viewGroup) {

        ViewHolderChild holder;
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.main_list_item, viewGroup, false);
            holder = new ViewHolderChild();
            holder.mMainListItemView = convertView.findViewById(R.id.mainListItemView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderChild) convertView.getTag();
        }
        // The view holder is reused, so every bind must overwrite the item view's content with
        // this child's activity.
        Activity activity = (Activity)(mActivitiesGroups.get(i).getActivities().get(i1));
        holder.mMainListItemView.updateItemWithActivity(activity);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        // The base class sets the sign bit when it combines group and child ids; Math.abs flips
        // the result back to a positive value.
        return Math.abs(super.getCombinedChildId(groupId, childId));
    }

    public ArrayList<ActivitiesGroup> getActivitiesGroups() {
        // Returns the adapter's own list, not a copy, so callers see later setDataSet replacements
        // only if they fetch it again.
        return mActivitiesGroups;
    }

    private static class ViewHolderGroup {
        BreadcrumbsHeaderView mHeaderView;
    }

    private static class ViewHolderChild {
        MainListItemView mMainListItemView;
    }
}
