/*
 * Builds stay texts for a user: a countdown card model holding the hotel name, id and days until
 * arrival, and a start–end date range for a stay at one hotel. Both public methods pick the stay
 * through filterValidStay. That method sorts a copy of the stays by days left and takes the first
 * stay between 1 and 365 days away.
 */
package de.zenvevan.utils

import de.zenvevan.R
import de.zenvevan.data.user.User
import de.zenvevan.data.user.UserStay
import de.zenvevan.presentation.components.views.StayCountDownViewModel

class UserStayCountDownFormatter {
    companion object {
        /**
         * The lower bound of accepted stays, and the amount computeDaysLeft adds to the full days.
         */
        const val ExtraCountDownOfToday = 1L
    }

    fun createForBrand(user: User?): StayCountDownViewModel? {
        if (user == null) return null
        val currentStay = filterValidStay(ArrayList(user.stays)) ?: return null

        val daysLeftInHotel = currentStay.computeDaysLeft() ?: -1L
        // With 3 days left this reads "3 " followed by the plural text for 3.
        var formattedDescription = "$daysLeftInHotel ${ApplicationProvider.context().resources.getQuantityString(R.plurals.stay_day, daysLeftInHotel.toInt())}"

        val startsOnStamp = currentStay.startsOn?.millis ?: 0L

        // A stay starting today is labelled with the "today" string instead of a day count.
        if (UtilsDate.isToday(startsOnStamp)) {
            formattedDescription = ApplicationProvider.context().getString(R.string.today)
        }
        return StayCountDownViewModel(
                currentStay.hotelStay.name,
                currentStay.hotelStay.hotelId,
                formattedDescription
        )
    }

    fun formatUserStay(user: User?, hotelSlug: String): String? {
        if (user == null) return null

        val currentStays = user.stays
                .filter { it.hotelStay.slug.contentEquals(hotelSlug) }
                .toMutableList()

        val currentStay = filterValidStay(ArrayList(currentStays)) ?: return null

        val startsOnStamp = currentStay.startsOn?.millis ?: 1L
        val endsOnStamp = currentStay.endsOn?.millis ?: 1L
        val startsOnDate = UtilsDate.parseDateMillisToLocalizedDateFormat(startsOnStamp, UtilsDate.FORMAT_FLAGS_DD_MM_YY)
        val endsOnDate = UtilsDate.parseDateMillisToLocalizedDateFormat(endsOnStamp, UtilsDate.FORMAT_FLAGS_DD_MM_YY)

        return "$startsOnDate - $endsOnDate"
    }

    // Returns the nearest stay starting within the next year, or null if a stay has no start date
    private fun filterValidStay(stays: ArrayList<UserStay>): UserStay? {
        // sortBy puts null keys first, so a stay without a start date is checked before any other.
        if (stays.size > 1) {
            stays.sortBy { it.computeDaysLeft() }
        }
        return stays.find {
            // This return leaves filterValidStay itself, not just this lambda call.
            val daysLeftInHotel = it.computeDaysLeft() ?: return null
            // Past stays give values below 1 and are skipped, as is a stay 366 days away.
            daysLeftInHotel in (ExtraCountDownOfToday..365)
        }
    }

}
