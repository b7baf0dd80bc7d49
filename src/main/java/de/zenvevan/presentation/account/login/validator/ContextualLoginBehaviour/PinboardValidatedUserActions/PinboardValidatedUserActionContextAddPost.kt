/*
 * Pinboard action that, after login, replaces the current screen with a new AddPostFragment. The
 * context must be a BaseNavigationActivity, or the cast throws ClassCastException.
 */
package de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.PinboardValidatedUserActions

import android.content.Context
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.presentation.fragments.AddPostFragment

class PinboardValidatedUserActionContextAddPost : PinboardValidatedUserActionContext {
    override fun navigateToEndPoint(context: Context) {
        (context as BaseNavigationActivity).changeScreenContent(AddPostFragment(), true)
    }
}
