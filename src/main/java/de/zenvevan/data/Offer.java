/*
 * An offer is an activity that can be shown as offer content and booked. Its object type is OFFER,
 * and as offer content its image is the icon and its name is the title. A banderole id is stored
 * as a column, while the banderole object is kept separately. Availability reads and writes the
 * field inherited from the superclass.
 */
package de.zenvevan.data;

import com.activeandroid.annotation.Column;

import de.zenvevan.data.booking.Availability;
import de.zenvevan.data.booking.BookableContent;

import java.io.Serializable;

public class Offer extends Activity implements OfferContent, BookableContent, Serializable {

	/**
	 * Only this id is stored; the banderole object is set separately through setBanderole.
	 */
	@Column(name="banderole")
	private long banderoleID;
	
	/**
	 * Has no column annotation, and setting it does not change banderoleID, nor the other way
	 * round.
	 */
	private Banderole banderole;

	/**
	 * Stored as a long, while Hotel keeps its group_id column as an int.
	 */
	@Column(name="group_id")
	private long groupId;

	/**
	 * Takes the object type from getOfferContentType, so a subclass that overrides that method
	 * changes the stored type too.
	 */
	public Offer() {
		this.mObjectType=getOfferContentType();
	}
	
	
@Override
public OBJECT_TYPE getOfferContentType() {
	return OBJECT_TYPE.OFFER;
}

@Override
public ImageSet getOfferContentImage() {
	return this.icon;
}
@Override
public String getOfferContentName() {
	return this.title;
}

@Override
public Banderole getBanderole() {
	return banderole;
	
}

public void setBanderole(Banderole banderole) {
	this.banderole=banderole;
}

public long getGroupId() {
	return groupId;
}

public void setGroupId(long groupId) {
	this.groupId = groupId;
}

public long getBanderoleID() {
	return banderoleID;
}

public void setBanderoleID(long banderoleID) {
	this.banderoleID = banderoleID;
}

	/**
	 * The availability field is not declared here and comes from the superclass.
	 */
	@Override
	public Availability getAvailability() {
		return this.availability;
	}

	@Override
	public void setAvailability(Availability a) {
		this.availability = a;
	}



		
}
