package de.zenvevan.presentation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.github.johnpersano.supertoasts.SuperActivityToast;
import com.github.johnpersano.supertoasts.util.OnClickWrapper;
import com.google.android.material.snackbar.Snackbar;

import de.zenvevan.R;
import de.zenvevan.data.notifications.NotificationPayload;
import de.zenvevan.extensions.FragmentExtKt;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.callbacks.ResponseCallback;
import de.zenvevan.services.webservice.response.BaseRestResponse;
import de.zenvevan.utils.ActionBarConfigurator;
import de.zenvevan.utils.BroadcastConstants;
import de.zenvevan.utils.LocaleUtils;
import de.zenvevan.utils.NotificationUtils;
import de.zenvevan.utils.PermissionsRequester;
import de.zenvevan.utils.Utils;
import de.zenvevan.utils.UtilsGUI;

/**
 * Base class for the Activities of this application.
 * It encapsulates logic that is common to all Activities.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Each BaseResponseHandler constructor stores itself here, so this holds only the most
     * recently created handler. Pausing and resuming toggles notifications on that one alone, and
     * earlier handlers keep their own state.
     */
    protected BaseResponseHandler mBaseResponseHandler;
    protected PushNotificationReceiver mPushNotificationReceiver = null;
    protected PermissionsRequester mPermissionsRequester;
    protected ActionBarConfigurator mActionBarConfigurator;

    public BaseActivity() {
        // Created in the constructor rather than in onCreate so that onRequestPermissionsResult
        // and subclasses can use it without a null check.
        mPermissionsRequester = new PermissionsRequester(this);
    }

    /*
     * Since this application supports multi languages, when Activity gets "started" for the
     * first time the context needs to be updated to reflect the correct language.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale has to be applied before super.attachBaseContext, because resources resolved
        // from this context use the wrapped configuration.
        Context wrapped = LocaleUtils.INSTANCE.updateContextLocaleIfNecessary(newBase);
        super.attachBaseContext(wrapped);
    }

    /*
     * Sets up the Toolbars instead of having default ActionBar.
     */
    @Override
    public void setContentView(int layoutResID) {
        // super must inflate the layout first; the configurator looks up the toolbars in the decor
        // view. mActionBarConfigurator stays null until a subclass calls this overload.
        super.setContentView(layoutResID);
        mActionBarConfigurator = new ActionBarConfigurator();
        mActionBarConfigurator.setupTitleToolbar(getWindow().getDecorView().getRootView());
        mActionBarConfigurator.setupActionBarLogoToolbar(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh receiver is registered on every resume and unregistered in onPause, so
        // notification snackbars only appear while this Activity is in the foreground.
        mPushNotificationReceiver = new PushNotificationReceiver();
        IntentFilter filter = new IntentFilter(BroadcastConstants.SERVICE_NOTIFICATION_RECEIVED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mPushNotificationReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mPushNotificationReceiver, filter);
        }
        enableServiceCallbacks(true);
    }

    /*
     * All Activities will hide the loading dialog and unregister the broadcast when they pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        Utils.hideLoadingDialog();
        Utils.hideDialogs();
        // unRegisterBroadcast clears the field, so calling it twice does not unregister the same
        // receiver twice.
        unRegisterBroadcast();
        SuperActivityToast.cancelAllSuperActivityToasts();
        // Responses that arrive while paused are not passed on to the UI.
        enableServiceCallbacks(false);
    }

    /*
     * Handler if Up navigation needs to be manage here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow goes through onBackPressed so that fragments get the same first chance to
        // consume it as with the hardware back key.
        if (item.getItemId() == android.R.id.home) {
            // Invoke already implemented behavior
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void enableServiceCallbacks(boolean flag) {
        // This is null until a BaseResponseHandler has been constructed for this Activity.
        if(mBaseResponseHandler == null) return;
        mBaseResponseHandler.setShouldNotify(flag);
    }

    /*
     * Lets the current fragments handle the back press first.
     */
    @Override
    public void onBackPressed() {
        // If any current fragment consumes the back press, the Activity neither pops nor finishes.
        if (FragmentExtKt.shouldHandleOnBackPressedInternally(getSupportFragmentManager().getFragments())) {
            return;
        }
        super.onBackPressed();
    }

    /*
     * Enables Up navigation.
     */
    public void shouldEnableUpNavigation() {
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /*
     * Unregister push notifications
     */
    public void unRegisterBroadcast() {
        if(mPushNotificationReceiver != null) {
            unregisterReceiver(mPushNotificationReceiver);
            mPushNotificationReceiver = null;
        }
    }

    /*
     * Forward the permission requests to the corresponding PermissionManger
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissionsRequester.getPermissionManager().handlePermissionResult(requestCode, grantResults);
    }

    public PermissionsRequester getPermissionsRequester() {
        return mPermissionsRequester;
    }

    // ============================================================================================
    // ==  Helper methods
    // ============================================================================================

    private OnClickWrapper createOnClickWrapper(CallbackType callbackType) {
        // The callback type name is used as the toast token. The click ignores both view and token
        // and always calls onRetryButtonTapped.
        return new OnClickWrapper(callbackType.name(), (view, token) -> onRetryButtonTapped());

    }

    protected void showNetworkErrorRetryView(String message, CallbackType callbackType) {
        //hide loading dialog
        Utils.hideLoadingDialog();

        // The loading dialog is hidden even when the resource turns the retry toast off.
        if (!getResources().getBoolean(R.bool.display_informative_message_offline_mode)) {
            return;
        }

        UtilsGUI.createCustomRetryToast(this, message, createOnClickWrapper(callbackType));
    }

    /**
     * Does nothing by default, so the retry button has no effect unless a subclass overrides this.
     */
    protected void onRetryButtonTapped() {
        // subclasses need override
    }

    /*
     * Show network error toast without retry option.
     */
    protected void showNetworkErrorView(String message) {
        //hide loading dialog
        Utils.hideLoadingDialog();

        UtilsGUI.createCustomDefaultToast(this, message);
    }

    /*
     * Activities can override this to show the plain error toast instead of the retry toast.
     */
    protected boolean shouldDisplayNetworkErrorRetryView() {
        return true;
    }

    // ============================================================================================
    // ==  Callback handling
    // ============================================================================================

    public abstract class BaseResponseHandler<T extends BaseRestResponse> extends ResponseCallback<T> {
        public BaseResponseHandler(CallbackType callbackType) {
            super(callbackType);
            // Registers the new handler as the one toggled by enableServiceCallbacks, replacing
            // any previous one.
            mBaseResponseHandler = this;
        }

        /**
         * @param response
         * @return true if response was handled by sub-class
         */
        public abstract boolean handleSuccess(T response);

        @Override
        public void onSuccess(T response) {
            // When the subclass returns true, the loading dialog is left for the subclass to hide.
            if (handleSuccess(response)) {
                return;
            }
            //hide loading dialog
            Utils.hideLoadingDialog();
        }

        @Override
        public void onError(T response, CustomErrorType errorType) {
            // Error types other than these two produce no UI here.
            switch (errorType) {
                case ErrorMessage:
                    Utils.showOkAlertDialog(BaseActivity.this, getString(R.string.error), response.getMessage(), null);
                    break;
                case ErrorInvalidUser:
                    Utils.resetApplication(BaseActivity.this);
                    break;
            }
        }

        @Override
        public void onFailure(String message) {
            if (shouldDisplayNetworkErrorRetryView()) {
                showNetworkErrorRetryView(message, callbackType);
            } else {
                showNetworkErrorView(message);
            }
        }
    }

    // ============================================================================================
    // ==  Notification handling
    // ============================================================================================

    class PushNotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!BroadcastConstants.SERVICE_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                return;
            }

            // The snackbar is skipped when the "payload" extra is missing or there is no content
            // view to anchor it.
            final NotificationPayload payload = (NotificationPayload) intent.getSerializableExtra("payload");
            final View snackbarLayout = findViewById(android.R.id.content);

            if (snackbarLayout != null && payload != null) {

                // The duration is given in milliseconds, so the snackbar shows for six seconds.
                Snackbar snackbar = Snackbar.make(snackbarLayout, payload.getAlertTitle(), 6000);

                snackbar.setAction(getString(R.string.show), v -> {
                    // Bring NavigationActivity to the foreground and restore the desired fragment
                    Intent i = Utils.createIntentToStartMainNavigationActivityForNotificationPayload(payload);
                    // This copies all extras of the broadcast, including "payload" and
                    // "notification_category", into the navigation intent.
                    i.putExtras(intent.getExtras());
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(i);

                    // Disable animations to ensure no weird flicker if NavigationActiviy is still
                    // being displayed to the user, i.e.: a modal layout is on top
                    overridePendingTransition(0, 0);

                    // The category comes from the original broadcast, not from the payload.
                    String category = intent.getStringExtra("notification_category");
                    NotificationUtils.cancelNotification(BaseActivity.this, payload.getNotificationId(), category);
                });
                snackbar.setActionTextColor(getResources().getColor(R.color.snackbar_action_text));
                snackbar.show();
            }
        }
    }
}
