/*
 * Screen where the user types a code to get in. Depending on a brand boolean resource, the code
 * goes out as a hotel check-in or as a convention sign-in. launch puts the screen type (as its
 * enum name) and an optional title in the extras. onCreate reads both, onStart sets the up arrow,
 * and back slides out only for the up-navigation variant. The keyboard Done action and the toolbar
 * done item both call doneButtonClicked, which rejects empty input, shows loading, hides the
 * keyboard and sends the code. The response handler then picks the next screen from its callback
 * type.
 */
package de.zenvevan.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import de.zenvevan.R;
import de.zenvevan.managers.ConventionManager;
import de.zenvevan.managers.HotelManager;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.webservice.response.BaseRestResponse;
import de.zenvevan.utils.Utils;
import de.zenvevan.utils.brandConfig.BrandsConfig;

public class ConventionEmpty extends BaseActivity implements Toolbar.OnMenuItemClickListener {

    public static final String SCREEN_TYPE_KEY = "screen.type.key";
    public static final String SCREEN_TITLE_KEY = "screen.title.key";
    private EditText mConventionCode;

    /**
     * Used when the launching intent has no screen type extra.
     */
    private SCREEN_TYPE mScreenType = SCREEN_TYPE.CONVENTION_LOGIN;

    /**
     * The enum is stored by name() so onCreate can rebuild it with valueOf. A null screenTitle
     * makes setupActionBar fall back to the welcome title.
     */
    public static void launch(Activity activity, SCREEN_TYPE screenType, boolean clearStack, String screenTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(SCREEN_TYPE_KEY, screenType.name());
        bundle.putString(SCREEN_TITLE_KEY, screenTitle);

        Utils.startClassActivityWithExtra(activity, ConventionEmpty.class, bundle, clearStack);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra(SCREEN_TYPE_KEY)) {
            // valueOf throws IllegalArgumentException for a string that is not a constant name;
            // launch only ever writes a valid one.
            mScreenType = SCREEN_TYPE.valueOf(getIntent().getStringExtra(SCREEN_TYPE_KEY));
        }
        DataBindingUtil.setContentView(this, R.layout.screen_convention_code);

        setupActionBar();

        mConventionCode = (EditText) findViewById(R.id.conventionCode);
        mConventionCode.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                doneButtonClicked();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        enableUpNavigationForScreenType(mScreenType);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed, so it replaces the closing animation, and only for
        // CONVENTION_LOGIN_UP_NAVIGATION.
        customAnimationsNavigationTransition(mScreenType);
    }

    @Override
    protected boolean shouldDisplayNetworkErrorRetryView() {
        return false;
    }

    private void setupActionBar() {
        String title = getIntent().getStringExtra(SCREEN_TITLE_KEY);
        // welcome_to is a format string filled with the app name. It is used whenever the intent
        // carries no title, for example when the activity is started without launch.
        String defaultTitle = String.format(getString(R.string.welcome_to), getString(R.string.app_name));

        title = (title == null) ? defaultTitle : title;
        mActionBarConfigurator.setActionBarTitle(title);
        mActionBarConfigurator.addMenuOnTitleBar(R.menu.done, this);
    }

    private void customAnimationsNavigationTransition(SCREEN_TYPE screenType) {
        if (screenType == SCREEN_TYPE.CONVENTION_LOGIN_UP_NAVIGATION) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    /**
     * CONVENTION_LOGIN hides the up arrow and CONVENTION_LOGIN_UP_NAVIGATION shows it; the two
     * cases cover every constant.
     */
    private void enableUpNavigationForScreenType(SCREEN_TYPE screenType) {
        switch (screenType) {
            case CONVENTION_LOGIN:
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                break;
            case CONVENTION_LOGIN_UP_NAVIGATION:
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                break;
        }
    }

    public void doneButtonClicked() {
        String conventionCode = mConventionCode.getText().toString();
        // Only the empty string is rejected. A code of one space has length 1 and is sent as it
        // is.
        if (conventionCode.length() > 0) {
            Utils.showLoadingDialog(this);
            dismissKeyboard();
            conventionLogIn(conventionCode);
        } else {
            mConventionCode.setError(getString(R.string.error_empty_field));
        }
    }

    public void conventionLogIn(String conventionCode) {
        // The callback type stored in each handler tells handleSuccess which follow-up screen
        // applies.
        if (getResources().getBoolean(R.bool.isAnnounceBrand)) {
            HotelManager.instance().checkInUser(conventionCode, new ConventionResponseHandler(CallbackType.HOTEL_CHECK_IN));
        } else {
            ConventionManager.instance().signInToConvention(conventionCode, new ConventionResponseHandler(CallbackType.CONVENTION_LOG_IN));
        }
    }


    public void dismissKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mConventionCode.getWindowToken(), 0);
    }

    public void showConventionsList() {
        Utils.startClassActivity(this, ConventionWithConventions.class, true);
        // Finishing keeps back from the conventions list from returning to this code screen.
        finish();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            doneButtonClicked();
            return true;
        }
        return false;
    }

    private class ConventionResponseHandler extends BaseResponseHandler {

        ConventionResponseHandler(CallbackType callbackType) {
            super(callbackType);
        }

        @Override
        public boolean handleSuccess(BaseRestResponse responseObject) {
            switch (callbackType) {
                case CONVENTION_LOG_IN:

                    // SPORT clients mark the check-in internally and close this screen instead of
                    // opening the conventions list.
                    if (BrandsConfig.sClientType == BrandsConfig.ClientType.SPORT) {
                        HotelManager.instance().markAsCheckedInternal();
                        finish();
                    } else {
                        showConventionsList();
                    }
                    break;

                case HOTEL_CHECK_IN:
                    // Hotels with interests open interest selection first, with a next button.
                    // Others go straight to the main navigation.
                    if (HotelManager.instance().getCheckedHotel().hasInterests()) {
                        Bundle bundle = new Bundle();
                        // This literal equals this class's SCREEN_TYPE_KEY; the value is the name
                        // of a MyInterests enum constant.
                        bundle.putString("screen.type.key", MyInterests.SCREEN_TYPE.SHOW_NEXT_BUTTON.name());
                        Utils.startClassActivityWithExtra(ConventionEmpty.this, MyInterests.class, bundle, true);
                    } else {
                        Utils.startClassActivity(ConventionEmpty.this, BaseNavigationActivity.class, true);
                    }

                    Utils.closeCachedActivity();
                    finish();
                    break;
            }
            return false;
        }
    }

    public enum SCREEN_TYPE {
        CONVENTION_LOGIN,
        CONVENTION_LOGIN_UP_NAVIGATION
    }
}
