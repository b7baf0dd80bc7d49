/*
 * Persists account names in one row; objectId is unique with REPLACE, so saving another record
 * with the same id overwrites it.
 */
package de.zenvevan.data.user

import com.activeandroid.annotation.Column
import de.zenvevan.data.BaseModel
import java.io.Serializable

data class Account(@Column(name = "object_id", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true) var objectId: Int = 1,
                   @Column(name = "first_name") var firstName: String?,
                   @Column(name = "last_name") var lastName: String?) : BaseModel(), Serializable {

    constructor() : this(1, null, null)

    /**
     * Null parts print as the text null, so firstName "A" with no lastName gives "A null".
     */
    fun formattedName() = "$firstName $lastName"

}
