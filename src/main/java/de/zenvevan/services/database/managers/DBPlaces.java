/*
 * Stores hotel places and the links from activities and pages to places, and turns the places the
 * user checked into a join filter for other queries. updateOrSavePlacesForHotel rebuilds a hotel's
 * place rows and keeps their checked state, and setPlaceFilterChecked writes new checked states.
 * appendPlacesFilter reads those states back through the hotel marked checked=1 and passes their
 * object ids to appendJoinQueryInList. Link rows store a place's object id, not its row id, and
 * the filter matches fk_place against object ids.
 */
package de.zenvevan.services.database.managers;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;

import de.zenvevan.data.Activity;
import de.zenvevan.data.ActivityPlace;
import de.zenvevan.data.BaseModel;
import de.zenvevan.data.Hotel;
import de.zenvevan.data.Place;
import de.zenvevan.data.directory.Page;
import de.zenvevan.data.directory.PagePlace;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DBPlaces extends DBBaseManager {

    /**
     * Keeps the rows linked through joinedModel to a place the user checked. Nothing is added
     * without a checked hotel, when its places are off, or when none or all of them are checked.
     */
    public From appendPlacesFilter(From from, String queriedTableName, Class<? extends BaseModel> joinedModel, String modelColumn) {
        // executeSingle reads one row or gives null, so only one checked hotel is used.
        Hotel checkedHotel = new Select().from(Hotel.class).where("checked=1").executeSingle();
        if (checkedHotel == null || !checkedHotel.isPlacesEnabled()) {
            return from;
        }

        ArrayList<Place> places = checkedHotel.getManyFrom(Place.class, "fk_hotel");
        ArrayList<Long> checkedPlaceIds = new ArrayList<>();
        for (Place place : places) {
            if (place.isChecked()) {
                checkedPlaceIds.add(place.getObjectId());
            }
        }
        // Example: with 3 places and 1 checked, the filter keeps that one id; with 0 or 3 checked,
        // the query is returned unfiltered, since no selection and a full selection both mean all
        // places.
        if (checkedPlaceIds.isEmpty() || checkedPlaceIds.size() == places.size()) {
            return from;
        }
        // The join alias is joinedModel's simple name, e.g. PagePlace.fk_page=alias.id and
        // PagePlace.fk_place IN (ids).
        return appendJoinQueryInList(from, queriedTableName, joinedModel, modelColumn, "fk_place", checkedPlaceIds);
    }

    /**
     * Each given place gets a new link row; a null list writes nothing.
     */
    public void updateOrSavePlacesForActivity(ArrayList<Place> places, Activity activity) {
        if (places == null) {
            return;
        }
        for (Place place : places) {
            ActivityPlace activityPlace = new ActivityPlace();
            activityPlace.setActivity(activity);
            activityPlace.setPlace(place.getObjectId());
            activityPlace.save();
        }
    }

    public void updateOrSavePlacesForPage(ArrayList<Place> places, Page page) {
        if (places == null) {
            return;
        }
        for (Place place : places) {
            PagePlace pagePlace = new PagePlace();
            pagePlace.setPage(page);
            pagePlace.setPlace(place.getObjectId());
            pagePlace.save();
        }
    }

    /**
     * Replaces the hotel's places with the given ones. A place the user had checked stays checked.
     */
    public void updateOrSavePlacesForHotel(ArrayList<Place> places, Hotel hotel) {
        // The checked states are collected before the delete below, which removes the rows that
        // hold them.
        Set<Long> checkedPlaceIds = new HashSet<>();
        for (Place stored : hotel.getManyFrom(Place.class, "fk_hotel")) {
            if (stored.isChecked()) {
                checkedPlaceIds.add(stored.getObjectId());
            }
        }
        new Delete().from(Place.class).where("fk_hotel=?", hotel.getId()).execute();
        if (places == null) {
            return;
        }
        for (Place place : places) {
            // a copy, so a place read from the database is inserted again instead of updating its
            // deleted row
            Place newPlace = new Place(place);
            newPlace.setHotel(hotel);
            // A place stays checked when either the incoming place or its stored row was checked,
            // so a refresh with unchecked places keeps the user's choice.
            newPlace.setChecked(place.isChecked() || checkedPlaceIds.contains(place.getObjectId()));
            newPlace.save();
        }
    }

    /**
     * Stores the checked state of each given place.
     */
    public void setPlaceFilterChecked(ArrayList<Place> places) {
        // One transaction for all places, so a save that throws leaves none of the new states
        // written.
        ActiveAndroid.beginTransaction();
        try {
            for (Place place : places) {
                // Every stored row with this object id is updated, whichever hotel it belongs to.
                List<Place> storedPlaces = new Select().from(Place.class).where("object_id=?", place.getObjectId()).execute();
                for (Place stored : storedPlaces) {
                    stored.setChecked(place.isChecked());
                    stored.save();
                }
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    public void deletePlaces() {
        new Delete().from(Place.class).execute();
    }
}
