/*
 * Login behaviour for the booking flow. The login screen offers only the providers that the login
 * configuration marks as mandatory for booking. Once the login is validated, it opens the booking
 * edit form with the stored title and content.
 */
package de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour

import android.content.Context
import de.zenvevan.R
import de.zenvevan.data.booking.BookableContent
import de.zenvevan.data.user.User
import de.zenvevan.extensions.models.toMandatoryProviders
import de.zenvevan.presentation.BookingEditFormActivity
import de.zenvevan.presentation.account.login.validator.AccountLoginViewModel

class ContextualLoginBehaviourForBooking : ContextualLoginBehaviour {
    /**
     * Must be assigned before navigation runs. Reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bookableContent: BookableContent
    /**
     * Passed unchanged to the booking form and stays empty unless a caller sets it.
     */
    var title = ""

    override fun performNavigationAfterLoginWasValidated(
        context: Context,
        user: User
    ) {
        context.startActivity(BookingEditFormActivity.newIntent(context, title, bookableContent))
    }

    override fun toAccountLoginViewModel(user: User) =
        AccountLoginViewModel(
            loginProviders = user.loginConfiguration.toMandatoryProviders(user.loginConfiguration.bookingRequiresLoginWith),
            titleResId = R.string.login_title_context_of_booking
        )
}
