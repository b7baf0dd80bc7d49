package de.zenvevan.services.database.managers;

import com.activeandroid.query.Delete;

import de.zenvevan.data.tags.BeaconTag;
import de.zenvevan.data.tags.ProximityTag;
import de.zenvevan.data.tags.Tags;

public class DBTags extends DBBaseManager {

    /**
     * Stores the tags for the given section, with their beacon and proximity tag. Null stays null.
     */
    public Tags saveOrUpdate(Tags tags, String type) {
        if (tags == null) {
            return null;
        }
        tags.setTagType(type);
        BeaconTag beaconTag = tags.getBeaconTag();
        if (beaconTag != null) {
            beaconTag.save();
        }
        tags.save();
        ProximityTag proximityTag = tags.getProximityTag();
        if (proximityTag != null) {
            proximityTag.setTags(tags);
            proximityTag.save();
        }
        return tags;
    }

    /**
     * Deletes the tags of a section; rows that refer to them with CASCADE go with them.
     */
    public void delete(String type) {
        new Delete().from(Tags.class).where("tag_type=?", type).execute();
    }
}
