package de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.PinboardValidatedUserActions

import android.content.Context

/**
 * The pinboard action to perform once the user's login and pinboard profile were validated.
 */
interface PinboardValidatedUserActionContext {
    fun navigateToEndPoint(context: Context)
}
