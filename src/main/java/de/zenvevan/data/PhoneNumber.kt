/*
 * Stores a labelled phone number row that belongs to a hotel and is deleted along with it.
 */
package de.zenvevan.data

import com.activeandroid.annotation.Column

@Suppress("PropertyName")
class PhoneNumber : BaseModel {
    @Column(name = "fk_hotel", onDelete = Column.ForeignKeyAction.CASCADE)
    var hotelId: Hotel? = null
        private set
    @Column(name = "number")
    var number: String? = null
    @Column(name = "label")
    var label: String? = null

    constructor() { }

    constructor(label: String?, number: String?) {
        this.label = label
        this.number = number
    }

    constructor(number: String?) {
        this.number = number
    }

    /**
     * Despite its name, hotelId holds a Hotel. Its setter is private, so this method is the
     * outside way to link one.
     */
    fun setHotel(hotelId: Hotel) {
        this.hotelId = hotelId
    }

    override fun toString(): String {
        // Concatenation writes a null label or number as "null" and puts no separator between
        // them.
        return "" + label + number
    }
}
