/*
 * Connects Volley's success and error listeners to a ResponseCallback. A parsed response goes to
 * onSuccess, or to onError when its status is "error". A Volley error is first parsed as the
 * server's JSON error body; without one it becomes a connectivity or unknown-error onFailure.
 * Nothing is passed on while the callback's isShouldNotify is false.
 */
package de.zenvevan.services.callbacks;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;

import de.zenvevan.R;
import de.zenvevan.services.callbacks.ResponseCallback.CustomErrorType;
import de.zenvevan.services.webservice.response.BaseRestResponse;
import de.zenvevan.services.webservice.volley.VolleyManager;
import de.zenvevan.utils.ApplicationProvider;
import de.zenvevan.utils.Utils;

import timber.log.Timber;

public class RestCallback<T extends BaseRestResponse> implements Response.Listener<T>, Response.ErrorListener {

    /**
     * Receives every outcome; it can be swapped with setResponseCallback, and its generic type
     * decides how error bodies are parsed.
     */
    private ResponseCallback<T> mResponseCallback;

    public ResponseCallback<T> getResponseCallback() {
        return mResponseCallback;
    }

    public RestCallback(ResponseCallback<T> responseCallback) {
        mResponseCallback = responseCallback;
    }

    @Override
    public void onResponse(T response) {
        // A null response or muted callback is dropped with no call at all; the "error" status
        // check is case-sensitive.
        if (mResponseCallback.isShouldNotify() && response != null) {
            if ("error".equals(response.getStatus())) {
                CustomErrorType customErrorType = getCustomErrorType(response);
                mResponseCallback.onError(response, customErrorType);
            } else {
                mResponseCallback.onSuccess(response);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!mResponseCallback.isShouldNotify()) {
            return;
        }
        handleErrorType(error);
    }

    /**
     * A parsed body wins over the error's class, so a reply with a JSON body goes to onError,
     * never to onFailure.
     */
    public void handleErrorType(VolleyError error) {
        Context context = ApplicationProvider.context();

        BaseRestResponse response = getValidResponseFromServer(error, context);
        if (response != null) {
            // A non-null parsed response means networkResponse was present, so getCustomErrorType
            // can read its status code.
            final CustomErrorType errorType = getCustomErrorType(error, response);
            ((ResponseCallback) mResponseCallback).onError(response, errorType);
        } else if (isNetworkProblem(error)) {
            String message = context.getResources().getString(R.string.no_connectivity_error_message);
            mResponseCallback.onFailure(message);
        } else {
            String message = context.getResources().getString(R.string.unknown_error_message);
            mResponseCallback.onFailure(message);
        }
    }

    private boolean isNetworkProblem(VolleyError error) {
        return (error instanceof NetworkError) || (error instanceof NoConnectionError);
    }

    /**
     * Returns null for a null error, a missing network response or malformed JSON; Gson also
     * yields null for an empty body. The target class comes from the callback's generic type, and
     * a missing message is filled with the unknown-error text.
     */
    private <U extends BaseRestResponse> U getValidResponseFromServer(VolleyError error, Context context) {
        final NetworkResponse networkResponse;
        if (error == null) {
            return null;
        } else if ((networkResponse = error.networkResponse) == null) {
            return null;
        } else {
            U response;
            try {
                response = VolleyManager.createDefaultGsonBuilder().fromJson(new String(networkResponse.data), Utils.getGenericType(mResponseCallback));
                Timber.e("JSON ERROR:" + new String(networkResponse.data));
            } catch (JsonSyntaxException e) {
                Timber.e("Parse ERROR :" + e);
                return null;
            }
            if (response != null && response.getMessage() == null) {
                response.setMessage(context.getResources().getString(R.string.unknown_error_message));
            }
            return response;
        }
    }

    private CustomErrorType getCustomErrorType(final VolleyError error, BaseRestResponse response) {
        // Only a 403 status is inspected further; every other code maps to ErrorMessage.
        if (error.networkResponse.statusCode == 403) {
            return handleUnauthorizedResponseCode(response);
        }
        return CustomErrorType.ErrorMessage;
    }

    private CustomErrorType handleUnauthorizedResponseCode(BaseRestResponse response) {
        final String status;
        // A switch on a null String would throw, so a null status is turned into "" and falls to
        // the default case.
        if (response.getStatus() == null) {
            status = "";
        } else {
            status = response.getStatus();
        }
        switch (status) {
            case "registration_required":
                return CustomErrorType.ErrorPinboardRegistrationRequired;
            case "blocked_user":
                return CustomErrorType.ErrorPinboardRegistrationRequired;
            case "account_required":
                return CustomErrorType.ErrorPinboardAccountRequired;
            default:
                return CustomErrorType.ErrorMessage;
        }
    }

    /**
     * Used for responses that arrived successfully but had status "error"; reason is compared
     * ignoring case, so "INVALID_USER" also gives ErrorInvalidUser.
     */
    private CustomErrorType getCustomErrorType(BaseRestResponse response) {
        if ("invalid_user".equalsIgnoreCase(response.getReason())) {
            return CustomErrorType.ErrorInvalidUser;
        }
        return CustomErrorType.ErrorMessage;
    }

    public CallbackType getRestCallbackType() {
        return mResponseCallback.getCallbackType();
    }

    public void setResponseCallback(ResponseCallback responseCallback) {
        mResponseCallback = responseCallback;
    }
}
