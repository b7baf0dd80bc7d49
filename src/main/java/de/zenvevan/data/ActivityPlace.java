package de.zenvevan.data;

import com.activeandroid.annotation.Column;

/**
 * Links an activity to the object id of one of its places.
 */
public class ActivityPlace extends BaseModel {

    @Column(name = "fk_activity", onDelete = Column.ForeignKeyAction.CASCADE)
    private Activity activity;

    @Column(name = "fk_place")
    private long place;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setPlace(long place) {
        this.place = place;
    }
}
