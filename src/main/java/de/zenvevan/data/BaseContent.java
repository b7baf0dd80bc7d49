package de.zenvevan.data;

import com.activeandroid.annotation.Column;

/**
 * Content that sits in a tree: parentId is the object id of its folder (or a negative root id) and
 * orderIndex its position among its siblings.
 */
public class BaseContent extends BaseObjects {

    @Column(name = "parent_id")
    protected long parentId;

    @Column(name = "order_index")
    protected int orderIndex;

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }
}
