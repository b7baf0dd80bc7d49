package de.zenvevan.services.callbacks;

import de.zenvevan.services.webservice.response.BaseRestResponse;

/**
 * Receiver of one request's outcome: a parsed response, an error response from the server, or a
 * failure without a usable response. Nothing is delivered while isShouldNotify is false.
 *
 * @param <T> parsed response type
 */
public abstract class ResponseCallback<T extends BaseRestResponse> {

    public enum CustomErrorType {
        ErrorMessage,
        ErrorInvalidUser,
        ErrorPinboardRegistrationRequired,
        ErrorPinboardAccountRequired
    }

    protected CallbackType callbackType;

    private boolean mShouldNotify = true;

    public ResponseCallback(CallbackType callbackType) {
        this.callbackType = callbackType;
    }

    public CallbackType getCallbackType() {
        return callbackType;
    }

    public boolean isShouldNotify() {
        return mShouldNotify;
    }

    public void setShouldNotify(boolean shouldNotify) {
        mShouldNotify = shouldNotify;
    }

    public abstract void onSuccess(T response);

    public abstract void onError(T response, CustomErrorType customErrorType);

    public abstract void onFailure(String messageError);
}
