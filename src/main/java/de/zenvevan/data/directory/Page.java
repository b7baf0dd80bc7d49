/*
 * Stores a directory page's availability and contact fields as columns and keeps its linked places
 * and interests in two lists outside the table. The constructor tags the object as PAGE;
 * getAvailability and getStart serve BookableContent, and the rest are plain accessors.
 */
package de.zenvevan.data.directory;

import com.activeandroid.annotation.Column;

import de.zenvevan.data.Interest;
import de.zenvevan.data.Place;
import de.zenvevan.data.booking.Availability;
import de.zenvevan.data.booking.BookableContent;

import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * A page of the directory with contact details. Its places and interests are rows of PagePlace
 * and PageInterest. Java, because BookableContent's getImages must come from BaseObjects, which
 * Kotlin sees as the images property.
 */
public class Page extends DirectoryContent implements BookableContent {

    /**
     * Booking code reads it through the BookableContent getter; setAvailability only changes the
     * field until the row is saved.
     */
    @Column(name = "availability")
    private Availability availability;

    /**
     * Not columns. They start empty; the getters hand out the lists themselves and the setters
     * replace them, so a setter given null leaves the getter returning null.
     */
    private ArrayList<Place> placeIds = new ArrayList<>();

    private ArrayList<Interest> interestIds = new ArrayList<>();

    @Column(name = "email")
    private String email;

    @Column(name = "phone")
    private String phone;

    @Column(name = "website")
    private String website;

    /**
     * Plain strings kept apart from placeIds: setting one changes nothing in the other.
     */
    @Column(name = "place")
    private String place;

    @Column(name = "place_name")
    private String placeName;

    /**
     * The only constructor, so every Page carries the PAGE tag.
     */
    public Page() {
        mObjectType = OBJECT_TYPE.PAGE;
    }

    @Override
    public Availability getAvailability() {
        return availability;
    }

    public void setAvailability(Availability availability) {
        this.availability = availability;
    }

    /**
     * A page is booked without a start of its own.
     */
    @Override
    public DateTime getStart() {
        // Callers that book through BookableContent must therefore handle a null start for pages.
        return null;
    }

    public ArrayList<Place> getPlaceIds() {
        return placeIds;
    }

    public void setPlaceIds(ArrayList<Place> placeIds) {
        this.placeIds = placeIds;
    }

    public ArrayList<Interest> getInterestIds() {
        return interestIds;
    }

    public void setInterestIds(ArrayList<Interest> interestIds) {
        this.interestIds = interestIds;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }
}
