package de.zenvevan.data.tags;

import com.activeandroid.annotation.Column;

import de.zenvevan.data.BaseModel;

import java.io.Serializable;

/**
 * The custom tags of one activity or directory node. tagType is the section the tags were stored
 * for (see TagType), so a section's tags can be deleted together.
 */
public class Tags extends BaseModel implements Serializable {

    @Column(name = "tag_type")
    private String tagType;

    @Column(name = "show_on_startpage")
    private String showOnStartPageTag;

    @Column(name = "about_page")
    private String aboutPageTag;

    @Column(name = "beacon_tag")
    private BeaconTag beaconTag;

    /**
     * Not a column: the proximity tag's row refers to this row through fk_tags.
     */
    private ProximityTag proximityTag;

    public String getTagType() {
        return tagType;
    }

    public void setTagType(@TagType.TagSectionType String tagType) {
        this.tagType = tagType;
    }

    public void setShowOnStartPageTag(String showOnStartPageTag) {
        this.showOnStartPageTag = showOnStartPageTag;
    }

    public void setAboutPageTag(String aboutPageTag) {
        this.aboutPageTag = aboutPageTag;
    }

    public BeaconTag getBeaconTag() {
        return beaconTag;
    }

    public void setBeaconTag(BeaconTag beaconTag) {
        this.beaconTag = beaconTag;
    }

    public ProximityTag getProximityTag() {
        return proximityTag;
    }

    public void setProximityTag(ProximityTag proximityTag) {
        this.proximityTag = proximityTag;
    }
}
