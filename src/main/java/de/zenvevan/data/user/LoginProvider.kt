/*
 * Describes one login option by name, login URL and logged-in flag, persisted under a unique slug
 * so saving the same slug again replaces the row.
 */
package de.zenvevan.data.user

import com.activeandroid.annotation.Column
import com.google.gson.annotations.SerializedName
import de.zenvevan.data.BaseModel
import java.io.Serializable

data class LoginProvider(@Column(name = "slug", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true) var slug: String?,
                         @Column(name = "name") var name: String?,
                         @Column(name = "login_url") var loginUrl: String?,
                         @Column(name = "logged_in") var loggedIn: Boolean = false,
                         @SerializedName("extras") @Column(name = "login_provider_extras", onDelete = Column.ForeignKeyAction.CASCADE) var loginProviderExtras: LoginProviderExtras? = null,
                         @Column(name = "fk_user", onDelete = Column.ForeignKeyAction.CASCADE) var user: User? = null) : BaseModel(), Serializable {

    constructor() : this(null, null, null)

    /**
     * Renders only the name, or an empty string when it is null.
     */
    override fun toString() = name.orEmpty()
}
