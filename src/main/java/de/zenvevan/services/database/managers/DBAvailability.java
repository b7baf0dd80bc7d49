/*
 * Saves an availability under a room's id, after first saving its optional display texts.
 */
package de.zenvevan.services.database.managers;

import de.zenvevan.data.booking.Availability;
import de.zenvevan.data.booking.AvailabilityTextsForDisplay;

public class DBAvailability extends DBBaseManager {

    public void save(Availability availability, long roomObjectId) {
        availability.setVirtualId(roomObjectId);

        // The texts are saved first so that the availability refers to a stored row. A null texts
        // object stays null.
        availability.setTextsForDisplay(saveAvailabilityTextsForDisplay(availability.getTextsForDisplay()));

        availability.save();
    }

    private AvailabilityTextsForDisplay saveAvailabilityTextsForDisplay(AvailabilityTextsForDisplay option) {
        if (option == null)
            return null;

        option.save();
        return option;
    }

}
