package de.zenvevan.data;

import com.activeandroid.annotation.Column;

import java.util.ArrayList;

/**
 * A named group of the hotel list. Its hotels are not a column: each hotel row holds the group id.
 */
public class HotelsGroup extends BaseModel {

    @Column(name = "name")
    private String name;

    @Column(name = "group_id")
    private int groupId;

    private ArrayList<Hotel> hotels = new ArrayList<>();

    public HotelsGroup() {
    }

    public HotelsGroup(String name, ArrayList<Hotel> hotels) {
        this.name = name;
        this.hotels = hotels;
    }

    public String getName() {
        return name;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public ArrayList<Hotel> getHotels() {
        return hotels;
    }

    public void setHotels(ArrayList<Hotel> hotels) {
        this.hotels = hotels;
    }
}
