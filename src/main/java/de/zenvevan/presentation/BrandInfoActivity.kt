/*
 * Hosts the brand start screen in a sliding two-pane layout and controls an account button. A
 * fresh start puts BrandInfoFragment in the left pane and fetches the user through UserManager,
 * while a restored start reuses the user UserManager already holds. Resume, back stack changes and
 * the user response all work out again whether up navigation is on and whether the account button
 * shows. Closing the details pane clears the right back stack and tells the current fragments.
 */
package de.zenvevan.presentation

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentManager

import de.zenvevan.R
import de.zenvevan.data.user.User
import de.zenvevan.extensions.delegateClosedStateOfDetailsPaneInSlidingLayout
import de.zenvevan.extensions.models.hasLoginProviders
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.account.login.validator.AccountLoginValidator
import de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.ContextualLoginBehaviourForPreferences
import de.zenvevan.presentation.fragments.BrandInfoFragment
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.services.webservice.response.UserResponse
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsGUI

/**
 * The Activity used as the Brand Sites
 *
 */
class BrandInfoActivity : SlidingPaneActivity(), SlidingPaneActivity.OnDetailsSlidingListener, FragmentManager.OnBackStackChangedListener {

    /**
     * Used by the account button to start login with the preferences behaviour.
     */
    private val accountLoginHandler = AccountLoginValidator(ContextualLoginBehaviourForPreferences())

    /**
     * Override the onCreate to perform other initializations.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.brand_info_activity)
        Utils.setActivityToClearLatter(this)

        setupSlidingPaneLayout(R.id.sliding_pane_layout, savedInstanceState)
        setOnDetailsSlidingListener(this)
        supportFragmentManager.addOnBackStackChangedListener(this)

        // The fragment is added only on first creation, since after a restore the fragment manager
        // brings it back and adding it again would duplicate it.
        if (savedInstanceState == null) {
            addLeftContent(BrandInfoFragment(), false)
            requestUserAccountInfo()
        } else {
            // No request is made on restore; the user held by UserManager sets up the button.
            setupUserAccountButton(UserManager.instance().user)
        }
        GAUtils.trackScreenName("Brand Start Screen", this@BrandInfoActivity)
    }

    override fun onResume() {
        super.onResume()
        updateNavigationBarUI()
    }

    override fun onDetailsSlidingStateChanged(isDetailsPaneVisible: Boolean) {
        if (!isDetailsPaneVisible) {
            // Runs only when the details pane becomes hidden.
            clearRightFragmentBackStack()
            val childFragments = supportFragmentManager.fragments
            childFragments.delegateClosedStateOfDetailsPaneInSlidingLayout()
        }
    }

    override fun onBackStackChanged() {
        updateNavigationBarUI()
    }

    private fun updateNavigationBarUI() {
        // Up navigation also hides the account button, since both depend on this value.
        val isUpNavigationEnabled = validateBackStackForUpNavigation()
        supportActionBar?.setDisplayHomeAsUpEnabled(isUpNavigationEnabled)
        UtilsGUI.changeStatusBarColor(this, R.color.app_primary_darker_color)

        val userManager = UserManager.instance()
        updateUserAccountButtonVisibility(userManager.user, isUpNavigationEnabled)
    }

    private fun requestUserAccountInfo() {
        Utils.showLoadingDialog(this)
        // The response reaches BrandInfoResponseHandler, which sets up the button.
        UserManager.instance().showUser(BrandInfoResponseHandler(CallbackType.USER_SHOW))
    }

    private fun setupUserAccountButton(user: User?) {
        val isUpNavigationEnabled = validateBackStackForUpNavigation()
        updateUserAccountButtonVisibility(user, isUpNavigationEnabled)
        // Each call sets a new listener, replacing the previous one.
        findViewById<ImageView>(R.id.account_info_image_view).setOnClickListener {
            accountLoginHandler.initiateUserLogin(this@BrandInfoActivity)
        }
    }

    private fun updateUserAccountButtonVisibility(user: User?, isUpNavigationEnabled: Boolean) {
        // Shown only without up navigation and for a non-null user with login providers; with up
        // enabled it is GONE whatever the user.
        val isVisible = !isUpNavigationEnabled && (user != null && user.hasLoginProviders())
        val visibilityValue = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        findViewById<ImageView>(R.id.account_info_image_view).visibility = visibilityValue
    }

    private inner class BrandInfoResponseHandler(requestType: CallbackType) : BaseActivity.BaseResponseHandler<BaseRestResponse>(requestType) {

        override fun handleSuccess(response: BaseRestResponse): Boolean {
            when (callbackType) {
                CallbackType.USER_SHOW -> {
                    // A response that is not a UserResponse gives a null user, which hides the
                    // button.
                    val userResponse = response as? UserResponse
                    val user = userResponse?.user
                    setupUserAccountButton(user)
                }
                else -> {}
            }
            return false
        }
    }

}
