package de.zenvevan.presentation.account.login.validator

import android.content.Context

import de.zenvevan.R
import de.zenvevan.data.user.User
import de.zenvevan.extensions.models.firstLoggedProvider
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.account.login.AccountLoginActivity
import de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.ContextualLoginBehaviour
import de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.ContextualLoginBehaviourForPreferences
import de.zenvevan.presentation.account.login.validator.events.AccountEventBusObserver
import de.zenvevan.presentation.account.login.validator.events.EventBusAccountSkipNotMandatoryLogin
import de.zenvevan.presentation.account.login.validator.events.EventBusAccountSuccessfulLoginInEmbeddedWebView
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.webservice.response.UserResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest
import de.zenvevan.utils.Utils

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * Class that can be used to check a user's login state and redirect him to the login step specified in the Contextual login behaviour
 * after a user's login was verified by first calling upon [initiateUserLogin]
 */
class AccountLoginValidator : AccountEventBusObserver {
    /**
     * Held weakly so the validator does not keep the presenting screen alive; once it is
     * collected, the dialog, login screen and follow-up navigation are skipped.
     */
    var presentingContext: WeakReference<Context>? = null
    var contextualLoginBehaviour: ContextualLoginBehaviour = ContextualLoginBehaviourForPreferences()

    constructor() {

    }

    constructor(contextualLoginBehaviour: ContextualLoginBehaviour) : this() {
        this.contextualLoginBehaviour = contextualLoginBehaviour
    }

    //region Public methods

    /**
     * Using the class level loginBehaviour value, [initiateUserLogin] performs a request to validate the user's login state, and upon completion shows the mandatory login workflow
     * @param context  The context requesting the mandatory workflow
     */
    fun initiateUserLogin(context: Context) {
        initiateUserLogin(context, contextualLoginBehaviour)
    }

    /**
     * Used to setup a fresh context while forcing new behaviour, then validates the user's login state
     *
     * @param context  The context requesting the mandatory workflow
     * @param loginBehaviour The behaviour to apply when the login was incomplete
     */
    fun initiateUserLogin(context: Context, loginBehaviour: ContextualLoginBehaviour) {
        // Each call replaces the behaviour and context, so a validator serves one presenting
        // screen at a time.
        this.contextualLoginBehaviour = loginBehaviour
        this.presentingContext = WeakReference(context)
        performRequestShowUser()

        // Register EventBus after everything
        eventBusRegister()
    }

    //endregion

    private fun performRequestShowUser() {
        getValidContext()?.apply {
            Utils.showLoadingDialog(this, R.style.ProgressDialogTransparentBackgroundTheme)
        }

        val listener = object : GsonVolleyRequest.RequestStatusListener<UserResponse> {
            override fun notModifiedStatus() {
                // A not-modified answer carries no user, so the one cached in UserManager is used.
                decideNextNavigation(UserManager.instance().user)
            }
        }

        val callback = AccountLoginValidationResponseHandler(CallbackType.USER_SHOW)
        UserManager.instance().loadUserFromWS(callback, listener)
    }

    /**
     * [decideNextNavigation] Decides the next navigation behaviour to apply, based on the contextual login behaviour
     *
     * @param user      The user returned by the server containing login provider details
     */
    private fun decideNextNavigation(user: User?) {
        Utils.hideLoadingDialog()

        // A null user hides the dialog but navigates nowhere and leaves the validator registered.
        if (user != null) {
            val accountLoginSetupModel = contextualLoginBehaviour.toAccountLoginViewModel(user)
            // The login workflow is shown only when the behaviour offers providers and none of
            // them is logged in; an empty provider list is treated as logged in.
            if (accountLoginSetupModel.loginProviders.isNotEmpty() && accountLoginSetupModel.loginProviders.firstLoggedProvider() == null) {
                presentLoginWorkflow(accountLoginSetupModel)
            } else {
                presentLoggedState(user)
            }
        }
    }

    /**
     * Presents the login workflow using the AccountLoginActivity.
     *
     * @param accountLoginSetupModel    [AccountLoginViewModel] is the model that is used for setting up the UI for the AccountActivity
     */
    private fun presentLoginWorkflow(accountLoginSetupModel: AccountLoginViewModel) {
        getValidContext()?.apply {
            val intent = AccountLoginActivity.newIntent(this, accountLoginSetupModel)
            startActivity(intent)
        }
    }

    /**
     * Method called after the user has been verified to be logged in. Performs necessary cleanup and navigation after the user was validated
     */
    private fun presentLoggedState(user: User) {
        getValidContext()?.apply {
            // Posted to the UI thread; it closes the screen only when validation was started from
            // AccountLoginActivity itself.
            Utils.runOnUIThread(Runnable { (this as? AccountLoginActivity)?.finish() })
            contextualLoginBehaviour.performNavigationAfterLoginWasValidated(this, user)
        }
        // This is the only unregister, and it runs even when the context was already collected.
        EventBus.getDefault().unregister(this@AccountLoginValidator)
    }

    private fun getValidContext(): Context? {
        return presentingContext?.get()
    }

    //region EventBus Callbacks

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBusAccountSuccessfulLoginInEmbeddedWebView) {
        Timber.e("Embedded login succeeded for ${contextualLoginBehaviour.javaClass.name}")
        performRequestShowUser()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBusAccountSkipNotMandatoryLogin) {
        // Skipping an optional login needs no request: the cached user goes straight to the logged
        // state, and with no cached user nothing happens.
        val user = UserManager.instance().user
        user?.apply {
            presentLoggedState(this)
        }
    }
    //endregion

    //region ResponseCallback Implementation for AccountLoginValidator

    private inner class AccountLoginValidationResponseHandler constructor(
        requestType: CallbackType
    ) :
        ResponseCallback<UserResponse>(requestType) {
        override fun onSuccess(response: UserResponse) {
            // Only a USER_SHOW response drives navigation; other callback types are ignored.
            when (callbackType) {
                CallbackType.USER_SHOW -> decideNextNavigation(response.user)
                else -> {}
            }
        }

        override fun onFailure(messageError: String?) {
            // On a network failure the cached user decides navigation instead.
            decideNextNavigation(UserManager.instance().user)
        }

        /**
         * On an error response the cached user decides navigation instead.
         */
        override fun onError(response: UserResponse, customErrorType: ResponseCallback.CustomErrorType?) {
            decideNextNavigation(UserManager.instance().user)
        }
    }

    //endregion
}
