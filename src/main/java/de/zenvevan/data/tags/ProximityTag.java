package de.zenvevan.data.tags;

import com.activeandroid.annotation.Column;

import de.zenvevan.data.BaseModel;

import java.io.Serializable;

/**
 * Limits content to users with this proximity type to the hotel; removed with its tags.
 */
public class ProximityTag extends BaseModel implements Serializable {

    @Column(name = "type")
    private String type;

    @Column(name = "fk_tags", onDelete = Column.ForeignKeyAction.CASCADE)
    private Tags tags;

    public ProximityTag() {
    }

    public ProximityTag(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setTags(Tags tags) {
        this.tags = tags;
    }
}
