package de.zenvevan.data;

import com.activeandroid.annotation.Column;

import de.zenvevan.utils.UtilsDate;

import org.joda.time.DateTime;

/**
 * The user's filter of the activity list: how many days ahead, how far away and which hours of
 * the day. There is one stored filter; its object id is unique, so saving replaces it.
 */
public class Filter extends BaseModel {

    @Column(name = "object_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    private long objectId;

    @Column(name = "should_filter_by_days")
    private boolean shouldFilterByDays;

    /**
     * 0 keeps activities ending today, 1 also those ending tomorrow, and so on.
     */
    @Column(name = "days")
    private int days;

    @Column(name = "should_filter_by_distance")
    private boolean shouldFilterByDistance;

    @Column(name = "distance")
    private double distance;

    @Column(name = "should_filter_by_hours")
    private boolean shouldFilterByHours;

    /**
     * Only the clock times of the two dates count.
     */
    @Column(name = "start_date")
    private DateTime startDate;

    @Column(name = "end_date")
    private DateTime endDate;

    public Filter() {
    }

    public Filter(long objectId) {
        this.objectId = objectId;
    }

    public boolean shouldFilterByDays() {
        return shouldFilterByDays;
    }

    public void setShouldFilterByDays(boolean shouldFilterByDays) {
        this.shouldFilterByDays = shouldFilterByDays;
    }

    public boolean shouldFilterByDistance() {
        return shouldFilterByDistance;
    }

    public boolean isShouldFilterByHours() {
        return shouldFilterByHours;
    }

    public void setShouldFilterByHours(boolean shouldFilterByHours) {
        this.shouldFilterByHours = shouldFilterByHours;
    }

    public boolean shouldApplyAnyFilter() {
        return shouldFilterByDays || shouldFilterByHours || shouldFilterByDistance;
    }

    public int getDays() {
        return days;
    }

    public int getDay() {
        return days;
    }

    public void setDay(int days) {
        this.days = days;
    }

    public double getDistance() {
        return distance;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    /**
     * End of the last day the filter keeps, in the hotel's time zone, as epoch milliseconds.
     */
    public long formatDaysFilterToMillis() {
        return UtilsDate.INSTANCE.getEndOfDay(UtilsDate.INSTANCE.getNowDateInHotelTimeZone().plusDays(days)).getMillis();
    }

    @Override
    public String toString() {
        return "[days=" + (shouldFilterByDays ? days : "-") + ", distance=" + (shouldFilterByDistance ? distance : "-")
                + ", hours=" + (shouldFilterByHours ? startDate + " - " + endDate : "-") + "]";
    }
}
