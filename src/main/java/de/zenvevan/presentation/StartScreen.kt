/*
 * Splash screen that waits a fixed time and then decides which screen the app opens. Startup runs
 * from a runnable posted in onResume and cancelled in onPause. An invalid user token first creates
 * a user and runs login validation, which calls back into this activity to continue. Without a
 * checked-in hotel, a configured venue id triggers auto check-in, otherwise the brand decides
 * between brand info and default startup. Each leaving branch starts the next activity and
 * finishes this one, and server replies are dispatched in StartScreenResponseHandler.
 */
package de.zenvevan.presentation

import android.os.Bundle
import android.os.Handler

import de.zenvevan.R
import de.zenvevan.managers.BrandManager
import de.zenvevan.managers.HotelManager
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.account.login.validator.AccountLoginValidator
import de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.ContextualLoginBehaviourForStartup
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.services.webservice.response.BrandRestResponse
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsGUI
import de.zenvevan.utils.brandConfig.BrandsConfig

class StartScreen : BaseActivity(), ContextualLoginBehaviourForStartup.ContextualLoginBehaviourForStartupListener {

    /**
     * This activity is the listener, so a finished validation arrives in
     * onContextualLoginBehaviourForStartupValidated.
     */
    private var accountValidator: AccountLoginValidator = AccountLoginValidator(ContextualLoginBehaviourForStartup(this))

    private val startupHandler = Handler()
    /**
     * A single runnable instance lets removeCallbacks in onPause match exactly what onResume
     * posted.
     */
    private val startupRunnable = Runnable { activityStartup() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_start)

        UtilsGUI.hideSystemUI(this)

        GAUtils.trackScreenName("App Start", this)
    }

    override fun onResume() {
        super.onResume()

        // This is posted on every onResume and removed in onPause, so at most one startup is
        // pending.
        startupHandler.postDelayed(startupRunnable, splashScreenPresentationTime())
    }

    override fun onPause() {
        // Leaving before the delay ends cancels startup. Returning posts it again with the full
        // delay.
        startupHandler.removeCallbacks(startupRunnable)
        super.onPause()
    }

    private fun activityStartup() {
        // A new user must exist before any screen choice. The create reply continues in
        // createNewUserRequestSucceeded.
        if (PreferencesManager.instance().hasInvalidUserToken()) {
            UserManager.instance().createUser(StartScreenResponseHandler(CallbackType.USER_CREATE))
        } else chooseMainScreen()
    }

    private fun chooseMainScreen() {
        if (HotelManager.instance().checkedHotel == null) {
            chooseNextScreenBeforeHotelCheckin()
        } else showMainNavigationScreen()
    }

    private fun chooseNextScreenBeforeHotelCheckin() {
        val hotelIdForAutoCheckin = BrandsConfig.VENUE_ID

        // Only a non-null, non-empty venue id triggers auto check-in. Otherwise the brand is
        // requested.
        if (hotelIdForAutoCheckin != null && hotelIdForAutoCheckin.isNotEmpty()) autoCheckInHotel(hotelIdForAutoCheckin)
        else { // Path 0: Brand info screen handling
            BrandManager.requestBrand(StartScreenResponseHandler(CallbackType.BRAND_SHOW))
        }
    }

    private fun displayBrandInfoScreenOrDefaultStartup(response: BaseRestResponse) {
        val brand = (response as? BrandRestResponse)?.brand
        // A missing brand or a reply that is not a BrandRestResponse falls to default startup.
        if (brand != null && brand.showBrandInfo) {
            Utils.startClassActivity(this, BrandInfoActivity::class.java, false)
            finish()
        } else {
            // Path 1: Default startup
            Utils.defaultStartupBeforeHotelCheckin(this, ParticipatingHotels.SCREEN_TYPE.ALL_HOTELS, ConventionEmpty.SCREEN_TYPE.CONVENTION_LOGIN, null)
            finish()
        }
    }

    private fun showMainNavigationScreen() {
        Utils.startClassActivity(this, BaseNavigationActivity::class.java, false)
        finish()
    }

    private fun autoCheckInHotel(hotelId: String) {
        // The loading dialog covers the check-in request, and a successful reply opens main
        // navigation.
        Utils.showLoadingDialog(this)
        HotelManager.instance().checkInUser(hotelId, StartScreenResponseHandler(CallbackType.HOTEL_CHECK_IN))
    }

    /**
     * Retry restarts the whole decision from the token check.
     */
    override fun onRetryButtonTapped() {
        super.onRetryButtonTapped()
        activityStartup()
    }

    private fun createNewUserRequestSucceeded() {
        // After validation the flow resumes at chooseNextScreenBeforeHotelCheckin, not
        // chooseMainScreen, so a checked-in hotel is not consulted on this path.
        accountValidator.initiateUserLogin(this)
    }

    override fun onContextualLoginBehaviourForStartupValidated() {
        chooseNextScreenBeforeHotelCheckin()
    }

    /**
     * @return Milliseconds to display custom splash screen before app screen can be displayed
     */
    private fun splashScreenPresentationTime(): Long {
        // Always the fixed 1000 ms from SPLASH_SCREEN_TIME.
        return SPLASH_SCREEN_TIME
    }

    private inner class StartScreenResponseHandler(callbackType: CallbackType) : BaseActivity.BaseResponseHandler<BaseRestResponse>(callbackType) {

        /**
         * Each handled type leads to the next startup step. Other types are ignored, and the
         * result is always false.
         */
        override fun handleSuccess(response: BaseRestResponse): Boolean {
            when (callbackType) {
                CallbackType.HOTEL_CHECK_IN -> showMainNavigationScreen()
                CallbackType.USER_CREATE -> createNewUserRequestSucceeded()
                CallbackType.BRAND_SHOW -> displayBrandInfoScreenOrDefaultStartup(response)
                else -> {}
            }
            return false
        }
    }

    companion object {
        const val SPLASH_SCREEN_TIME: Long = 1000 // in milliseconds
    }

}
