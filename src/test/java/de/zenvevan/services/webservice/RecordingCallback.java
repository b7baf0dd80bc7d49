package de.zenvevan.services.webservice;

import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.callbacks.ResponseCallback;
import de.zenvevan.services.webservice.response.BaseRestResponse;

/**
 * Keeps what a request delivered. Create it as an anonymous subclass
 * (new RecordingCallback&lt;UserResponse&gt;(type) {}), so that error bodies are parsed as T.
 */
public abstract class RecordingCallback<T extends BaseRestResponse> extends ResponseCallback<T> {

    public T success;
    public T error;
    public CustomErrorType errorType;
    public String failure;

    public RecordingCallback(CallbackType callbackType) {
        super(callbackType);
    }

    public boolean answered() {
        return success != null || errorType != null || failure != null;
    }

    @Override
    public void onSuccess(T response) {
        success = response;
    }

    @Override
    public void onError(T response, CustomErrorType customErrorType) {
        error = response;
        errorType = customErrorType;
    }

    @Override
    public void onFailure(String messageError) {
        failure = messageError;
    }
}
