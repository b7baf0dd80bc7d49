/*
 * Stores the hotel named in a stay as a persisted model.
 */
package de.zenvevan.data.user

import com.activeandroid.annotation.Column
import com.google.gson.annotations.SerializedName
import de.zenvevan.data.BaseModel

/**
 * Gson maps the JSON key "id" onto hotelId.
 */
class UserHotelStay(
        @Column(name = "name") var name: String = "",
        @Column(name = "slug") var slug: String = "",
        @Column(name = "hotel_id") @SerializedName("id") var hotelId: Int = 0
): BaseModel()
