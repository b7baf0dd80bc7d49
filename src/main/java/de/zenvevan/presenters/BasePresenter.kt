package de.zenvevan.presenters

import de.zenvevan.R
import de.zenvevan.presentation.fragments.BaseFragment
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.utils.Utils

import timber.log.Timber

/**
 * "Base" class for all presenters.
 */
open class BasePresenter {

    /**
     * An instance of the "inner" BaseResponseHandler.
     */
    protected var baseResponseHandler: BaseResponseHandler<*>? = null

    /**
     * Pausing mutes only the most recently created handler, because the presenter keeps one
     * handler reference.
     */
    fun onPause() {
        enableServiceCallbacks(false)
    }

    fun onResume() {
        enableServiceCallbacks(true)
    }

    /**
     * Changes the notify flag of the current instance of BaseResponseHandler.
     *
     * @param notify - New value for the flag.
     */
    private fun enableServiceCallbacks(notify: Boolean) {
        // Does nothing until a handler has been created.
        baseResponseHandler?.setShouldNotify(notify)
    }

    /**
     * Base ResponseCallback class for webservice request callbacks.
     */
    abstract inner class BaseResponseHandler<T : BaseRestResponse>    /**
     * Constructor.
     *
     * @param requestType  - webservice request type.
     * @param baseFragment - Fragment that should be notified of the callback status.
     */
    (requestType: CallbackType, private val baseFragment: BaseFragment? = null) : ResponseCallback<T>(requestType) {

        init {
            // Every new handler overwrites the presenter's reference, so onPause and onResume stop
            // reaching earlier handlers.
            this@BasePresenter.baseResponseHandler = this
        }

        override fun onSuccess(response: T) {
            // Without a fragment, or once it is detached, the response is logged and dropped, so
            // handleSuccess only runs while the fragment is added.
            if (baseFragment == null || !baseFragment.isAdded) {
                Timber.e("onSuccess: Ignoring " + callbackType.name + " Callback (Fragment not added).")
                return
            }
            // Dialogs are dismissed here only on false; a handler returning true must hide its own
            // loading UI.
            if (!handleSuccess(response)) {
                baseFragment.dismissAllLoadingDialogs()
            }
        }

        override fun onError(response: T, customErrorType: ResponseCallback.CustomErrorType) {
            if (baseFragment == null || !baseFragment.isAdded) {
                Timber.e("onError: Ignoring " + callbackType.name + " Callback (Fragment not added).")
                return
            }
            // Dialogs are dismissed for every error type, including those the switch below
            // ignores.
            baseFragment.dismissAllLoadingDialogs()
            when (customErrorType) {
                // An invalid user resets the whole application instead of showing a message.
                ResponseCallback.CustomErrorType.ErrorInvalidUser -> Utils.resetApplication(baseFragment
                        .activity)
                ResponseCallback.CustomErrorType.ErrorMessage -> Utils.showOkAlertDialog(baseFragment.context,
                        baseFragment.getString(R.string.error), response.message, null)
                else -> {
                }
            }
        }

        override fun onFailure(messageError: String) {
            if (baseFragment == null || !baseFragment.isAdded) {
                Timber.e("onFailure: Ignoring " + callbackType.name + " Callback (Fragment not added).")
                return
            }
            baseFragment.dismissAllLoadingDialogs()
            // The retry view receives the callback type of the failed request.
            if (baseFragment.shouldDisplayNetworkErrorRetryView()) {
                baseFragment.showNetworkErrorRetryView(messageError, callbackType)
            } else {
                baseFragment.showNetworkErrorView(messageError)
            }
        }

        /**
         * Method to be implemented by child classes to handle a request success. Returning false
         * dismisses all loading dialogs of the fragment.
         *
         * @param response - Webservice response.
         */
        abstract fun handleSuccess(response: T): Boolean
    }
}
