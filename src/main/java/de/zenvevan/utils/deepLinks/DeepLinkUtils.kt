/*
 * Opens the deep link screen for a URL when that URL points at the currently checked hotel.
 */
package de.zenvevan.utils.deepLinks

import android.app.Activity
import android.content.Intent
import de.zenvevan.managers.HotelManager
import de.zenvevan.presentation.DeepLinksActivity

object DeepLinkUtils {

    fun couldHandleUrlAsHotelDeepLink(url: String, activity: Activity): Boolean {
        // If no hotel is checked or the link names another venue, nothing starts and false is
        // returned.
        HotelManager.instance().checkedHotel?.objectId?.let { hotelId ->
            HotelDeepLinkMembershipValidator(hotelId, url).validatedDeepLink?.let { validatedDeepLink ->
                val intent = Intent(null, validatedDeepLink, activity, DeepLinksActivity::class.java)
                activity.startActivity(intent)
                // Finishing removes the calling activity, so the deep link screen takes its place.
                activity.finish()
                return true
            }
        }

        return false
    }

}
