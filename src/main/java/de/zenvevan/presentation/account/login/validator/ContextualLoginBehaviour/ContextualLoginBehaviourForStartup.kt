/*
 * Startup variant of the login behaviour: validation only notifies a listener, and the login
 * screen gets the skip menu with no cancel button. Because the listener is reached through a
 * WeakReference, the notification is dropped without error once the listener is collected.
 */
package de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour

import android.content.Context
import de.zenvevan.R
import de.zenvevan.data.user.User
import de.zenvevan.extensions.models.toMandatoryProviders
import de.zenvevan.presentation.account.login.validator.AccountLoginViewModel
import java.lang.ref.WeakReference

/**
 * Login behaviour of the startup flow. Shows the skip menu and informs the
 * weakly held listener once the login was validated.
 */
class ContextualLoginBehaviourForStartup(listener: ContextualLoginBehaviourForStartupListener) :
    ContextualLoginBehaviour {

    var onContextualLoginBehaviourForStartupListener: WeakReference<ContextualLoginBehaviourForStartupListener>? =
        WeakReference(listener)

    interface ContextualLoginBehaviourForStartupListener {
        fun onContextualLoginBehaviourForStartupValidated()
    }

    /**
     * just tell the listener validated.
     */
    override fun performNavigationAfterLoginWasValidated(
        context: Context,
        user: User
    ) {
        // Both safe calls make this a no-op when the field was set to null or the listener has
        // been garbage-collected.
        onContextualLoginBehaviourForStartupListener?.get()
            ?.onContextualLoginBehaviourForStartupValidated()
    }

    override fun toAccountLoginViewModel(user: User) =
        AccountLoginViewModel().apply {
            // Only providers named by startupShowsLoginWith in the login configuration are
            // offered.
            loginProviders = user.loginConfiguration.toMandatoryProviders(user.loginConfiguration.startupShowsLoginWith)
            menuResId = R.menu.skip_menu
            showCancelButton = false
        }
}
