/*
 * Contract for content that can be booked: availability, start time, title, text and image sets.
 */
package de.zenvevan.data.booking;

import de.zenvevan.data.ImageSet;

import java.util.ArrayList;

import org.joda.time.DateTime;

public interface BookableContent {

    Availability getAvailability();
    DateTime getStart();
    String getTitle();
    String getText();
    ArrayList<ImageSet> getImages();
}
