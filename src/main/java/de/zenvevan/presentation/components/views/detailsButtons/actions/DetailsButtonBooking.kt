/*
 * Offers booking for a piece of bookable content: its title comes from the content's availability
 * display texts, it counts as valid only when the content has availability and the checked hotel
 * shows bookings, and a click passes the title and content to a booking login behaviour before
 * starting user login.
 */
package de.zenvevan.presentation.components.views.detailsButtons.actions

import de.zenvevan.R
import de.zenvevan.data.booking.BookableContent
import de.zenvevan.managers.HotelManager
import de.zenvevan.presentation.account.login.validator.AccountLoginValidator
import de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.ContextualLoginBehaviourForBooking
import de.zenvevan.presentation.components.views.detailsButtons.DetailButtonView
import de.zenvevan.presentation.components.views.detailsButtons.DetailsButton

class DetailsButtonBooking(targetObject: BookableContent) :
    DetailsButton<BookableContent>(targetObject, null, R.drawable.ic_book) {

    internal var accountLoginValidationHandler: AccountLoginValidator =
        AccountLoginValidator()

    init {
        // Falls back to an empty title when the content, its availability, its display texts or
        // the book button text is null.
        val bookableBookingText = targetObject
            ?.availability
            ?.textsForDisplay?.bookButton
            ?: ""
        title = bookableBookingText
    }

    override fun isValid(): Boolean {
        // Comparing with true treats a missing checked hotel or a null flag as bookings disabled.
        val isBookingEnabled =
            (targetObject?.availability != null && HotelManager.instance().checkedHotel?.isShowBookings == true)
        return targetObject != null && isBookingEnabled
    }

    override fun performClickAction(view: DetailButtonView) {
        val contextualLoginBehaviour = ContextualLoginBehaviourForBooking().apply {
            // The label is needed because inside apply a bare title would refer to the behaviour's
            // own title.
            title = this@DetailsButtonBooking.title
            bookableContent = targetObject
        }
        accountLoginValidationHandler.initiateUserLogin(view.context, contextualLoginBehaviour)
    }
}
