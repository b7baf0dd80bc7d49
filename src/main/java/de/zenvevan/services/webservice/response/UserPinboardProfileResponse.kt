/*
 * Response body whose JSON "user" object maps to a pinboard profile.
 */
package de.zenvevan.services.webservice.response

import com.google.gson.annotations.SerializedName

import de.zenvevan.data.user.PinboardProfile

class UserPinboardProfileResponse : BaseRestResponse() {
    @SerializedName("user")
    var pinboardProfile: PinboardProfile = PinboardProfile()
}
