/*
 * Holds a parsed activities response with three values: the activity list that Gson fills from the
 * "activities" key, a filtered list that callers set separately, and a loaded-day count that
 * starts at -1.
 */
package de.zenvevan.services.webservice.response;

import com.google.gson.annotations.SerializedName;

import de.zenvevan.data.Activity;
import de.zenvevan.data.BaseActivityContent;

import java.util.ArrayList;

public class ActivityRestResponse extends BaseRestResponse {

    /**
     * -1 marks that no day count has been supplied; it changes only if the JSON or
     * setNumberOfDaysLoaded provides one.
     */
    private int numberOfDaysLoaded = -1;

    /**
     * The elements are read as BaseActivityContent, so the deserializer registered for that type
     * decides what each element becomes.
     */
    @SerializedName("activities")
    private ArrayList<? extends BaseActivityContent> activities;

    private ArrayList<Activity> filteredActivities;

    public ActivityRestResponse() {
    }

    public void setActivitiesArray(ArrayList<Activity> activities) {
        this.activities = activities;
    }

    /**
     * Returns null for both a missing and an empty list, so callers need only a null check; the
     * stored list itself is returned, cast to Activity elements.
     */
    public ArrayList<Activity> getActivitiesArray() {
        if (activities != null && !activities.isEmpty()) {
            return (ArrayList<Activity>) activities;
        }
        return null;
    }

    public ArrayList<Activity> getFilteredActivities() {
        return filteredActivities;
    }

    public void setFilteredActivities(ArrayList<Activity> filteredActivities) {
        this.filteredActivities = filteredActivities;
    }

    public int getNumberOfDaysLoaded() {
        return numberOfDaysLoaded;
    }

    public void setNumberOfDaysLoaded(int numberOfDaysLoaded) {
        this.numberOfDaysLoaded = numberOfDaysLoaded;
    }
}
