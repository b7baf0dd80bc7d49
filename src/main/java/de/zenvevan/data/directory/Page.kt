package de.zenvevan.data.directory

import com.activeandroid.annotation.Column

import de.zenvevan.data.BaseObjects
import de.zenvevan.data.Interest
import de.zenvevan.data.Place
import de.zenvevan.data.booking.Availability

/**
 * A page of the directory with contact details. Its places and interests are rows of PagePlace
 * and PageInterest.
 */
class Page : DirectoryContent() {

    @Column(name = "availability")
    var availability: Availability? = null

    var placeIds: ArrayList<Place> = ArrayList()

    var interestIds: ArrayList<Interest> = ArrayList()

    @Column(name = "email")
    var email: String? = null

    @Column(name = "phone")
    var phone: String? = null

    @Column(name = "website")
    var website: String? = null

    @Column(name = "place")
    var place: String? = null

    @Column(name = "place_name")
    var placeName: String? = null

    init {
        mObjectType = BaseObjects.OBJECT_TYPE.PAGE
    }
}
