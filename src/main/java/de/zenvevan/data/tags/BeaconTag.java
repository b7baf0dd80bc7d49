package de.zenvevan.data.tags;

import com.activeandroid.annotation.Column;

import de.zenvevan.data.BaseModel;

import java.io.Serializable;

/**
 * A tag naming the beacon zone whose content this is.
 */
public class BeaconTag extends BaseModel implements Serializable {

    @Column(name = "tag")
    private String tag;

    public BeaconTag() {
    }

    public BeaconTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
