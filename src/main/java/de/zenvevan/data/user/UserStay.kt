/*
 * Persists one stay of a user, with its date range, reservation number and hotel, linked back to
 * its user row.
 */
package de.zenvevan.data.user

import com.activeandroid.annotation.Column
import com.google.gson.annotations.SerializedName
import de.zenvevan.data.BaseModel
import java.io.Serializable
import org.joda.time.DateTime

/**
 * Gson reads the hotel from key "venue", and deleting the user cascades to its stays.
 */
data class UserStay(
        @Column(name = "starts_on") var startsOn: DateTime? = null,
        @Column(name = "ends_on") var endsOn: DateTime? = null,
        @Column(name = "reservation_number") var reservationNumber: String = "",
        @Column(name = "user_hotel_stay") @SerializedName("venue") var hotelStay: UserHotelStay = UserHotelStay(),
        @Column(name = "fk_user", onDelete = Column.ForeignKeyAction.CASCADE) var user: User? = null
): BaseModel(), Serializable
