/*
 * On every resume, shows a loading dialog and asks HotelManager to check the user out. On success,
 * a playing radio stream is stopped and StartScreen is started as the root of a fresh task. On
 * failure or error the overlay just finishes. The response handler is an inner class so it can
 * call finish and displayNextScreenAfterCheckOut on this activity. Back presses are swallowed, so
 * these callbacks are the only way out.
 */
package de.zenvevan.presentation;

import android.content.Intent;

import de.zenvevan.managers.HotelManager;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.callbacks.ResponseCallback;
import de.zenvevan.services.webservice.response.BaseRestResponse;
import de.zenvevan.utils.Utils;
import de.zenvevan.utils.mediaServices.RadioStreamService;

/**
 * Checks the user out of the hotel on resume and then returns to the start screen.
 */
public class CheckOutOverlayActivity extends BaseActivity {

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only after creation, so coming back to this activity
        // sends another check-out request.
        performCheckOutAction();
    }

    public void performCheckOutAction() {
        Utils.showLoadingDialog(this);
        HotelManager.instance().checkOutUserFromHotel(new CheckOutOverlayResponseHandler(CallbackType.HOTEL_CHECK_OUT));
    }

    private class CheckOutOverlayResponseHandler extends BaseResponseHandler<BaseRestResponse> {

        CheckOutOverlayResponseHandler(CallbackType callbackType) {
            super(callbackType);
        }

        @Override
        public boolean handleSuccess(BaseRestResponse responseObject) {
            // The handler is only built with HOTEL_CHECK_OUT in this class, so the other branches
            // just fall through.
            switch (callbackType) {
                case HOTEL_CHECK_OUT:
                    displayNextScreenAfterCheckOut();
                    break;
                case HOTEL_CHECK_IN:
                default:
                    break;
            }
            return false;
        }

        @Override
        public void onFailure(String errorMessage) {
            super.onFailure(errorMessage);
            // Finishing after the base handler's own processing removes the overlay and leaves the
            // user on the screen below it.
            finish();
        }

        @Override
        public void onError(BaseRestResponse errorObject, ResponseCallback.CustomErrorType type) {
            super.onError(errorObject, type);
            finish();
        }
    }

    public void displayNextScreenAfterCheckOut() {
        // The stream runs in a service, so it would keep playing after the task is cleared unless
        // a stop intent is sent.
        if (RadioStreamService.Companion.isRadioPlaying()) {
            startService(RadioStreamService.Companion.newStopIntent(this));
        }

        Intent intent = new Intent(this, StartScreen.class);

        // Clear the task before starting the new activity
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Zero animation resources make the switch to the start screen instant.
        overridePendingTransition(0, 0);

        Utils.closeCachedActivity();
        finish();
    }

    /**
     * Left empty so back cannot close the overlay while the check-out request is still pending.
     */
    @Override
    public void onBackPressed() {
    }
}
