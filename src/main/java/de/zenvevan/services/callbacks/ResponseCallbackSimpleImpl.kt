/*
 * Gives ResponseCallback empty onSuccess, onError and onFailure bodies, so an open subclass
 * overrides only the outcomes it needs and silently drops the rest.
 */
package de.zenvevan.services.callbacks

import de.zenvevan.services.webservice.response.BaseRestResponse

/**
 * @param <T> parsed response type
 */
open class ResponseCallbackSimpleImpl<T : BaseRestResponse> constructor(requestType: CallbackType) : ResponseCallback<T>(requestType) {

    override fun onSuccess(response: T) {

    }

    override fun onError(response: T, customErrorType: CustomErrorType?) {

    }

    override fun onFailure(messageError: String?) {

    }
}
