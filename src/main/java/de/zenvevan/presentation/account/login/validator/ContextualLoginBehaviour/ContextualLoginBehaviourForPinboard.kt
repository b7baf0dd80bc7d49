package de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour

import android.app.Activity
import android.content.Context
import de.zenvevan.managers.UserManager
import de.zenvevan.data.user.User
import de.zenvevan.extensions.models.toMandatoryProviders
import de.zenvevan.presentation.PinboardProfileActivity
import de.zenvevan.presentation.account.login.validator.AccountLoginViewModel
import de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.PinboardValidatedUserActions.PinboardValidatedUserActionContext
import de.zenvevan.utils.Utils

class ContextualLoginBehaviourForPinboard(
    var pinboardValidatedUserActionContext: PinboardValidatedUserActionContext?
) : ContextualLoginBehaviour {

    /**
     * Continues after a successful validation, if the current user has a pinboard profile:
     * - The pinboard profile is registered ->
     *      - Perform the action pinboardValidatedUserActionContext
     * - The pinboard profile is not registered ->
     *      - Go to the pinboard profile to create the profile
     */
    override fun performNavigationAfterLoginWasValidated(
        context: Context,
        user: User
    ) {

        // Reads the current user from UserManager rather than the passed user; without a user or
        // pinboard profile nothing happens.
        val currentUser =
            UserManager.instance().user
                ?: return

        val pinboardProfile =
            currentUser.pinboardProfile
                ?: return

        // perform the action specified by the context we came from
        if (pinboardProfile.isRegistered) pinboardValidatedUserActionContext?.navigateToEndPoint(
            context
        )
            // Otherwise, we have to create the profile
        else Utils.startClassActivity(context as Activity, PinboardProfileActivity::class.java, true)
    }

    /**
     * No title string is given, so the view model's default title is used.
     */
    override fun toAccountLoginViewModel(user: User) =
        AccountLoginViewModel(
            loginProviders = user.loginConfiguration.toMandatoryProviders(user.loginConfiguration.pinboardRequiresLoginWith)
        )
}
