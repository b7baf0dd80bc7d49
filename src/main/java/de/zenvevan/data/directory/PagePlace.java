package de.zenvevan.data.directory;

import com.activeandroid.annotation.Column;

import de.zenvevan.data.BaseModel;

/**
 * Links a directory page to the object id of one of its places.
 */
public class PagePlace extends BaseModel {

    @Column(name = "fk_page", onDelete = Column.ForeignKeyAction.CASCADE)
    private Page page;

    @Column(name = "fk_place")
    private long place;

    public void setPage(Page page) {
        this.page = page;
    }

    public void setPlace(long place) {
        this.place = place;
    }
}
