/*
 * Asks for an email and password in an alert dialog, sends them as a login request through the
 * user manager, and keeps the dialog open until the request succeeds. The positive button and the
 * keyboard Done action run the same validation, and a visible progress bar marks a request in
 * flight. On success the response handler saves the submitted credentials to preferences, closes
 * the dialog and reports finished. On error it hides the progress bar and shows the message so the
 * user can retry. Cancel closes the dialog and reports cancelled to the optional listener.
 */
package de.zenvevan.presentation.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import org.jetbrains.annotations.NotNull;

import de.zenvevan.R;
import de.zenvevan.managers.PreferencesManager;
import de.zenvevan.managers.UserManager;
import de.zenvevan.presentation.components.views.PrivacyInfoLinkView;
import de.zenvevan.presentation.components.views.PrivacyInfoLinkViewModel;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.callbacks.ResponseCallback;
import de.zenvevan.services.webservice.response.BaseRestResponse;
import de.zenvevan.utils.PrivacyStatementUtils;
import de.zenvevan.utils.Utils;

public class CaddieRegistrationDialogFragment extends DialogFragment{
    private EditText mEmailEditText;
    private EditText mPasswordEditText;
    private TextView mMessageTextView;
    private ProgressBar mProgressBar;
    /**
     * Holds the credentials sent with the current request; they are written to preferences only
     * after success.
     */
    private String mPendingEmail;
    private String mPendingPassword;

    /**
     * Optional; every call site checks it for null before notifying.
     */
    private CaddieRegistrationDialogListener mCaddieRegistrationDialogListener;

    public interface CaddieRegistrationDialogListener {

        /**
         * Notify parent activity when user finishes registration or cancel it.
         */
        void onCaddieRegistrationFinished();
        void onCaddieRegistrationCanceled();
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getString(R.string.pc_caddie_login));
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent because the AlertDialog supplies the container once setView
        // is applied.
        View dialogView = inflater.inflate(R.layout.dialog_signin, null);

        mEmailEditText = (EditText) dialogView.findViewById(R.id.emailEditText);
        mPasswordEditText = (EditText) dialogView.findViewById(R.id.passwordEditText);
        mMessageTextView = (TextView) dialogView.findViewById(R.id.messageTextView);
        mProgressBar = (ProgressBar) dialogView.findViewById(R.id.progressBar);

        PrivacyInfoLinkView privacyView = dialogView.findViewById(R.id.privacyView);
        // The PCCADDIE anchor picks which section of the privacy statement the link under the form
        // points to.
        String privacyLink = PrivacyStatementUtils.INSTANCE.createPrivacyFormattedLink(PrivacyStatementUtils.PrivacyAnchor.PCCADDIE);
        privacyView.update(new PrivacyInfoLinkViewModel(R.string.privacy_pccaddie_hint, R.string.privacy_statement_link, privacyLink));

        // Done on the password field submits the same way as the positive button. Other editor
        // actions return false, so the keyboard's default handling still runs.
        mPasswordEditText.setOnEditorActionListener((TextView.OnEditorActionListener) (textView, actionId, keyEvent) -> {
            if (EditorInfo.IME_ACTION_DONE == actionId) {
                saveUserCredentialsForPcCaddie();
                return true;
            }
            return false;
        });

        builder.setView(dialogView)
                .setPositiveButton(R.string.register, (dialog, which) -> {});
        // override this listener after showing dialog bellow so that it doesn't close automatically after button pressed.
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            // Cancels the dialog, then reports cancelled; the success path also cancels the dialog
            // but reports finished instead.
            CaddieRegistrationDialogFragment.this.getDialog().cancel();
            if (mCaddieRegistrationDialogListener != null) {
                mCaddieRegistrationDialogListener.onCaddieRegistrationCanceled();
            }
        });
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getButton returns a button only after super.onStart has shown the dialog, so this lookup
        // must follow that call.
        AlertDialog alertDialog = (AlertDialog) getDialog();
        if (alertDialog != null) {
            Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(v -> saveUserCredentialsForPcCaddie());
        } // else nothing,  dialog dismissed
    }

    private void saveUserCredentialsForPcCaddie() {
        // A visible progress bar means a request is in flight, so repeated taps or Done presses
        // send nothing more until an error hides it again.
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        String email = mEmailEditText.getText().toString();
        String password = mPasswordEditText.getText().toString();
        // Every check runs before the decision, so an empty email and an empty password both show
        // their errors at once.
        boolean validationSucceed = true;

        // An empty email gets the empty-field error; a non-empty but malformed one gets the
        // invalid-email error instead.
        if (email.isEmpty()) {
            mEmailEditText.setError(getString(R.string.error_empty_field));
            validationSucceed = false;
        } else if (!Utils.isEmailAddressValid(email)) {
            mEmailEditText.setError(getString(R.string.error_invalid_email));
            validationSucceed = false;
        }

        if (password.isEmpty()) {
            mPasswordEditText.setError(getString(R.string.error_empty_field));
            validationSucceed = false;
        }

        if (validationSucceed) {
            // Shown before the request is sent, so the guard above blocks a second submit.
            mProgressBar.setVisibility(View.VISIBLE);
            mPendingEmail = email;
            mPendingPassword = password;
            UserManager.instance().requestUserPcCaddieLogin(email, password, new CaddieRegistrationDialogResponseHandler(CallbackType.USER_PC_CADDIE_LOGIN));
        }
    }

    public CaddieRegistrationDialogListener getCaddieRegistrationDialogListener() {
        return mCaddieRegistrationDialogListener;
    }

    public void setCaddieRegistrationDialogListener(CaddieRegistrationDialogListener caddieRegistrationDialogListener) {
        mCaddieRegistrationDialogListener = caddieRegistrationDialogListener;
    }

    private class CaddieRegistrationDialogResponseHandler extends ResponseCallback<BaseRestResponse> {

        CaddieRegistrationDialogResponseHandler(CallbackType callbackType) {
            super(callbackType);
        }

        @Override
        public void onSuccess(BaseRestResponse response) {
            // Only the login callback type leads to the success path.
            if (callbackType == CallbackType.USER_PC_CADDIE_LOGIN) {
                registrationOnPCCaddieSucceeded();
            }

        }

        @Override
        public void onError(BaseRestResponse response, CustomErrorType errorType) {
            if (callbackType == CallbackType.USER_PC_CADDIE_LOGIN) {
                displayErrorMessage(response.getMessage());
            }
        }

        @Override
        public void onFailure(String message) {
            // Transport failures show their message whatever the callback type.
            displayErrorMessage(message);
        }
    }

    private void registrationOnPCCaddieSucceeded() {
        // Clears any error message left from an earlier failed attempt.
        mMessageTextView.setVisibility(View.GONE);

        // The values stored are the ones sent with the request, not the current field text.
        PreferencesManager.Companion.instance().setPcCaddieUserEmail(mPendingEmail);
        PreferencesManager.Companion.instance().setPcCaddiePassword(mPendingPassword);
        // getDialog can be null if the dialog was already dismissed when the response arrives.
        Dialog dialog = CaddieRegistrationDialogFragment.this.getDialog();
        if (dialog != null) {
            dialog.cancel();
        }
        if (mCaddieRegistrationDialogListener != null) {
            mCaddieRegistrationDialogListener.onCaddieRegistrationFinished();
        }
    }

    private void displayErrorMessage(String message) {
        // Hiding the progress bar lifts the in-flight guard, so the user can submit again.
        mProgressBar.setVisibility(View.GONE);
        mMessageTextView.setText(message);
        mMessageTextView.setVisibility(View.VISIBLE);
    }
}
