/*
 * Holds a date together with the list of activities that belong to it.
 */
package de.zenvevan.data;

import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * this is a container for activities grouped by date 
 *
 */
public class ActivitiesGroup {
	
	private DateTime mDate;
	/**
	 * The constructor replaces this empty list with its argument, so it can still be null if a
	 * caller passes null.
	 */
	private ArrayList<Activity> mActivities = new ArrayList<Activity>();
	
	public ActivitiesGroup(DateTime date, ArrayList<Activity> activities) {
		mDate = date;
		mActivities = activities;
	}
	
	public DateTime getDate() {
		return mDate;
	}
	
	public void setDate(DateTime date) {
		mDate = date;
	}
	
	public ArrayList<Activity> getActivities() {
		return mActivities;
	}
	
	public void setActivities(ArrayList<Activity> activities) {
		mActivities = activities;
	}
	
	public void addActivity(Activity activity) {
		// Creates a list when none is set, so adding works after a null list was passed in.
		if (mActivities == null) {
			mActivities = new ArrayList<Activity>();
		}
		mActivities.add(activity);
	}
}
