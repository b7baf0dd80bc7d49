/*
 * Stores time anchors per hotel through the fk_hotel column. Saving deletes the hotel's existing
 * anchors and then links each new anchor to the hotel before saving it.
 */
package de.zenvevan.services.database.managers;

import com.activeandroid.query.Delete;

import de.zenvevan.data.Hotel;
import de.zenvevan.data.TimeAnchor;

import java.util.ArrayList;

public class DBTimeAnchors extends DBBaseManager {

    public ArrayList<TimeAnchor> getTimeAnchorsForHotel(Hotel hotel) {
        return hotel.getManyFrom(TimeAnchor.class, "fk_hotel");
    }

    public void saveTimeAnchors(ArrayList<TimeAnchor> newAnchors, final Hotel hotel) {
        deleteTimeAnchorsForHotel(hotel);
        for (TimeAnchor newAnchor : newAnchors) {
            newAnchor.setHotel(hotel);
            newAnchor.save();
        }
    }

    /**
     * Deletes the anchors of every hotel, unlike deleteTimeAnchorsForHotel.
     */
    public void deleteTimeAnchors() {
        new Delete().from(TimeAnchor.class).execute();
    }

    public void deleteTimeAnchorsForHotel(final Hotel hotel) {
        new Delete().from(TimeAnchor.class).where("fk_hotel=" + hotel.getId()).execute();
    }
}
