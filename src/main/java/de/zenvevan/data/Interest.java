/*
 * Stores one interest with the backend's id, its name, whether the user checked it and the group
 * it belongs to; setChecked changes only the field until the row is saved.
 */
package de.zenvevan.data;

import com.activeandroid.annotation.Column;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A topic the user can pick; picked interests filter the activity list and the directory.
 */
public class Interest extends BaseModel implements Serializable {

    /**
     * Gson fills this from the JSON key "id", while the table column is object_id.
     */
    @Column(name = "object_id")
    @SerializedName("id")
    private long objectId;

    @Column(name = "name")
    private String name;

    @Column(name = "checked")
    private boolean checked;

    /**
     * Deleting the group row deletes its interests through CASCADE.
     */
    @Column(name = "fk_interests_group", onDelete = Column.ForeignKeyAction.CASCADE)
    private InterestsGroup interestsGroup;

    public long getObjectId() {
        return objectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setInterestsGroup(InterestsGroup interestsGroup) {
        this.interestsGroup = interestsGroup;
    }
}
