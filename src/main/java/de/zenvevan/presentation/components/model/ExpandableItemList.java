package de.zenvevan.presentation.components.model;

/**
 * A title with details text that the list shows collapsed to one line until it is expanded.
 */
public class ExpandableItemList {

    private String mTitle;
    private String mDetails;
    private boolean mIsExpanded;

    public static ExpandableItemList create(String title, String details) {
        ExpandableItemList item = new ExpandableItemList();
        item.mTitle = title;
        item.mDetails = details;
        return item;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDetails() {
        return mDetails;
    }

    public boolean isExpanded() {
        return mIsExpanded;
    }

    public void setIsExpanded(boolean isExpanded) {
        mIsExpanded = isExpanded;
    }
}
