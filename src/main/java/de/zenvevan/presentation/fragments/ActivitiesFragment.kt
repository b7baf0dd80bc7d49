/*
 * Shows the activities list with a toolbar for search, filters and a favorites toggle, plus a
 * footer switch that turns favorite-activity reminders on or off. onViewCreated builds the menu
 * and reads the bubble-filter option from the checked hotel. onActivityCreated starts a first
 * download by days only when no activities are stored locally. loadActivities requests data
 * through ActivitiesManager and, with the bubble filter, also interests. updateUI then decides
 * which loading indicators, empty message and list content to show. The inherited isFavorite flag
 * is shared by the menu icon, the list contents and the footer visibility.
 */
package de.zenvevan.presentation.fragments

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.activeandroid.query.Select

import de.zenvevan.R
import de.zenvevan.managers.ActivitiesManager
import de.zenvevan.managers.HotelManager
import de.zenvevan.managers.InterestsManager
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.presentation.FilterActivity
import de.zenvevan.presentation.GlobalSearch
import de.zenvevan.presentation.components.views.CustomSwitchView
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.volley.VolleyManager
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsGUI
import de.zenvevan.utils.localNotifications.custom.FavoriteLocalNotificationsManager

import java.util.ArrayList

import ro.dralato.weather.widgets.SmallWeatherView

class ActivitiesFragment : BaseActivitiesFragment(), Toolbar.OnMenuItemClickListener, CustomSwitchView.CheckedListener {

    //region ==================== Main menu ====================

    private var favoriteMenuItem: MenuItem? = null
    private var filterListItem: MenuItem? = null

    /**
     * Starts as true until onViewCreated reads the hotel option. It hides the filter menu item in
     * updateUI and enables the interests download in loadActivities.
     */
    private var shouldShowBubbleFilter = true

    //region ==================== Lifecycle ====================

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mActionBarConfigurator.setActionBarTitle(R.string.tab_activities_key)
        mActionBarConfigurator.addMenuOnTitleBar(R.menu.main_menu, this)
        // The items are looked up only after addMenuOnTitleBar has inflated main_menu; both fields
        // stay nullable, so later uses go through ?. calls.
        val menu = mActionBarConfigurator.titleToolbar.menu
        favoriteMenuItem = menu.findItem(R.id.action_list_favorite)
        filterListItem = menu.findItem(R.id.action_filter)
        UtilsGUI.changeFavoriteButtonIcon(favoriteMenuItem, isFavorite)
        UtilsGUI.specialConfigurationOfMainMenu(context, menu)

        val hotelManager = HotelManager.instance()
        // Becomes false when there is no checked hotel, when it has no custom options, or when the
        // option itself is null.
        shouldShowBubbleFilter = hotelManager.checkedHotel?.customOptions?.showBubbleFilter ?: false
    }

    override fun onResume() {
        super.onResume()

        GAUtils.trackScreenName("Activity List Screen", activity)

        loadSwitchView()
        updateVisibilityForFavoriteState(isFavorite)
        // Re-enables the filter item that onMenuItemClick disabled before starting FilterActivity.
        filterListItem?.isEnabled = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Casts the host to BaseNavigationActivity; hosts with custom navigation never get this
        // initial load.
        if (!(activity as BaseNavigationActivity).hasCustomNavigation()) {
            // Reads every locally stored Activity row. Only an empty result starts the sequential
            // load by days, with 1 as its argument.
            val activityList = Select().from(de.zenvevan.data.Activity::class.java).execute<de.zenvevan.data.Activity>()
            if (activityList.isEmpty()) {
                ActivitiesManager.instance()
                    .loadActivitiesSequentiallyByDays(1, ActivitiesResponseHandler(CallbackType.ACTIVITIES_GET_BY_DAYS))
            }
        }
    }

    //endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The request code is the one used to start FilterActivity in `onMenuItemClick`.
        if (requestCode == FilterActivity.REQUEST_CODE_FILTER_ACTIVITY && resultCode == FilterActivity.RESULT_CODE_FILTER_DID_CHANGED) {
            didChangeFilters()
        }
    }

    private fun didChangeFilters() {
        // The loading dialog shows only in the full list, not in favorites mode; updateUI later
        // closes it through dismissAllLoadingDialogs.
        if (!isFavorite) {
            Utils.showLoadingDialog(activity)
        }
    }

    private fun favoriteButtonClicked() {
        showLoadingProgressBar()

        // The flag flips first, so the footer update and the menu icon below both get the new
        // state.
        isFavorite = !isFavorite

        activitiesArray = updateFavoriteObjects()
        updateUI(activitiesArray)
        updateVisibilityForFavoriteState(isFavorite)
        UtilsGUI.changeFavoriteButtonIcon(favoriteMenuItem, isFavorite)
    }

    override fun updateUI(activities: ArrayList<de.zenvevan.data.Activity>?) {
        // Treated as "loaded from server" only when Volley holds a cached response for
        // ACTIVITIES_GET.
        val didLoadFromServer = VolleyManager.instance().hasCacheForCallbackType(CallbackType.ACTIVITIES_GET)
        val hasEmptyActivities = hasEmptyActivities()

        filterListItem?.isVisible = !shouldShowBubbleFilter
        displayEmptyInfoMessage(didLoadFromServer && hasEmptyActivities)

        if (didLoadFromServer) {
            loadingActivitiesProgress.visibility = View.GONE
        }

        // Dialogs stay open only while there is no server response, the full list is shown, and it
        // is empty. Example: false, false, true leaves them open; any true value among the first
        // two closes them.
        if (didLoadFromServer || isFavorite || !hasEmptyActivities) {
            dismissAllLoadingDialogs()
        }

        // With an empty list and no active interests group, base rendering and deep-link handling
        // are both skipped.
        if (!hasEmptyActivities || InterestsManager.instance().hasActiveInterestsGroup()) {
            super.updateUI(activities)
            handleDeepLinking(CallbackType.ACTIVITIES_GET)
        }
    }

    override fun loadActivities() {
        val hasEmptyActivities = hasEmptyActivities()
        // In favorites mode the empty message reflects the current contents right away, before the
        // network request.
        if (isFavorite) {
            displayEmptyInfoMessage(hasEmptyActivities)
        }

        val activitiesResponseHandler = ActivitiesResponseHandler(CallbackType.ACTIVITIES_GET)
        ActivitiesManager.instance().loadActivities(activitiesResponseHandler)

        // Interests are fetched only in bubble-filter mode, the same case in which updateUI hides
        // the filter menu item.
        if (shouldShowBubbleFilter) {
            InterestsManager.instance()
                .downloadAllInterests(InterestsResponseHandler(CallbackType.INTERESTS_GET_ALL))
        }

        super.loadActivities()
    }

    override fun onRetryButtonTapped() {
        super.onRetryButtonTapped()

        loadActivities()
    }

    //endregion

    //region ==================== Navigation ====================

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Returns true for the three handled items so the toolbar treats them as consumed; any
        // other id returns false.
        return when (item.itemId) {
            R.id.action_search -> {
                Utils.startClassActivity(activity, GlobalSearch::class.java, true)
                true
            }
            R.id.action_filter -> {
                // Further taps are ignored from here until onResume re-enables the item after
                // returning from FilterActivity.
                filterListItem?.isEnabled = false
                startActivityForResult(Intent(activity, FilterActivity::class.java), FilterActivity.REQUEST_CODE_FILTER_ACTIVITY)
                true
            }
            R.id.action_list_favorite -> {
                favoriteButtonClicked()
                true
            }
            else -> false
        }
    }

    //endregion

    //region ==================== CustomSwitchView.CheckedListener ====================

    override fun onSwitchCheckedChanged(value: Boolean) {
        // The preference is stored before scheduling, so loadSwitchView shows this value on the
        // next resume.
        PreferencesManager.instance().isScheduleFavoriteActivitiesEnabled = value
        FavoriteLocalNotificationsManager.scheduleFavoriteActivitiesNotifications(value)
    }

    //endregion

    //region ==================== Favorite notifications ====================

    private fun updateVisibilityForFavoriteState(isFavorite: Boolean) {
        // Favorites mode always shows the switch. Otherwise, when UtilsGUI reports that the
        // weather view can be shown, only the switch is hidden and the weather view is left alone.
        // In every other case both are hidden and the footer height is reset.
        when {
            isFavorite -> displayFavoriteNotificationsSwitchView()
            UtilsGUI.couldDisplayWeatherViewIfNecessary(view!!.findViewById<SmallWeatherView>(R.id.small_weather_view), emptyFooterView) ->
                favoriteNotificationsSwitchView.visibility = View.GONE
            else -> hideFavoriteNotificationsSwitchView()
        }
    }

    private fun hideFavoriteNotificationsSwitchView() {
        smallWeatherView.visibility = View.GONE

        favoriteNotificationsSwitchView.visibility = View.GONE
        emptyFooterView.minimumHeight = 0
    }

    private fun displayFavoriteNotificationsSwitchView() {
        smallWeatherView.visibility = View.GONE

        favoriteNotificationsSwitchView.visibility = View.VISIBLE
        // The footer's minimum height matches the switch height so the switch has room;
        // hideFavoriteNotificationsSwitchView sets it back to 0.
        emptyFooterView.minimumHeight = resources.getDimensionPixelSize(R.dimen.custom_switch_view_height)
    }

    private fun loadSwitchView() {
        val title = getString(R.string.favorites_notification_reminder)
        val subtitle = getString(R.string.favorites_notification_reminder_subtitle)
        val isSwitchChecked = PreferencesManager.instance().isScheduleFavoriteActivitiesEnabled

        // Passing this as listener routes toggles to onSwitchCheckedChanged; running on every
        // resume keeps the switch in sync with the stored preference.
        favoriteNotificationsSwitchView.loadView(title, subtitle, isSwitchChecked, this)
    }

    //endregion

}
