/*
 * Stores one weekday entry of a beacon zone as a row that points back to its zone, with plain
 * getters and setters.
 */
package de.zenvevan.data.beacons;

import com.activeandroid.annotation.Column;

import de.zenvevan.data.BaseModel;

/**
 * One weekday on which a beacon zone is shown; removed with its zone.
 */
public class BeaconWeekday extends BaseModel {

    @Column(name = "beacon_zone", onDelete = Column.ForeignKeyAction.CASCADE)
    private BeaconZone beaconZone;

    /**
     * Boxed, so it reads as null until set.
     */
    @Column(name = "weekday_index")
    private Integer index;

    public BeaconZone getBeaconZone() {
        return beaconZone;
    }

    public void setBeaconZone(BeaconZone beaconZone) {
        this.beaconZone = beaconZone;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }
}
