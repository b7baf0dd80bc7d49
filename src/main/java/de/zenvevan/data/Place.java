package de.zenvevan.data;

import com.activeandroid.annotation.Column;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A place of the hotel (restaurant, pool, ...). Checked places filter the activity list and the
 * directory.
 */
public class Place extends BaseModel implements Serializable {

    @Column(name = "object_id")
    @SerializedName("id")
    private long objectId;

    @Column(name = "place_name")
    private String name;

    @Column(name = "checked")
    private boolean checked;

    @Column(name = "fk_hotel", onDelete = Column.ForeignKeyAction.CASCADE)
    private Hotel hotel;

    public Place() {
    }

    /**
     * Copies the values, not the row: the copy is unsaved.
     */
    public Place(Place place) {
        this.objectId = place.objectId;
        this.name = place.name;
        this.checked = place.checked;
        this.hotel = place.hotel;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setHotel(Hotel hotel) {
        this.hotel = hotel;
    }
}
