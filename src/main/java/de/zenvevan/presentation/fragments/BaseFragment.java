/*
 * Base fragment that screens extend for shared plumbing. It inflates a data-bound layout and sets
 * up the toolbar, places a loading overlay in the parent of the fragment's view, shows error
 * toasts with an optional retry, tracks favorite changes, and defines a base class for responses.
 * Each response handler registers itself with the fragment when constructed. Pause mutes it and
 * resume unmutes it, and pause also closes the loading bar, toasts and dialogs. Handler callbacks
 * are dropped while the fragment is not added.
 */
package de.zenvevan.presentation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.github.johnpersano.supertoasts.SuperActivityToast;
import com.github.johnpersano.supertoasts.util.OnClickWrapper;

import de.zenvevan.R;
import de.zenvevan.data.BaseObjects;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.callbacks.ResponseCallback;
import de.zenvevan.services.webservice.response.BaseRestResponse;
import de.zenvevan.utils.ActionBarConfigurator;
import de.zenvevan.utils.GAUtils;
import de.zenvevan.utils.Utils;
import de.zenvevan.utils.UtilsGUI;

import timber.log.Timber;

public class BaseFragment extends Fragment {

    /**
     * Set only in createFragmentView, so it stays null until a subclass inflates its layout
     * through that method.
     */
    protected ActionBarConfigurator mActionBarConfigurator;
    protected String mGoogleAnalyticsCategoryPrefix;
    /**
     * Holds only the most recently constructed handler, so pause and resume no longer toggle any
     * earlier handler.
     */
    private BaseResponseHandler mBaseResponseHandler;
    private BaseFragmentDetailsFavoriteStateListener mFavoriteStateListener;

    public View createFragmentView(int layoutResID, LayoutInflater inflater, ViewGroup container) {
        // The view is not attached to the container here, because the fragment framework attaches
        // the returned root itself.
        View view = DataBindingUtil.inflate(inflater, layoutResID, container, false).getRoot();

        mActionBarConfigurator = new ActionBarConfigurator();
        mActionBarConfigurator.setupActionBarLogoToolbar((AppCompatActivity) getActivity());
        mActionBarConfigurator.setupTitleToolbar(view);

        return view;
    }

    //region FavoriteStateListener

    public void setFavoriteStateListener(BaseFragmentDetailsFavoriteStateListener listener) {
        mFavoriteStateListener = listener;
    }

    protected void shouldDelegateFavoriteChanges(final boolean favorite, BaseObjects object) {
        // The listener is told only while the fragment is added, but the analytics event below is
        // sent in every case.
        if (isAdded()) {
            if (mFavoriteStateListener != null) {
                mFavoriteStateListener.didChangeFavoriteStateOnDetailsScreen();
            }
        }

        // For example, favorite true gives the action "Favorite button enabled", with the object's
        // title as the label and 0 as the value.
        final String gaActionString = String.format("Favorite button %s", favorite ? "enabled" : "disabled");
        GAUtils.trackObjectEvent(object, mGoogleAnalyticsCategoryPrefix, gaActionString, object.getTitle(), 0L);
    }

    //endregion

    //region Fragment Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();

        hideLoadingProgressBar();

        // Hide all alert dialogues
        SuperActivityToast.cancelAllSuperActivityToasts();
        UtilsGUI.hideProgressDialog();
        Utils.hideLoadingDialog();
        Utils.hideDialogs();

        // Turns notification off for the registered handler until onResume turns it back on.
        enableServiceCallbacks(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        enableServiceCallbacks(true);
    }

    private void enableServiceCallbacks(boolean enable) {
        if (mBaseResponseHandler == null) {
            return;
        }
        mBaseResponseHandler.setShouldNotify(enable);
    }

    //endregion

    //region Setup GUI

    public void showLoadingProgressBar() {
        // The overlay goes into the parent of the fragment's root view so it can cover the whole
        // fragment. With no view or no activity, nothing happens.
        final ViewGroup parent = getParentViewIfPossible();
        if (parent == null) {
            return;
        }

        getActivity().runOnUiThread(() -> {
            View loadingDialogLayout = parent.findViewById(R.id.progressDialogLayout);
            // The overlay is found again by its id, so repeated calls add at most one overlay to a
            // parent. bringToFront keeps it above views that were added later.
            if (loadingDialogLayout == null) {
                loadingDialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog_layout, parent, false);
                parent.addView(loadingDialogLayout);
            }
            loadingDialogLayout.bringToFront();
            loadingDialogLayout.setVisibility(View.VISIBLE);
        });
    }

    private ViewGroup getParentViewIfPossible() {
        if ((getView() == null) || (getActivity() == null))
            return null;

        return (ViewGroup) getView().getParent();
    }

    public void hideLoadingProgressBar() {
        if (getParentViewIfPossible() == null) {
            return;
        }

        getActivity().runOnUiThread(() -> {
            // The parent is looked up again inside the runnable, and a null parent skips hiding.
            ViewGroup parent = (ViewGroup) getView().getParent();
            if (parent != null) {
                View loadingDialogLayout = parent.findViewById(R.id.progressDialogLayout);
                if (loadingDialogLayout != null) {
                    loadingDialogLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    //endregion

    //region Retry on Error

    private OnClickWrapper createOnClickWrapper(CallbackType callbackType) {
        // The token is the callback type's name. Tapping retry calls onRetryButtonTapped, which
        // does nothing here unless a subclass overrides it.
        return new OnClickWrapper(callbackType.name(),
                (view, token) -> onRetryButtonTapped());
    }

    /**
     * @param msg           The message describing the error
     * @param callbackType  Indicates the network request that failed
     */
    public void showNetworkErrorRetryView(String msg, CallbackType callbackType) {
        hideLoadingProgressBar();
        // The retry toast appears only when the offline-message resource flag is true. Otherwise
        // only the loading bar is hidden.
        if (getResources().getBoolean(R.bool.display_informative_message_offline_mode)) {
            UtilsGUI.createCustomRetryToast(getActivity(), msg, createOnClickWrapper(callbackType));
        }
    }

    public void showNetworkErrorView(String msg) {
        hideLoadingProgressBar();
        UtilsGUI.createCustomDefaultToast(getActivity(), msg);
    }

    protected void onRetryButtonTapped() {
    }

    //endregion

    //region GoogleAnalytics

    public void setGoogleAnalyticsCategoryPrefix(String categoryPrefix) {
        this.mGoogleAnalyticsCategoryPrefix = categoryPrefix;
    }

    //endregion

    //region Helpers

    public void dismissAllLoadingDialogs() {
        hideLoadingProgressBar();
        Utils.hideLoadingDialog();
    }

    public boolean shouldDisplayNetworkErrorRetryView() {
        return true;
    }

    //endregion

    //region Callback Handler

    protected abstract class BaseResponseHandler<T extends BaseRestResponse> extends ResponseCallback<T> {

        public BaseResponseHandler(CallbackType callbackType) {
            super(callbackType);
            // Registering itself as the fragment's handler makes this handler the one that pause
            // and resume mute and unmute.
            mBaseResponseHandler = this;
        }

        @Override
        public void onSuccess(T result) {
            if (!isAdded()) {
                Timber.e("onSuccess: Ignoring " + callbackType.name() + " Callback (Fragment not added).");
                return;
            }

            // A true result means the subclass has managed the loading state itself, so the
            // dialogs are left as they are.
            boolean didHandleYourself = handleSuccess(result);
            if (didHandleYourself) return;

            dismissAllLoadingDialogs();
        }

        @Override
        public void onError(T result, CustomErrorType errorType) {
            if (!isAdded()) {
                Timber.e("onError: Ignoring " + callbackType.name() + " Callback (Fragment not added).");
                return;
            }

            dismissAllLoadingDialogs();
            // An invalid user resets the application, and ErrorMessage shows the server's message
            // in a dialog. Any other type only dismisses the loading dialogs.
            switch (errorType) {
                case ErrorInvalidUser:
                    Utils.resetApplication(getActivity());
                    break;
                case ErrorMessage:
                    // ErrorMessage type is handled through a dialog popup.
                    Utils.showOkAlertDialog(getActivity(), getString(R.string.error), result.getMessage(), null);
                    break;
            }
        }

        @Override
        public void onFailure(String error) {
            if (!isAdded()) {
                Timber.e("onFailure: Ignoring " + callbackType.name() + " Callback (Fragment not added).");
                return;
            }
            dismissAllLoadingDialogs();
            // Subclasses that return false here, as the add-post screen does, get a plain toast in
            // place of the retry toast.
            if (shouldDisplayNetworkErrorRetryView()) {
                showNetworkErrorRetryView(error, callbackType);
            } else {
                showNetworkErrorView(error);
            }
        }

        public abstract boolean handleSuccess(T result);
    }

    //endregion

    //region Interface

    public interface BaseFragmentDetailsFavoriteStateListener {
        void didChangeFavoriteStateOnDetailsScreen();
    }

    //endregion
}
