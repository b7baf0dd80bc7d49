/*
 * Orders activities by their start values in ascending order, using the start value's own
 * compareTo.
 */
package de.zenvevan.utils.comparators;

import de.zenvevan.data.Activity;

import java.util.Comparator;

public class MessageDateComparator implements Comparator<Activity> {
    @Override
    public int compare(Activity act1, Activity act2) {
        return act1.getStart().compareTo(act2.getStart());

    }
}
