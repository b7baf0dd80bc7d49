/*
 * Persisted, serializable user record whose nested parts and lists default to fresh empty
 * instances.
 */
package de.zenvevan.data.user

import com.activeandroid.annotation.Column
import de.zenvevan.data.BaseModel
import java.io.Serializable

/**
 * A second row saved with an existing token replaces the first.
 */
data class User(
        @Column(name = "token", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
        var token: String? = null,

        @Column(name = "api_secret")
        var apiSecret: String? = null,

        @Column(name = "login_configuration", onDelete = Column.ForeignKeyAction.CASCADE)
        var loginConfiguration: LoginConfiguration = LoginConfiguration(),

        @Column(name = "account", onDelete = Column.ForeignKeyAction.CASCADE)
        var account: Account = Account(),

        @Column(name = "pinboard_profile", onDelete = Column.ForeignKeyAction.CASCADE)
        var pinboardProfile: PinboardProfile = PinboardProfile(),

        var loginProviders: ArrayList<LoginProvider> = arrayListOf(),

        var stays: ArrayList<UserStay> = arrayListOf()
): BaseModel(), Serializable {

    /**
     * Builds from all defaults, then sets the token.
     */
    constructor(token: String): this() {
        this.token = token
    }

    /**
     * copy() is shallow, so nested objects and lists stay shared.
     */
    fun clone(): User = copy()
}
