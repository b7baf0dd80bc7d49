package de.zenvevan.services.callbacks;

import android.os.Handler;
import android.os.Looper;

import de.zenvevan.services.webservice.response.BaseRestResponse;

/**
 * Hands a response read from the database to a ResponseCallback. The delivery is posted to the
 * main thread, where processData runs first and the wrapped callback is told afterwards.
 */
public abstract class DataBaseCallback<T extends BaseRestResponse> {

    private final ResponseCallback mResponseCallback;

    public DataBaseCallback(ResponseCallback<?> responseCallback) {
        mResponseCallback = responseCallback;
    }

    /**
     * Runs on the main thread before the wrapped callback gets the response. Does nothing unless
     * overridden.
     */
    protected void processData(T response) {
    }

    public void deliverResponseOnMainThread(final T response) {
        new Handler(Looper.getMainLooper()).post(() -> {
            processData(response);
            if (mResponseCallback != null && mResponseCallback.isShouldNotify()) {
                mResponseCallback.onSuccess(response);
            }
        });
    }

    public void deliverResponseErrorOnMainThread(final T response) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mResponseCallback != null && mResponseCallback.isShouldNotify()) {
                mResponseCallback.onError(response, ResponseCallback.CustomErrorType.ErrorMessage);
            }
        });
    }
}
