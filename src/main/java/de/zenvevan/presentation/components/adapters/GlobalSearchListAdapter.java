/*
 * Extends GroupedListAdapter with one group per search results section and that section's results
 * as its children. A group's title is the section name or, when it has none, its string resource.
 * Children use two view types, so the list hands a recycled row only to a child of the same type.
 * Activity results get a main_list_item row filled by MainListItemView; any other result gets a
 * platform one-line text row showing its search title.
 */
package de.zenvevan.presentation.components.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.zenvevan.R;
import de.zenvevan.data.Activity;
import de.zenvevan.data.BaseObjects;
import de.zenvevan.presentation.components.model.SearchResultsSection;
import de.zenvevan.presentation.components.views.MainListItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results by section: activities as activity rows, directory entries by their search
 * title (which names the folder they are in).
 */
public class GlobalSearchListAdapter extends GroupedListAdapter<SearchResultsSection<? extends BaseObjects>, BaseObjects> {

    /**
     * View type ids, which must stay within 0 to getChildTypeCount() minus 1.
     */
    private static final int CHILD_TYPE_ACTIVITY = 0;
    private static final int CHILD_TYPE_OTHER = 1;

    /**
     * The sections are loaded at once, so the list is filled from the start; null gives an empty
     * list.
     */
    public GlobalSearchListAdapter(Context context, ArrayList<SearchResultsSection<? extends BaseObjects>> searchResultsSections) {
        super(context);
        updateDataSet(searchResultsSections);
    }

    public void setAdapterDataSet(ArrayList<SearchResultsSection<? extends BaseObjects>> searchResultsSections) {
        updateDataSet(searchResultsSections);
    }

    /**
     * Counts sections, not results.
     */
    public int getDataSetCount() {
        return getGroupCount();
    }

    @Override
    protected String getGroupTitle(SearchResultsSection<? extends BaseObjects> section) {
        // Sections built from a resource id may carry no name.
        if (section.getSectionName() == null && section.getSectionNameResId() != 0) {
            return mContext.getString(section.getSectionNameResId());
        }
        // With no name and a resource id of 0, the null name is returned as the title.
        return section.getSectionName();
    }

    @Override
    protected List<? extends BaseObjects> getChildren(SearchResultsSection<? extends BaseObjects> section) {
        return section.getSearchResultsArray();
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // This must match the instanceof test in getChildRow, or an activity row would be handed
        // to a plain result as its recycled view.
        return getChild(groupPosition, childPosition) instanceof Activity ? CHILD_TYPE_ACTIVITY : CHILD_TYPE_OTHER;
    }

    @Override
    protected View getChildRow(BaseObjects object, View rowView, ViewGroup parent) {
        if (object instanceof Activity) {
            if (rowView == null) {
                rowView = mInflater.inflate(R.layout.main_list_item, parent, false);
            }
            ((MainListItemView) rowView.findViewById(R.id.mainListItemView)).updateItemWithActivity((Activity) object);
        } else {
            if (rowView == null) {
                rowView = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            }
            ((TextView) rowView.findViewById(android.R.id.text1)).setText(object.formatTitleForSearch());
        }
        return rowView;
    }
}
