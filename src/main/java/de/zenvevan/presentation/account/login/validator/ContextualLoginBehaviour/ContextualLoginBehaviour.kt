package de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour

import android.content.Context
import de.zenvevan.data.user.User
import de.zenvevan.presentation.account.login.validator.AccountLoginViewModel

/**
 * What a login context asks of the validator: which providers the login screen offers for the
 * user, and where to go once the login was validated.
 */
interface ContextualLoginBehaviour {
    fun performNavigationAfterLoginWasValidated(context: Context, user: User)

    fun toAccountLoginViewModel(user: User): AccountLoginViewModel
}
