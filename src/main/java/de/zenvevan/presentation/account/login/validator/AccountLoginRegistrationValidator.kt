package de.zenvevan.presentation.account.login.validator

import android.content.Context

import de.zenvevan.R
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.account.login.AccountLoginActivity
import de.zenvevan.presentation.account.login.validator.events.AccountEventBusObserver
import de.zenvevan.presentation.account.login.validator.events.EventBusAccountCanceledLogin
import de.zenvevan.presentation.account.login.validator.events.EventBusAccountSuccessfulLoginInEmbeddedWebView
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.webservice.response.UserResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Class that observes EventBus messages for Registration link callbacks. Used in the context of displaying a registration link confirmation.
 */
class AccountLoginRegistrationValidator : AccountEventBusObserver() {

    companion object {
        var ACCOUNT_REGISTRATION_HOST = "account.vendor.example"
            private set
    }

    /**
     * Set only by displayRegistrationLinkConfirmation; an event delivered before that call makes
     * decideNextNavigation throw UninitializedPropertyAccessException.
     */
    private lateinit var mCompletionBlock: () -> Unit

    //region Navigation Behaviour

    /**
     * Displays the registration link confirmation using the AccountLoginActivity, using the given link and a completion block to be used after the user validation has been finished.
     */
    fun displayRegistrationLinkConfirmation(context:Context, link: String, completionBlock: () -> Unit) {
        // Stored before the activity starts and before EventBus registration, so any login or
        // cancel event already finds a block to run.
        mCompletionBlock = completionBlock

        val accountLoginViewModel = AccountLoginViewModel(url = link, titleResId = R.string.register)
        val intent = AccountLoginActivity.newIntent(context, accountLoginViewModel)
        context.startActivity(intent)

        // Register EventBus after everything
        eventBusRegister()
    }
    //endregion

    //region EventBus Callbacks

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBusAccountSuccessfulLoginInEmbeddedWebView) {
        // A successful embedded login reloads the user first; the completion block runs only once
        // that request has ended.
        EventBus.getDefault().unregister(this)
        performRequestShowUser()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBusAccountCanceledLogin) {
        // Cancelling skips the user request and continues at once.
        EventBus.getDefault().unregister(this)
        decideNextNavigation()
    }
    //endregion

    //region Private methods

    private fun performRequestShowUser() {
        val listener = object : GsonVolleyRequest.RequestStatusListener<UserResponse> {
            // A not-modified answer ends the check the same way as a fresh response.
            override fun notModifiedStatus() {
                decideNextNavigation()
            }
        }

        val callback = AccountLoginRegistrationValidatorResponseHandler(CallbackType.USER_SHOW)
        UserManager.instance().loadUserFromWS(callback, listener)
    }

    private fun decideNextNavigation() {
        // Perform *validated* next behaviour after login verification was finished
        mCompletionBlock()
    }
    //endregion

    //region ResponseCallback Implementation for AccountLoginRegistrationValidatorResponseHandler
    private inner class AccountLoginRegistrationValidatorResponseHandler constructor(requestType: CallbackType) : ResponseCallback<UserResponse>(requestType) {
        /**
         * Success, error and failure all run the completion block, so the caller continues
         * whatever the request outcome.
         */
        override fun onSuccess(response: UserResponse) {
            decideNextNavigation()
        }

        override fun onError(response: UserResponse, customErrorType: ResponseCallback.CustomErrorType?) {
            decideNextNavigation()
        }

        override fun onFailure(messageError: String?) {
            decideNextNavigation()
        }
    }
    //endregion
}
