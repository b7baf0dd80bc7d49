/*
 * After a validated login, opens the account profile screen for the given user. The login screen
 * offers all of the user's login providers, not a mandatory subset of them.
 */
package de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour

import android.content.Context
import de.zenvevan.data.user.User
import de.zenvevan.presentation.account.login.validator.AccountLoginViewModel
import de.zenvevan.presentation.account.profile.AccountProfileActivity

class ContextualLoginBehaviourForPreferences : ContextualLoginBehaviour {
    override fun performNavigationAfterLoginWasValidated(context: Context, user: User) =
        context.startActivity(AccountProfileActivity.newIntent(context, user))

    override fun toAccountLoginViewModel(user: User) =
        AccountLoginViewModel(
            loginProviders = user.loginProviders
        )
}
