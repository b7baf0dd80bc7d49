/*
 * Shows the signed-in user's account details and lets them log out. onCreate reads the User from
 * the launch intent and passes it to updateUI. updateUI fills the name and login-provider fields,
 * shows or hides the tui_blue and pinboard sections, and wires the logout button. A logout click
 * asks UserManager to log out the first logged provider. AccountProfileResponseHandler gets the
 * reply, refreshes the screen with the returned user, closes the activity and clears cookies.
 */
package de.zenvevan.presentation.account.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import de.zenvevan.R
import de.zenvevan.data.user.LoginProvider
import de.zenvevan.data.user.User
import de.zenvevan.extensions.models.firstLoggedProvider
import de.zenvevan.extensions.models.hasManadatoryLoginProvidersForPinboard
import de.zenvevan.managers.PinboardManager
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.BaseActivity
import de.zenvevan.presentation.PinboardProfileActivity
import de.zenvevan.presentation.components.views.AccountFieldView
import de.zenvevan.presentation.components.views.AccountInfoView
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.webservice.response.UserResponse
import de.zenvevan.utils.TuiBlueAccountLinksUtils
import de.zenvevan.utils.Utils

class AccountProfileActivity : BaseActivity() {

    /**
     * Assigned in onCreate before updateUI runs; logOutButtonClicked later reads its first logged
     * provider, so it must be set before any click can happen.
     */
    lateinit var user: User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The returned binding is not kept; the call matters because it inflates the layout that
        // every findViewById below depends on.
        DataBindingUtil.setContentView<ViewDataBinding>(
            this,
            R.layout.account_profile_activity
        )

        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar_title)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val textView = findViewById<CustomFontTextView>(R.id.customTitleToolBar)
        textView.text = getString(R.string.account)

        // Fall back to an empty user when no user was passed in
        user = intent.getSerializableExtra(EXTRA_USER_KEY) as? User ?: User()
        updateUI(user)
    }

    /**
     * Inside apply, account and loginProviders resolve to safeUser's members, not the field.
     * Called once from onCreate and again with the server's user after logout.
     */
    private fun updateUI(safeUser: User) {
        safeUser.apply {
            findViewById<AccountFieldView>(R.id.account_field_first_name).update(
                getString(R.string.account_first_name),
                account.firstName
            )
            findViewById<AccountFieldView>(R.id.account_field_last_name).update(
                getString(R.string.account_last_name),
                account.lastName
            )

            // Null when no provider is logged in: the logged-on field then gets a null name, the
            // tui_blue section is hidden and the logout button is disabled.
            val firstLoginProvider = loginProviders.firstLoggedProvider()
            findViewById<AccountFieldView>(R.id.account_field_logged_on).update(
                getString(R.string.account_logged_on),
                firstLoginProvider?.name
            )

            specialHandlingForTuiBlueProvider(firstLoginProvider)
            togglePinboardProfileLayoutDisplay(this)

            findViewById<Button>(R.id.logout_button).isEnabled = firstLoginProvider != null
            findViewById<Button>(R.id.logout_button).setOnClickListener {
                logOutButtonClicked()
            }
        }
    }

    /**
     * The loading dialog is shown and the pinboard cache is cleared before the request is sent, so
     * the cache is emptied whether or not the logout succeeds.
     */
    private fun logOutButtonClicked() {
        Utils.showLoadingDialog(this@AccountProfileActivity)
        PinboardManager.clearCache()
        val callback: ResponseCallback<UserResponse> =
            AccountProfileResponseHandler(CallbackType.USER_ACCOUNT_LOGOUT)
        with(UserManager.instance()) {
            requestUserLoginProviderLogout(
                callback,
                user.loginProviders.firstLoggedProvider()
            )
        }
    }

    /**
     * A null user does nothing, so the activity stays open. A non-null user redraws the screen and
     * then finishes the activity.
     */
    private fun userAccountUpdated(safeUser: User?) {
        safeUser?.also {
            updateUI(it)
            finish()
        }
    }

    /**
     * The pinboard profile row is visible only when the user has the login providers the pinboard
     * requires. Otherwise the whole layout is set to GONE and no click listener is attached.
     */
    private fun togglePinboardProfileLayoutDisplay(safeUser: User) {
        if (!safeUser.hasManadatoryLoginProvidersForPinboard()) {

            findViewById<LinearLayout>(R.id.pinboard_profile_layout).also {
                it.visibility = View.GONE
            }

        } else {

            findViewById<LinearLayout>(R.id.pinboard_profile_layout).also {
                it.visibility = View.VISIBLE
            }

            findViewById<AccountInfoView>(R.id.account_info_view_pinboard_profile).update(
                resources.getString(R.string.prefs_pinboard_profile),
                R.drawable.ic_supervisor_account
            )
            findViewById<AccountInfoView>(R.id.account_info_view_pinboard_profile).setOnClickListener {
                Utils.startClassActivity(this, PinboardProfileActivity::class.java, true)
            }
        }
    }

    /**
     * The tui_blue row block is shown only for a provider whose slug is exactly "tui_blue"; it
     * then wires the my-data and change-password rows to TuiBlueAccountLinksUtils.
     */
    private fun specialHandlingForTuiBlueProvider(loginProvider: LoginProvider?) {
        // A null provider or a null slug makes the chain null, and the elvis turns that into
        // false, so the section is hidden.
        val isTuiBlue = loginProvider?.slug?.contentEquals("tui_blue") ?: false
        if (!isTuiBlue) {
            findViewById<LinearLayout>(R.id.tui_blue_info_layout).also {
                it.visibility = View.GONE
            }
        } else {
            findViewById<AccountInfoView>(R.id.account_info_my_data).update(
                getString(R.string.my_profile_data),
                R.drawable.menu_pinboard_ic
            )
            findViewById<AccountInfoView>(R.id.account_info_my_data).setOnClickListener {
                TuiBlueAccountLinksUtils.handleMyDataAction(this)
            }

            findViewById<AccountInfoView>(R.id.account_info_change_password).update(
                getString(R.string.change_password),
                R.drawable.ic_lock_black
            )
            findViewById<AccountInfoView>(R.id.account_info_change_password).setOnClickListener {
                TuiBlueAccountLinksUtils.handleChangePasswordAction(this)
            }

            findViewById<LinearLayout>(R.id.tui_blue_info_layout).also {
                it.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Reacts only to USER_ACCOUNT_LOGOUT; every other callback type falls into the empty else
     * branch and is ignored.
     */
    private inner class AccountProfileResponseHandler(requestType: CallbackType) :
        BaseActivity.BaseResponseHandler<UserResponse>(requestType) {
        override fun handleSuccess(data: UserResponse?): Boolean {
            callbackType.also {
                when (it) {
                    CallbackType.USER_ACCOUNT_LOGOUT -> {
                        userAccountUpdated(data?.user)
                        // Runs after userAccountUpdated, so cookies are cleared even when the
                        // returned user is null and the activity stays open.
                        Utils.clearCookiesFromMainThread()
                    }
                    else -> {
                    }
                }
            }
            return false
        }
    }

    companion object {
        /**
         * Same key is used by newIntent to write the extra and by onCreate to read it; both sides
         * must agree.
         */
        private var EXTRA_USER_KEY = "extra.user.key"

        /**
         * onCreate reads this extra with getSerializableExtra and casts it to User, so the User
         * must arrive through the Serializable path for the read to return it.
         */
        fun newIntent(context: Context, user: User) =
            Intent(context, AccountProfileActivity::class.java).apply {
                putExtra(EXTRA_USER_KEY, user)
            }
    }
}
