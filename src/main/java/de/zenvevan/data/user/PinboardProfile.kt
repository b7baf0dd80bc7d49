/*
 * Persists a pinboard profile's name, image URL, email and registration flag as one serializable
 * row; the unique objectId with REPLACE, default 1, makes a save with that id overwrite it.
 */
package de.zenvevan.data.user

import com.activeandroid.annotation.Column
import com.google.gson.annotations.SerializedName
import de.zenvevan.data.BaseModel
import java.io.Serializable

data class PinboardProfile(@Column(name = "object_id", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true) var objectId: Int = 1,
                           @Column(name = "name") var name: String?,
                           @Column(name = "image_url") @SerializedName("image") var imageUrl: String?,
                           @Column(name = "email") var email: String?,
                           @Column(name = "is_registered") var isRegistered: Boolean = false) : BaseModel(), Serializable {

    constructor() : this(1, null, null, null)
}
