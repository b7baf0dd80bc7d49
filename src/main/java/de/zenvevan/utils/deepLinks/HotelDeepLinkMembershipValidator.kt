/*
 * Accepts a URL as a deep link only when one of the two format parsers reads from it a venue id
 * equal to the given hotel id.
 */
package de.zenvevan.utils.deepLinks

import android.net.Uri

class HotelDeepLinkMembershipValidator(private val hotelId: Long, private val possibleDeepLink: String) {

    /**
     * Each read parses the string again. The old format is tried first, and the new format only
     * when the old one returns null or another venue. On a match, the parsed URI is returned, not
     * the entity.
     */
    val validatedDeepLink: Uri?
        get() {
            val possibleUri = Uri.parse(possibleDeepLink)

            val oldFormatValidator = DeepLinkValidatorOldFormat(possibleUri)
            oldFormatValidator.parsedDeepLink?.let { deepLink ->
                if (deepLink.venueId == hotelId) {
                    return possibleUri
                }
            }

            val newFormatValidator = DeepLinkValidatorNewFormat(possibleUri)
            newFormatValidator.parsedDeepLink?.let { deepLink ->
                if (deepLink.venueId == hotelId) {
                    return possibleUri
                }
            }

            return null
        }

}
