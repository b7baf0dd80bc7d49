package de.zenvevan.data.favorite;

import com.activeandroid.annotation.Column;

import de.zenvevan.data.BaseModel;

/**
 * Remembers that the content with this object id is a favourite, across reloads of the content.
 * Each kind of content has its own subclass, and so its own table.
 */
public abstract class BaseFavorite extends BaseModel {

    @Column(name = "object_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    private long objectId;

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }
}
