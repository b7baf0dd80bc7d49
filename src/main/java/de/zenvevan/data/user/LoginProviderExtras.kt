package de.zenvevan.data.user

import com.activeandroid.annotation.Column

import de.zenvevan.data.BaseModel

import java.io.Serializable

/**
 * Extra values of a login provider, stored under the provider's slug.
 */
class LoginProviderExtras : BaseModel(), Serializable {
    @Column(name = "slug")
    var slug: String? = null

    @Column(name = "tui_blue_cookie")
    var tuiBlueCookie: String? = null
}
