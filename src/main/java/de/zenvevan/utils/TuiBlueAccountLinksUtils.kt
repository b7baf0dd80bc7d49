/*
 * Opens account pages of the brand website in the in-app login browser. Each handler puts the
 * user's language into the %s slot of its URL template. It then builds an intent with
 * WebBrowserTuiBlueAccountLoginActivity.newIntent and starts it from the given activity.
 */
package de.zenvevan.utils

import android.app.Activity
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.presentation.WebBrowserTuiBlueAccountLoginActivity

object TuiBlueAccountLinksUtils {
    private const val ChangePasswordLink = "https://www.hotel-brand.example/%s/account/lost-password?disableHeader=1"
    private const val MyDataLink = "https://www.hotel-brand.example/%s/account/edit-profile?disableHeader=1&utm_source=app&utm_medium=referral&utm_campaign=app_account"

    fun handleChangePasswordAction(activity: Activity) {
        // The language becomes the first path segment, so "de" gives /de/account/lost-password.
        val linkChangePassword = String.format(ChangePasswordLink, PreferencesManager.instance().userLanguage)
        val intent = WebBrowserTuiBlueAccountLoginActivity.newIntent(activity, linkChangePassword)
        activity.startActivity(intent)
    }

    fun handleMyDataAction(activity: Activity) {
        val linkMyData = String.format(MyDataLink, PreferencesManager.instance().userLanguage)
        val intent = WebBrowserTuiBlueAccountLoginActivity.newIntent(activity, linkMyData)
        activity.startActivity(intent)
    }
}
