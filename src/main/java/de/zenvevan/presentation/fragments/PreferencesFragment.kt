/*
 * Shows a settings screen as an expandable list whose groups stay open, and sends each child tap
 * to an action chosen by the item's action type. On view creation it builds the adapter, wires the
 * click listeners and asks HotelManager for the checked hotel. When that request succeeds, the
 * inner response handler refreshes the list; onResume refreshes it too. Each refresh reloads the
 * adapter's data and then expands every group again. Every fifth tap on the version item opens a
 * dialog with the stored user token and push registration id.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView

import com.google.android.material.appbar.AppBarLayout

import de.zenvevan.R
import de.zenvevan.managers.HotelManager
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.presentation.CaddieRegistrationActivity
import de.zenvevan.presentation.LanguageSwitchActivity
import de.zenvevan.presentation.PinboardProfileActivity
import de.zenvevan.presentation.components.adapters.PreferencesListAdapter
import de.zenvevan.presentation.components.interfaces.FragmentBackHandlerInterface
import de.zenvevan.presentation.components.model.preferences.model.PreferenceActionType
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.PrivacyStatementUtils
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsGUI
import de.zenvevan.utils.brandConfig.BrandParametrizedStrings

class PreferencesFragment : BaseFragment(), ExpandableListView.OnChildClickListener, FragmentBackHandlerInterface {

    companion object {
        /**
         * Number of version taps that opens the user information dialog. The counter is compared
         * for equality, so this must be at least 1.
         */
        const val MIN_NUMBER_OF_CLICKS_TO_ENABLE_SECRET_ALERT_DIALOG = 5
    }

    private lateinit var preferencesExpandableListView: ExpandableListView
    private lateinit var mPreferencesListAdapter: PreferencesListAdapter
    /**
     * Counts version taps since the dialog was last shown. It lives only as long as this fragment
     * instance, so it starts again at 0 when the fragment is recreated.
     */
    private var numberOfClicksToEnableHiddenAlertOfUserInfo = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = super.createFragmentView(R.layout.screen_preferences, inflater, container)
        mActionBarConfigurator.setActionBarTitle(R.string.tab_preferences)
        GAUtils.trackScreenName("Preferences Screen", activity)
        preferencesExpandableListView = rootView.findViewById(R.id.expandableListView)
        mPreferencesListAdapter = PreferencesListAdapter(rootView.context)
        preferencesExpandableListView.setAdapter(mPreferencesListAdapter)
        UtilsGUI.adjustNestedScrollContentOnPreLollipopDevices(preferencesExpandableListView, rootView.findViewById<View>(R.id.appBar) as AppBarLayout)
        // Group clicks are consumed so that the groups stay expanded
        preferencesExpandableListView.setOnGroupClickListener { _, _, _, _ -> true }
        preferencesExpandableListView.setOnChildClickListener(this)
        // The answer arrives through the inner handler, which uses the adapter, so the adapter has
        // to be set before this request is made.
        HotelManager.instance().loadCheckedHotelFromWebService(PreferencesFragmentResponseHandler(CallbackType.HOTEL_CHECKED))
        return rootView
    }

    override fun onResume() {
        super.onResume()
        updatePreferencesItems()
    }

    override fun onChildClick(exListView: ExpandableListView, view: View, groupPosition: Int, childPosition: Int, id: Long): Boolean {
        // An item with no action type returns false at once, leaving the tap to the list's default
        // handling.
        val clickedPreferenceItemType: PreferenceActionType = mPreferencesListAdapter.getChild(groupPosition, childPosition).actionType ?: return false

        when (clickedPreferenceItemType) {
            // This case and the conventions case cast the host, so they require it to be a
            // BaseNavigationActivity.
            PreferenceActionType.CHECKOUT -> (activity as BaseNavigationActivity).checkOutButtonClicked()
            PreferenceActionType.PINBOARD -> choosePinboardProfileScreen()
            PreferenceActionType.CONVENTIONS -> (activity as BaseNavigationActivity).conventionButtonClicked()
            PreferenceActionType.PC_CADDIE -> Utils.startClassActivity(activity, CaddieRegistrationActivity::class.java, false)
            PreferenceActionType.LANGUAGE_SWITCH -> {
                Utils.setActivityToClearLatter(activity)
                Utils.startClassActivity(activity, LanguageSwitchActivity::class.java, false)
            }
            PreferenceActionType.RATE_APP -> Utils.rateAppOnGooglePlay(activity)
            PreferenceActionType.RECOMMEND_APP -> recommendButtonClicked()
            PreferenceActionType.PRIVACY_STATEMENT -> PrivacyStatementUtils.displayPrivacyScreen(activity, PrivacyStatementUtils.PrivacyAnchor.APP_GENERAL)
            PreferenceActionType.VERSION -> enableAlertDialogOfUserInformation()
            else -> {
            }
        }
        // Every tap, handled or not, returns false, so it is never reported as consumed.
        return false
    }

    override fun couldHandleOnBackPressed(): Boolean {
        (activity as BaseNavigationActivity).backPressedFromFragment()
        return true
    }

    /**
     * Data is reloaded first and the groups are expanded afterwards. The group click listener
     * blocks users from opening groups themselves, so new data would otherwise stay hidden.
     */
    private fun updatePreferencesItems() {
        mPreferencesListAdapter.updateDataSet()
        UtilsGUI.expandAllItemsOnExpendableListView(preferencesExpandableListView, mPreferencesListAdapter)
    }

    private fun enableAlertDialogOfUserInformation() {
        numberOfClicksToEnableHiddenAlertOfUserInfo++
        if (numberOfClicksToEnableHiddenAlertOfUserInfo == MIN_NUMBER_OF_CLICKS_TO_ENABLE_SECRET_ALERT_DIALOG) {
            numberOfClicksToEnableHiddenAlertOfUserInfo = 0
            val outputText = "User:  ${PreferencesManager.instance().userToken}\n\nPush:  ${PreferencesManager.instance().preferenceGcmRegistrationId}"
            Utils.showOkAlertDialog(context, "User information", outputText, null)
        }
    }

    private fun recommendButtonClicked() {
        // The event is tracked before the mail composer opens. A null recipient leaves the address
        // for the user to fill in.
        GAUtils.trackEvent("Recommendation Mail", "Sent", "", 0L)
        val emailBody = BrandParametrizedStrings.recommendMessageTranslation()
        val subject = BrandParametrizedStrings.recommendSubjectTranslation()
        Utils.sendEmail(activity, null, subject, emailBody)
    }

    private fun choosePinboardProfileScreen() {
        Utils.startClassActivity(activity, PinboardProfileActivity::class.java, true)
    }

    /**
     * Inner class, so it can call updatePreferencesItems on this fragment. It acts only on
     * HOTEL_CHECKED and returns false for every callback type.
     */
    private inner class PreferencesFragmentResponseHandler(requestType: CallbackType) : BaseResponseHandler<BaseRestResponse>(requestType) {

        override fun handleSuccess(response: BaseRestResponse): Boolean {
            when (callbackType) {
                CallbackType.HOTEL_CHECKED -> updatePreferencesItems()
                else -> {
                }
            }
            return false
        }
    }
}
