/*
 * Holds one programme event as a row whose annotated fields map to table columns, plus two
 * in-memory lists of linked places and interests. The constructor tags the object as ACTIVITY so
 * code that works on BaseObjects can tell it apart. Booking and favorite code reach it through the
 * BookableContent and FavoriteContent methods, such as getStart, getAvailability, isFavorite,
 * setFavorite and getBaseId.
 */
package de.zenvevan.data;

import com.activeandroid.annotation.Column;

import de.zenvevan.data.booking.Availability;
import de.zenvevan.data.booking.BookableContent;
import de.zenvevan.data.favorite.FavoriteContent;
import de.zenvevan.data.tags.Tags;

import org.joda.time.DateTime;

import java.util.ArrayList;

/**
 * An event of the hotel's programme, from start to end. Recurrences share a base id.
 */
public class Activity extends BaseContent implements BaseActivityContent, BookableContent, FavoriteContent {

    @Column(name = "start")
    protected DateTime start;

    @Column(name = "end")
    protected DateTime end;

    /**
     * Read through isShowStartTime and isShowEndTime; no method here changes them, so they keep
     * the values the object was loaded or built with.
     */
    @Column(name = "show_start_time")
    protected boolean showStartTime;

    @Column(name = "show_end_time")
    protected boolean showEndTime;

    @Column(name = "favorite")
    protected boolean favorite;

    /**
     * Saved on its own before the activity, keyed by the activity's object id.
     */
    @Column(name = "availability")
    protected Availability availability;

    /**
     * The foreign key sits on this table, so CASCADE deletes the activity row when the Tags row it
     * points to is deleted; the index speeds lookups by tag.
     */
    @Column(name = "tags", index = true, onDelete = Column.ForeignKeyAction.CASCADE)
    protected Tags tags;

    /**
     * Not columns: the links to places and interests are rows of ActivityPlace and
     * ActivityInterest.
     */
    protected ArrayList<Place> placeIds = new ArrayList<>();
    /**
     * Both getters hand out these lists themselves, not copies, so callers fill them in place;
     * they start empty and have no setters.
     */
    protected ArrayList<Interest> interestIds = new ArrayList<>();

    @Column(name = "email")
    protected String email;

    @Column(name = "phone")
    protected String phone;

    @Column(name = "website")
    protected String website;

    @Column(name = "ext_id")
    protected String externalId;

    @Column(name = "place")
    protected String place;

    @Column(name = "place_name")
    protected String placeName;

    @Column(name = "convention_code")
    protected String conventionCode;

    @Column(name = "base_id")
    protected String baseId;

    /**
     * The only constructor, so every Activity carries the ACTIVITY tag whichever way it is
     * created.
     */
    public Activity() {
        mObjectType = OBJECT_TYPE.ACTIVITY;
    }

    public DateTime getStart() {
        return start;
    }

    public void setStart(DateTime start) {
        this.start = start;
    }

    public DateTime getEnd() {
        return end;
    }

    public void setEnd(DateTime end) {
        this.end = end;
    }

    public boolean isShowStartTime() {
        return showStartTime;
    }

    public boolean isShowEndTime() {
        return showEndTime;
    }

    @Override
    public boolean isFavorite() {
        return favorite;
    }

    /**
     * Changes only the field; the stored row keeps its old value until the object is saved again.
     */
    @Override
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public Availability getAvailability() {
        return availability;
    }

    public void setAvailability(Availability availability) {
        this.availability = availability;
    }

    public Tags getTags() {
        return tags;
    }

    public void setTags(Tags tags) {
        this.tags = tags;
    }

    public ArrayList<Place> getPlaceIds() {
        return placeIds;
    }

    public ArrayList<Interest> getInterestIds() {
        return interestIds;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebsite() {
        return website;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getPlace() {
        return place;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getConventionCode() {
        return conventionCode;
    }

    @Override
    public String getBaseId() {
        return baseId;
    }
}
