/*
 * Represents a folder of offer content. It always reports the OFFER_FOLDER type, shows its
 * inherited title and icon as its name and image, never has a banderole and is never a favorite.
 * The child list is not annotated as a column, so it lives only in memory. The group id is
 * persisted.
 */
package de.zenvevan.data;

import com.activeandroid.annotation.Column;

import java.util.ArrayList;

public class OfferFolder extends BaseContent implements OfferContent {

    private ArrayList<OfferContent> children;

    @Column(name = "group_id")
    private long groupId;

    public OfferFolder() {
        // Sets the inherited object-type field during construction, so a new folder carries
        // OFFER_FOLDER before any setter runs.
        mObjectType = getOfferContentType();
    }

    public ArrayList<OfferContent> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<OfferContent> children) {
        this.children = children;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public BaseObjects.OBJECT_TYPE getOfferContentType() {
        return BaseObjects.OBJECT_TYPE.OFFER_FOLDER;
    }

    @Override
    public ImageSet getOfferContentImage() {
        return icon;
    }

    @Override
    public String getOfferContentName() {
        return title;
    }

    @Override
    public Banderole getBanderole() {
        return null;
    }

    @Override
    public boolean isFavorite() {
        return false;
    }

    public boolean hasChildren() {
        // False both when no list was ever set and when the set list is empty.
        return children != null && children.size() > 0;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
