/*
 * Lets the user enter PC CADDIE credentials, checks them locally, sends them to the server through
 * UserManager and closes once the login succeeds. onCreate fills the privacy hint and, on a first
 * start with PC CADDIE configured, prefills the stored email. Tapping the done menu item runs the
 * validation. Only when both fields pass is the loading dialog shown and the request sent with
 * CaddieRegistrationResponseHandler. Its success path stores the fields and finishes, while its
 * error path hides the dialog and defers to the base handler.
 */
package de.zenvevan.presentation;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;

import de.zenvevan.R;
import de.zenvevan.databinding.ActivityCaddieRegistrationBinding;
import de.zenvevan.managers.PreferencesManager;
import de.zenvevan.managers.UserManager;
import de.zenvevan.presentation.components.views.PrivacyInfoLinkViewModel;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.webservice.response.BaseRestResponse;
import de.zenvevan.utils.PrivacyStatementUtils;
import de.zenvevan.utils.Utils;

/**
 * PC CADDIE login from the preferences: the same email and password as the caddie login dialog,
 * stored in preferences only after the server accepts them.
 */
public class CaddieRegistrationActivity extends BaseActivity {

    private ActivityCaddieRegistrationBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_caddie_registration);
        setTitle(R.string.pc_caddie_login);
        shouldEnableUpNavigation();

        String privacyLink = PrivacyStatementUtils.INSTANCE.createPrivacyFormattedLink(PrivacyStatementUtils.PrivacyAnchor.PCCADDIE);
        mBinding.privacyView.update(new PrivacyInfoLinkViewModel(R.string.privacy_pccaddie_hint, R.string.privacy_statement_link, privacyLink));

        // The stored email is shown again, so the user sees which account is configured.
        if (savedInstanceState == null && PreferencesManager.Companion.instance().isPCCaddieConfigured()) {
            // Skipped after recreation, where the field's own restored text would otherwise be
            // overwritten.
            mBinding.emailEditText.setText(PreferencesManager.Companion.instance().getPcCaddieUserEmail());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the tap as handled, and other items go to the base activity.
        if (item.getItemId() == R.id.action_done) {
            saveUserCredentialsForPcCaddie();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Same checks as the caddie login dialog; every error is shown at once.
     */
    private void saveUserCredentialsForPcCaddie() {
        String email = mBinding.emailEditText.getText().toString();
        String password = mBinding.passwordEditText.getText().toString();
        // For example, an empty email and an empty password set both errors and skip the request,
        // while a valid email with an empty password sets only the password error.
        boolean validationSucceed = true;

        if (email.isEmpty()) {
            mBinding.emailEditText.setError(getString(R.string.error_empty_field));
            validationSucceed = false;
        } else if (!Utils.isEmailAddressValid(email)) {
            mBinding.emailEditText.setError(getString(R.string.error_invalid_email));
            validationSucceed = false;
        }

        if (password.isEmpty()) {
            mBinding.passwordEditText.setError(getString(R.string.error_empty_field));
            validationSucceed = false;
        }

        if (validationSucceed) {
            Utils.showLoadingDialog(this);
            UserManager.instance().requestUserPcCaddieLogin(email, password, new CaddieRegistrationResponseHandler(CallbackType.USER_PC_CADDIE_LOGIN));
        }
    }

    private class CaddieRegistrationResponseHandler extends BaseResponseHandler<BaseRestResponse> {

        CaddieRegistrationResponseHandler(CallbackType callbackType) {
            super(callbackType);
        }

        @Override
        public boolean handleSuccess(BaseRestResponse response) {
            // Both values are read from the fields when the response arrives, not captured when
            // the request was sent.
            PreferencesManager.Companion.instance().setPcCaddieUserEmail(mBinding.emailEditText.getText().toString());
            PreferencesManager.Companion.instance().setPcCaddiePassword(mBinding.passwordEditText.getText().toString());
            finish();
            return false;
        }

        @Override
        public void onError(BaseRestResponse response, CustomErrorType errorType) {
            // The dialog opened before the request is closed first, and then the base handler
            // reports the error; on success the activity finishes instead.
            Utils.hideLoadingDialog();
            super.onError(response, errorType);
        }
    }
}
