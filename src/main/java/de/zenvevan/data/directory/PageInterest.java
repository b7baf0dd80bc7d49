package de.zenvevan.data.directory;

import com.activeandroid.annotation.Column;

import de.zenvevan.data.BaseModel;

/**
 * Links a directory page to the object id of one of its interests.
 */
public class PageInterest extends BaseModel {

    @Column(name = "fk_page", onDelete = Column.ForeignKeyAction.CASCADE)
    private Page page;

    @Column(name = "fk_interest")
    private long interest;

    public void setPage(Page page) {
        this.page = page;
    }

    public void setInterest(long interest) {
        this.interest = interest;
    }
}
