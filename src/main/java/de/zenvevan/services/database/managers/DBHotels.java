/*
 * Persists and reloads hotel groups and hotels with all their dependent records. Groups are
 * numbered 1, 2, 3 in list order when saved, and each hotel stores its group number, which is how
 * loading finds a group's hotels again. Every hotel save goes through saveHotel: it writes the
 * hotel row, then its settings, places, phone numbers, time anchors and images through the other
 * managers, then its optional attached objects. Loading mirrors this through
 * setPropertiesForHotel, and the callback variants hand results to DataBaseCallback for delivery
 * on the main thread.
 */
package de.zenvevan.services.database.managers;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import de.zenvevan.data.Estimote;
import de.zenvevan.data.Hotel;
import de.zenvevan.data.HotelCustomOptions;
import de.zenvevan.data.HotelsGroup;
import de.zenvevan.data.Place;
import de.zenvevan.data.RadioStream;
import de.zenvevan.services.callbacks.DataBaseCallback;
import de.zenvevan.services.database.managers.media.DBImages;
import de.zenvevan.services.storrage.FileManager;
import de.zenvevan.services.webservice.response.HotelRestResponse;

import java.util.ArrayList;
import java.util.List;

public class DBHotels extends DBBaseManager {

    /**
     * Each group is filled with its hotels before the size check. When no group is stored the
     * callback is never invoked, so callers get no response at all rather than an empty one.
     */
    public void getHotelsGroupList(DataBaseCallback<HotelRestResponse> callback) {
        ArrayList<HotelsGroup> hotelsGroups = getHotelsGroups();
        for (HotelsGroup hotelsGroup : hotelsGroups) {
            hotelsGroup.setHotels(getHotelsForGroup(hotelsGroup));
        }

        if (hotelsGroups.size() < 1) {
            return;
        }

        HotelRestResponse response = new HotelRestResponse();
        response.setHotelsGroups(hotelsGroups);
        callback.deliverResponseOnMainThread(response);
    }

    private ArrayList<HotelsGroup> getHotelsGroups() {
        List<HotelsGroup> hotelsGroups = new Select().from(HotelsGroup.class).execute();
        return new ArrayList<>(hotelsGroups);
    }

    private ArrayList<Hotel> getHotelsForGroup(HotelsGroup group) {
        List<Hotel> hotels = new Select().from(Hotel.class).where("group_id=" + group.getGroupId()).execute();

        for (Hotel hotel : hotels) {
            setPropertiesForHotel(hotel);
        }

        return new ArrayList<>(hotels);
    }

    public void saveHotelsGroup(ArrayList<HotelsGroup> hotelsGroups) {
        // Null or empty input returns before the delete, so the stored groups are kept.
        if (hotelsGroups == null || hotelsGroups.size() < 1) {
            return;
        }

        ActiveAndroid.beginTransaction();
        try {
            // Only the group rows are cleared. Hotels stay and are matched by object id in
            // updateOrInsertHotel, so their stored check-in state carries over.
            new Delete().from(HotelsGroup.class).execute();
            // Ids restart at 1 on every save. For example, three groups get 1, 2 and 3, and their
            // hotels get group_id 1, 2 and 3, matching the group_id filter in getHotelsForGroup.
            int group_id = 1;
            for (HotelsGroup hotelsGroup : hotelsGroups) {

                hotelsGroup.setGroupId(group_id);
                hotelsGroup.save();

                for (Hotel hotel : hotelsGroup.getHotels()) {
                    hotel.setGroupId(hotelsGroup.getGroupId());
                    updateOrInsertHotel(hotel);
                }
                group_id++;
            }

            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    public Hotel getCheckedHotelSync() {
        // The checked hotel is the row with checked=1, and executeSingle gives one such row or
        // null.
        Hotel checkedHotel = new Select().from(Hotel.class).where("checked=1").executeSingle();
        if (checkedHotel == null) {
            return null;
        }
        setPropertiesForHotel(checkedHotel);
        return checkedHotel;
    }

    public void getCheckedHotel(DataBaseCallback<HotelRestResponse> callback) {
        Hotel checkedHotel = getCheckedHotelSync();

        // The response wraps whatever getCheckedHotelSync returned, including null, so receivers
        // must expect a missing hotel.
        HotelRestResponse response = new HotelRestResponse(checkedHotel);
        callback.deliverResponseOnMainThread(response);
    }

    public void updateOrInsertHotel(Hotel newHotel) {
        // The icon is saved from the incoming hotel before any merge with the stored row.
        new DBImages().saveImage(newHotel, FileManager.MediaContentType.HOTEL_ICON);

        Hotel existingHotel = new Select().from(Hotel.class).where("object_id=" + newHotel.getObjectId()).executeSingle();
        if (existingHotel != null) {
            // Check-in state is copied from the stored hotel onto the incoming one before clone.
            // After that the stored instance replaces the incoming one, so saving updates the
            // existing row instead of adding a second hotel with the same object id.
            newHotel.setIsCheckedIn(existingHotel.isCheckedIn());
            existingHotel.clone(newHotel);
            newHotel = existingHotel;
        }

        saveHotel(newHotel);
    }

    public void updateOrInsertCheckedHotel(Hotel hotel) {
        if (hotel == null) {
            return;
        }

        ActiveAndroid.beginTransaction();

        try {

            Hotel existingHotel = (Hotel) getObjectById(Hotel.class, hotel.getObjectId());
            if (existingHotel != null) {
                // This is the reverse carry-over. The group id comes from the stored row, while
                // check-in is then forced to true whatever was stored.
                hotel.setGroupId(existingHotel.getGroupId());
                existingHotel.clone(hotel);
                hotel = existingHotel;
            }

            new DBImages().saveImage(hotel, FileManager.MediaContentType.HOTEL_ICON);

            hotel.setIsCheckedIn(true);

            saveHotel(hotel);

            ActiveAndroid.setTransactionSuccessful();

        } finally {

            ActiveAndroid.endTransaction();

        }
    }

    private void saveHotel(Hotel hotel) {
        hotel.save();
        savePropertiesForHotel(hotel);
        HotelCustomOptions customOptions = hotel.getCustomOptions();

        if (customOptions != null) {
            // Custom options and the radio stream are tied to the hotel by its slug, not by a row
            // id.
            String hotelSlug = hotel.getSlug();
            customOptions.setHotelSlug(hotelSlug);

            RadioStream radioStream = customOptions.getRadioStream();

            if (radioStream != null) {
                radioStream.setHotelSlug(hotelSlug);
                radioStream.save();
            }

            customOptions.save();
            hotel.save();
        }
        final Estimote estimote = hotel.getEstimote();
        if (estimote != null) {
            estimote.save();
            hotel.save();
        }
    }

    private void savePropertiesForHotel(Hotel hotel) {
        new DBCustomSettings().saveCustomSettings(hotel.getCustomSettings(), hotel);
        new DBPlaces().updateOrSavePlacesForHotel(hotel.getPlaces(), hotel);
        new DBPhoneNumbers().savePhoneNumbers(hotel.getPhoneNumbers(), hotel);
        new DBTimeAnchors().saveTimeAnchors(hotel.getTimeAnchors(), hotel);
        new DBImages().saveImages(hotel, FileManager.MediaContentType.HOTEL_IMAGES);
    }

    private void setPropertiesForHotel(Hotel hotel) {
        hotel.setCustomSettings(new DBCustomSettings().getCustomSettingsForHotel(hotel));
        // Places are read straight through the fk_hotel link, not through DBPlaces.
        hotel.setPlaces(hotel.getManyFrom(Place.class, "fk_hotel"));
        hotel.setPhoneNumbers(new DBPhoneNumbers().getPhoneNumbersForHotel(hotel));
        hotel.setTimeAnchors(new DBTimeAnchors().getTimeAnchorsForHotel(hotel));
        hotel.setImages(new DBImages().loadMediaContents(hotel, FileManager.MediaContentType.HOTEL_IMAGES));
    }

    public void deleteHotels() {
        new Delete().from(HotelsGroup.class).execute();
        new Delete().from(Hotel.class).execute();
        new DBCustomSettings().deleteCustomSettings();
        new DBPlaces().deletePlaces();
        new DBImages().deleteMediaContents(FileManager.MediaContentType.HOTEL_IMAGES);
        new DBImages().deleteMediaContents(FileManager.MediaContentType.HOTEL_ICON);
        new DBTimeAnchors().deleteTimeAnchors();
        new DBPhoneNumbers().deletePhoneNumbers();
        new Delete().from(HotelCustomOptions.class).execute();
        new Delete().from(RadioStream.class).execute();
    }

}
