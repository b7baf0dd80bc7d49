package de.zenvevan.data

import com.activeandroid.annotation.Column

/**
 * The hotel's credentials for the beacon cloud.
 */
class Estimote : BaseModel() {
    @Column(name = "estimote_api_app_id")
    var estimoteApiAppId: String? = null

    @Column(name = "estimote_api_token")
    var estimoteApiToken: String? = null
}
