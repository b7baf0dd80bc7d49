/*
 * Holds per-hotel switches that decide which sections are shown, persisted as one row per hotel
 * id, plus a list of SettingItem entries kept only in memory. addItem appends entries and creates
 * the list on first use. getItem finds an entry by type. getItem needs the list to exist, so
 * addItem or setItems must run before it.
 */
package de.zenvevan.data.customSettings;

import com.activeandroid.annotation.Column;

import de.zenvevan.data.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomSettings extends BaseModel implements Serializable {

    /**
     * With the unique constraint set to REPLACE, saving a second row for the same hotel id
     * replaces the earlier row instead of failing.
     */
    @Column(name = "hotel_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    private long hotelId;

    @Column(name = "show_brands")
    private boolean showBrands;

    @Column(name = "show_directory")
    private boolean showDirectory;

    @Column(name = "show_activities")
    private boolean showActivities;

    @Column(name = "show_map")
    private boolean showMap;

    /**
     * Not annotated as a column, so items are not stored in this table; each SettingItem links
     * back through its own foreign key.
     */
    private ArrayList<SettingItem> items;

    @Column(name = "show_navvis")
    private boolean showNavvis;

    @Column(name = "show_approach")
    private boolean showApproach;

    public boolean isShowBrands() {
        return showBrands;
    }

    public void setShowBrands(boolean showBrands) {
        this.showBrands = showBrands;
    }

    public boolean isShowDirectory() {
        return showDirectory;
    }

    public void setShowDirectory(boolean showDirectory) {
        this.showDirectory = showDirectory;
    }

    public boolean isShowActivities() {
        return showActivities;
    }

    public void setShowActivities(boolean showActivities) {
        this.showActivities = showActivities;
    }

    public boolean isShowMap() {
        return showMap;
    }

    public void setShowMap(boolean showMap) {
        this.showMap = showMap;
    }


    public boolean isShowApproach() {
        return showApproach;
    }

    public void setShowApproach(boolean showApproach) {
        this.showApproach = showApproach;
    }

    public boolean isShowNavvis() {
        return showNavvis;
    }

    public void setShowNavvis(boolean showNavvis) {
        this.showNavvis = showNavvis;
    }

    public ArrayList<SettingItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<SettingItem> items) {
        this.items = items;
    }

    public long getHotelId() {
        return hotelId;
    }

    public void setHotelId(long hotelId) {
        this.hotelId = hotelId;
    }

    public void addItem(SettingItem item){
        // The list is created on the first call, so a settings object with no items has a null
        // list rather than an empty one.
        if(items == null){
            items = new ArrayList<>();
        }

        items.add(item);
    }

    public SettingItem getItem(SettingItem.Type type){
        // There is no null check, so calling this before any item was added throws a
        // NullPointerException. It returns the first item whose type matches, so later duplicates
        // are never reached, and it returns null when none matches.
        for(SettingItem item : items){
            if(item.getType() == type){
                return item;
            }
        }

        return null;
    }
}
