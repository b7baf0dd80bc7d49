package de.zenvevan.data;

import com.activeandroid.annotation.Column;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A group of interests, shown as one bubble of the activity filter.
 */
public class InterestsGroup extends BaseModel implements Serializable {

    @Column(name = "object_id")
    @SerializedName("id")
    private long objectId;

    @Column(name = "name")
    private String name;

    @Column(name = "icon_url")
    private String iconUrl;

    @Column(name = "checked")
    private boolean checked;

    /**
     * Not a column: each interest refers to its group through fk_interests_group.
     */
    private ArrayList<Interest> interests;

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public ArrayList<Interest> getInterests() {
        return interests;
    }

    public void setInterests(ArrayList<Interest> interests) {
        this.interests = interests;
    }
}
