/*
 * Builds privacy-statement links for the checked-in hotel, each with a section anchor, and opens
 * them in a browser.
 */
package de.zenvevan.utils

import android.app.Activity

import de.zenvevan.managers.HotelManager

object PrivacyStatementUtils {

    enum class PrivacyAnchor constructor(val anchor: String) {
        APP_GENERAL("#app-general"),
        PINBOARD("#app-pinboard"),
        BOOKING("#app-booking"),
        PCCADDIE("#app-pccaddie")
    }

    fun createPrivacyFormattedLink(privacyAnchor: PrivacyAnchor): String {
        val checkedHotel = HotelManager.instance().checkedHotel
        // Returns "" when there is no checked hotel or it has no privacy URL. Otherwise a URL gets
        // the anchor appended, such as "#app-booking".
        val privacyStatementUrl = checkedHotel?.privacyStatementUrl ?: return ""
        return privacyStatementUrl + privacyAnchor.anchor
    }

    fun displayPrivacyScreen(fromActivity: Activity?, privacyAnchor: PrivacyAnchor) {
        val formattedLink = createPrivacyFormattedLink(privacyAnchor)
        // An empty link is passed on to browseWebPage unchanged.
        Utils.browseWebPage(fromActivity, formattedLink)
    }
}
