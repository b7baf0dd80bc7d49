package de.zenvevan.services.database.managers;

import com.activeandroid.query.Delete;

import de.zenvevan.data.Hotel;
import de.zenvevan.data.PhoneNumber;

import java.util.ArrayList;

public class DBPhoneNumbers extends DBBaseManager {

    /**
     * Replaces the hotel's numbers; the hotel needs its row id.
     */
    public void savePhoneNumbers(ArrayList<PhoneNumber> phoneNumbers, Hotel hotel) {
        new Delete().from(PhoneNumber.class).where("fk_hotel=?", hotel.getId()).execute();
        if (phoneNumbers == null) {
            return;
        }
        for (PhoneNumber phoneNumber : phoneNumbers) {
            // a copy, so a number read from the database is inserted again instead of updating
            // its deleted row
            PhoneNumber newPhoneNumber = new PhoneNumber(phoneNumber.getLabel(), phoneNumber.getNumber());
            newPhoneNumber.setHotel(hotel);
            newPhoneNumber.save();
        }
    }

    public ArrayList<PhoneNumber> getPhoneNumbersForHotel(Hotel hotel) {
        return hotel.getManyFrom(PhoneNumber.class, "fk_hotel");
    }

    public void deletePhoneNumbers() {
        new Delete().from(PhoneNumber.class).execute();
    }
}
