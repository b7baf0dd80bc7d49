package de.zenvevan.data;

import com.activeandroid.annotation.Column;

/**
 * Links an activity to the object id of one of its interests.
 */
public class ActivityInterest extends BaseModel {

    @Column(name = "fk_activity", onDelete = Column.ForeignKeyAction.CASCADE)
    private Activity activity;

    @Column(name = "fk_interest")
    private long interest;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setInterest(long interest) {
        this.interest = interest;
    }
}
