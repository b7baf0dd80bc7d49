/*
 * Shows activities in an expandable, always-expanded list with a breadcrumbs header, a footer with
 * a progress bar and empty area, and an optional horizontal row of interest bubble filters.
 * onViewCreated binds the views and adapter, then every onResume redraws any cached
 * activitiesArray and calls loadActivities, which subclasses can override. Server results come
 * back through the inner response handlers into handleSuccessfulResponseOfActivities or updateUI,
 * which refresh the list and build the bubble row while it has no adapter yet. Tapping a bubble
 * saves the selection in DBInterests, applies or clears a FilterManager filter and sends the
 * interests to the server; a successful PUT reloads activities, which return through
 * ActivitiesResponseHandler into updateUI.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout

import de.zenvevan.R
import de.zenvevan.data.Activity
import de.zenvevan.data.Filter
import de.zenvevan.data.InterestsGroup
import de.zenvevan.managers.ActivitiesManager
import de.zenvevan.managers.FilterManager
import de.zenvevan.managers.HotelManager
import de.zenvevan.managers.InterestsManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.presentation.SlidingPaneActivity
import de.zenvevan.presentation.components.adapters.ActivitiesListAdapter
import de.zenvevan.presentation.components.adapters.InterestsRecyclerViewAdapter
import de.zenvevan.presentation.components.interfaces.FragmentBackHandlerInterface
import de.zenvevan.presentation.components.views.BubbleFiltersDivider
import de.zenvevan.presentation.components.views.CustomSwitchView
import de.zenvevan.presentation.components.views.NoContentView
import de.zenvevan.presentation.components.views.breadcrumbsHeaderView.BreadcrumbsHeaderScrollListener
import de.zenvevan.presentation.components.views.breadcrumbsHeaderView.BreadcrumbsHeaderView
import de.zenvevan.presentation.components.views.breadcrumbsHeaderView.BreadcrumbsSectionPositionsGenerator
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.database.managers.DBActivitiesNextRecurrence
import de.zenvevan.services.database.managers.DBInterests
import de.zenvevan.services.webservice.response.ActivityRestResponse
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.services.webservice.response.InterestResponse
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsDate
import de.zenvevan.utils.UtilsGUI

import java.util.ArrayList

import ro.dralato.weather.widgets.SmallWeatherView

open class BaseActivitiesFragment : DeepLinkingFragment<Activity>(), BaseFragment.BaseFragmentDetailsFavoriteStateListener, BreadcrumbsHeaderView.NavigationButtonClickedListener, FragmentBackHandlerInterface {

    /**
     * Besides being the list adapter, it is cast to BreadcrumbsSectionPositionsGenerator when the
     * scroll listener is created, so it must implement that interface.
     */
    protected lateinit var listAdapter: ActivitiesListAdapter

    /**
     * Last loaded activities; hasEmptyActivities treats both null and an empty list as having
     * nothing to show.
     */
    protected var activitiesArray: ArrayList<Activity>? = null
    protected lateinit var expandableListView: ExpandableListView
    protected lateinit var smallWeatherView: SmallWeatherView
    protected var breadcrumbsHeaderScrollListener: BreadcrumbsHeaderScrollListener? = null
    protected lateinit var favoriteNotificationsSwitchView: CustomSwitchView
    protected lateinit var noContentView: NoContentView
    /**
     * When true, the list comes from ActivitiesManager.favoriteActivities,
     * handleSuccessfulResponseOfActivities ignores incoming data, and the empty state uses the
     * default no-content view.
     */
    protected var isFavorite: Boolean = false
    protected lateinit var emptyFooterView: View
    protected lateinit var interestsRecyclerView: RecyclerView
    protected lateinit var interestsRecyclerViewAdapter: InterestsRecyclerViewAdapter
    /**
     * Groups shown as bubbles; reread from DBInterests on layout and after every bubble selection,
     * and saved back to the database after a successful PUT.
     */
    protected var interestsArray = arrayListOf<InterestsGroup>()
    protected lateinit var loadingActivitiesProgress: ProgressBar

    /**
     * Layout values for the bubble row, written by calculateCellDimensionsAndPaddings and read by
     * the divider and addLeftPaddingIfNecessary.
     */
    private var numberOfCellsToFit = 0L
    private var spaceBetweenCells = 0
    private var cellWidth = 0f
    private var recyclerViewWidth = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The retained instance keeps fields such as activitiesArray across configuration changes,
        // so initFragment can redraw them at once.
        retainInstance = true
        return super.createFragmentView(R.layout.screen_activities_list, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        noContentView = view.findViewById<View>(R.id.no_content_view) as NoContentView
        expandableListView = view.findViewById<View>(R.id.activities_expandable_list_view) as ExpandableListView
        smallWeatherView = view.findViewById<View>(R.id.small_weather_view) as SmallWeatherView
        favoriteNotificationsSwitchView = view.findViewById<View>(R.id.notification_switch_view) as CustomSwitchView
        interestsRecyclerView = view.findViewById<View>(R.id.filters_recycler_view) as RecyclerView
        UtilsGUI.adjustNestedScrollContentOnPreLollipopDevices(expandableListView, view.findViewById<AppBarLayout>(R.id.appBar))
        val layoutInflater = LayoutInflater.from(activity)
        // Inflated against the list for layout params but not attached; addFooterView with
        // selectable false then adds it as a non-clickable footer.
        val footerView = layoutInflater.inflate(R.layout.activities_footer_view, expandableListView, false)
        emptyFooterView = footerView.findViewById<View>(R.id.empty_footer) as LinearLayout
        loadingActivitiesProgress = footerView.findViewById<View>(R.id.loading_activities_progress) as ProgressBar
        expandableListView.addFooterView(footerView, null, false)

        // At creation activitiesArray may still be null; data is pushed later through setDataSet.
        listAdapter = ActivitiesListAdapter(activity, activitiesArray, this)
        expandableListView.setAdapter(listAdapter)
        smallWeatherView.visibility = View.GONE

        // Returning false leaves the child click unconsumed after the details screen is opened.
        expandableListView.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            selectItemOnList(groupPosition, childPosition)
            false
        }
        // Group clicks are consumed so the groups stay expanded
        expandableListView.setOnGroupClickListener { _, _, _, _ -> true }
        // The listener tracks the visible group for the breadcrumbs header, and the back and
        // forward buttons step that position.
        breadcrumbsHeaderScrollListener = BreadcrumbsHeaderScrollListener(expandableListView, listAdapter as BreadcrumbsSectionPositionsGenerator)
        expandableListView.setOnScrollListener(breadcrumbsHeaderScrollListener)
    }

    override fun onResume() {
        super.onResume()
        initFragment()
    }

    /**
     * Back presses are always passed to the host activity and reported as handled; the host must
     * be a BaseNavigationActivity.
     */
    override fun couldHandleOnBackPressed(): Boolean {
        (activity as BaseNavigationActivity).backPressedFromFragment()
        return true
    }

    private fun initFragment() {
        // Redraws cached data first so the list is not blank while loadActivities runs.
        if (!hasEmptyActivities()) {
            listAdapter.setDataSet(activitiesArray)
            UtilsGUI.expandAllItemsOnExpendableListView(expandableListView, listAdapter)
        }

        loadActivities()
    }

    /**
     * The base version only shows the progress bar when nothing is cached; it is open so
     * subclasses can start the actual requests.
     */
    protected open fun loadActivities() {
        if (hasEmptyActivities()) {
            showLoadingProgressBar()
        }
    }

    override fun onClickedBackButton(view: View) {
        breadcrumbsHeaderScrollListener?.decreaseSelectedGroupPosition()
    }

    override fun onClickedForwardButton(view: View) {
        breadcrumbsHeaderScrollListener?.increaseSelectedGroupPosition()
    }

    /**
     * Used both for user taps and tablet preselection: highlights and scrolls to the row, then
     * opens that activity's details.
     */
    private fun selectItemOnList(groupPosition: Int, childPosition: Int) {
        UtilsGUI.selectAndScrollAtChildOnExpandableListView(expandableListView, groupPosition, childPosition, false)
        listAdapter.getChild(groupPosition, childPosition).let { child ->
            showActivityDetailsScreen(child as Activity)
        }
    }

    private fun showActivityDetailsScreen(activity: Activity) {
        // The details fragment is created without arguments; the activity is handed over only
        // through ActivitiesManager's selected message.
        ActivitiesManager.instance().setSelectedMessage(activity)
        val detailsFragment = ActivityDetailsFragment()
        detailsFragment.setGoogleAnalyticsCategoryPrefix("Activities")
        // Favorite toggles on the details screen call back into
        // didChangeFavoriteStateOnDetailsScreen, which reloads this list.
        detailsFragment.setFavoriteStateListener(this)
        (this.activity as SlidingPaneActivity).changeRightContentIfExists(detailsFragment, true)
    }

    protected open fun updateUI(activities: ArrayList<Activity>?) {
        listAdapter.setDataSet(activities)
        UtilsGUI.expandAllItemsOnExpendableListView(expandableListView, listAdapter)
        preselectFirstItemOnTablet()

        // The bubble row is built only while the RecyclerView has no adapter; if bubbles are
        // disabled or the context is missing the adapter stays null and this is retried on the
        // next update.
        if (interestsRecyclerView.adapter == null) {
            updateInterestsLayout()
            scrollToSelectedBubble()
        }
    }

    protected open fun updateInterestsLayout() {
        // Without a context the fragment is detached and resources cannot be read.
        if(context == null){return}

        // A missing hotel or missing options yields null, which is handled like false and hides
        // the row.
        val showsBubbleFilters: Boolean? = HotelManager.instance().checkedHotel?.customOptions?.showBubbleFilter

        if(showsBubbleFilters == true){
            interestsRecyclerView.visibility = View.VISIBLE
            interestsArray = DBInterests().allNonEmptyInterestsGroups
            // Runs once now and once more after the first global layout, when the RecyclerView has
            // its real width; the listener removes itself so the second pass happens only once.
            setRecyclerViewAdapterAndProperties()
            interestsRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    interestsRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    setRecyclerViewAdapterAndProperties()
                }
            })
        } else {
            interestsRecyclerView.visibility = View.GONE
        }
    }

    private fun setRecyclerViewAdapterAndProperties(){
        // Skips the work when the fragment is no longer attached to an activity.
        if (activity == null){return}

        calculateCellDimensionsAndPaddings()

        // Created after the calculation because the divider takes the computed spacing.
        val itemDecorator = BubbleFiltersDivider(spaceBetweenCells)

        interestsRecyclerViewAdapter = InterestsRecyclerViewAdapter(activity, interestsArray) { interestsGroup ->
            if (Utils.isNetworkConnected()) {
                changeInterestsAfterSelection(interestsGroup)
            } else {
                Utils.showOkAlertDialog(context, getString(R.string.error), getString(R.string.application_offline_message), null)
            }
        }

        interestsRecyclerView.adapter = interestsRecyclerViewAdapter
        // Old decorations are removed first because this method runs twice, and stacking dividers
        // would add their spacing twice.
        UtilsGUI.removeRecyclerViewItemDecorations(interestsRecyclerView)
        interestsRecyclerView.addItemDecoration(itemDecorator)
        addLeftPaddingIfNecessary()
    }

    private fun calculateCellDimensionsAndPaddings(){
        recyclerViewWidth = interestsRecyclerView.measuredWidth
        cellWidth = resources.getDimension(R.dimen.bubble_filter_item_width)
        // Spacing places the cells so the last visible one is cut in half. Example: width 1000,
        // cell 200 gives 5 cells and ((1000 − 100) / 4) − 200 = 25, so cells start at 0, 225, 450,
        // 675 and 900, leaving 100 px (half a cell) for the last one.
        numberOfCellsToFit = Math.round((interestsRecyclerView.width / cellWidth).toDouble())
        spaceBetweenCells = ((recyclerViewWidth - cellWidth / 2) / (numberOfCellsToFit - 1) - cellWidth).toInt()
    }

    private fun addLeftPaddingIfNecessary(){
        // With fewer groups than fit, the row is centered by left padding. Example: width 1000,
        // cell 200, spacing 25 and 3 groups give 650 px of content and (1000 − 650) / 2 = 175 px
        // of padding; top and bottom padding use the same dimension in both branches.
        if(numberOfCellsToFit > interestsArray.size){
            val recyclerViewTotalSize = interestsArray.size * cellWidth + (interestsArray.size - 1) * spaceBetweenCells
            val padding = ((recyclerViewWidth - recyclerViewTotalSize) / 2).toInt()
            interestsRecyclerView.setPadding(padding, resources.getDimension(R.dimen.bubble_filter_recycler_view_padding).toInt(), 0, resources.getDimension(R.dimen.bubble_filter_recycler_view_padding).toInt())
        } else{
            interestsRecyclerView.setPadding(0, resources.getDimension(R.dimen.bubble_filter_recycler_view_padding).toInt(), 0, resources.getDimension(R.dimen.bubble_filter_recycler_view_padding).toInt())
        }
    }

    /**
     * Scrolls to each checked group in order, so the last checked group decides the final
     * position.
     */
    private fun scrollToSelectedBubble(){
        var index = 0
        interestsArray.forEach {
            val isChecked: Boolean = it.isChecked!!
            if (isChecked) {
                interestsRecyclerView.scrollToPosition(index)
            }
            index++
        }
    }

    /**
     * Builds the bubble filter range on the hotel's current date from 00:00 to 23:30, spanning 7
     * days.
     */
    private fun changeInterestsAfterSelection(interestsGroup: InterestsGroup) {
        val filterConfig = Filter(FILTER_ID).apply {
            startDate = UtilsDate.createDateTimeFromHotelNowDate(FILTER_START_HOUR, FILTER_START_MINUTE)
            endDate = UtilsDate.createDateTimeFromHotelNowDate(FILTER_END_HOUR, FILTER_END_MINUTE)
            day = FILTER_NUMBER_OF_DAYS
        }

        // Selecting an unchecked group clears all other group and interest selections and marks
        // only this one, then filters. Tapping the checked group unmarks it, marks every user
        // interest as selected and clears filtering with null.
        if (!interestsGroup.isChecked) {
            DBInterests().deselectActiveInterestsGroups()
            DBInterests().deselectActiveInterests()
            DBInterests().updateInterestsGroupWithSelectedValue(interestsGroup, true, true)
            FilterManager.instance().applyFiltering(filterConfig)

        } else {
            DBInterests().updateInterestsGroupWithSelectedValue(interestsGroup, false, false)
            DBInterests().updateAllUserInterestsWithSelectedValue(true)
            FilterManager.instance().applyFiltering(null)
        }

        // Rereads from the database so the bubbles show the stored state; the PUT's success
        // handler then saves the list and reloads activities.
        interestsArray = DBInterests().allNonEmptyInterestsGroups
        interestsRecyclerViewAdapter.updateDataset(interestsArray)
        InterestsManager.instance().updateUserInterests(interestsArray, InterestsResponseHandlerWithBaseResponse(CallbackType.INTERESTS_PUT))
    }

    /**
     * The no-content view's content is prepared in every case; showEmptyMessages only decides
     * whether the list or that view is visible.
     */
    protected fun displayEmptyInfoMessage(showEmptyMessages: Boolean) {
        if (isFavorite) {
            noContentView.loadDefaultView()
        } else {
            noContentView.loadViewOnlyWithText(getString(R.string.no_items))
        }

        expandableListView.visibility = if (showEmptyMessages) View.GONE else View.VISIBLE
        noContentView.visibility = if (showEmptyMessages) View.VISIBLE else View.GONE
    }

    /**
     * On landscape tablets, when no right-pane fragment exists yet and the first group has a
     * child, the first activity is opened in the right pane.
     */
    private fun preselectFirstItemOnTablet() {
        if (listAdapter.groupCount > 0 && listAdapter.getChildrenCount(0) > 0) {
            val isForTablet = resources.getBoolean(R.bool.is_tablet_landscape)
            if (!(activity as SlidingPaneActivity).isRightFragmentAvailable && isForTablet) {
                selectItemOnList(0, 0)
            }
        }
    }

    fun hasEmptyActivities(): Boolean {
        return activitiesArray == null || activitiesArray!!.isEmpty()
    }

    override fun deepLinkingOnDetailsScreen(deepLinkObject: Activity) {
        // The result holds the group index at 0 and the child index at 1; a negative group index
        // skips the scrolling, but the details screen still opens.
        val groupAndChildId = ActivitiesManager.instance().findActivityByIdFromGroup(listAdapter.activitiesGroups, deepLinkObject.objectId)
        selectAndScrollAtItemPosition(groupAndChildId[0], groupAndChildId[1])
        showActivityDetailsScreen(deepLinkObject)
    }

    override fun searchDeepLinkedObject(objectId: String, objectClassName: String): Activity? {
        val id: Long = Utils.convertStringToLong(objectId)
        // Parses the id and lets DBActivitiesNextRecurrence return the matching activity, with
        // objectBaseId taken from the base class.
        return DBActivitiesNextRecurrence().getRecurrentActivityIfNecessary(id, objectBaseId)
    }

    private fun selectAndScrollAtItemPosition(selectedGroupPosition: Int, selectedChildPosition: Int) {
        expandableListView.isSelected = false
        if (selectedGroupPosition >= 0) {
            UtilsGUI.selectAndScrollAtChildOnExpandableListView(expandableListView, selectedGroupPosition, selectedChildPosition, true)
        }
    }

    /**
     * In favorite mode the loaded data is dropped and only the loading dialogs are dismissed,
     * because the favorites come from updateFavoriteObjects.
     */
    fun handleSuccessfulResponseOfActivities(messages: ArrayList<Activity>?) {
        if (isFavorite) {
            dismissAllLoadingDialogs()
            return
        }
        activitiesArray = messages
        updateUI(activitiesArray)
    }

    /**
     * Reloads from ActivitiesManager, picking the favorites or the full list by isFavorite.
     */
    override fun didChangeFavoriteStateOnDetailsScreen() {
        activitiesArray = updateFavoriteObjects()
        updateUI(activitiesArray)
    }

    fun updateFavoriteObjects(): ArrayList<Activity>? {
        return if (isFavorite) {
            ActivitiesManager.instance().favoriteActivities
        } else {
            ActivitiesManager.instance().activitiesList
        }
    }

    companion object {
        //Dummy filter configuration to send to FilterManager (BubbleFilters(Interests) Only)
        const val FILTER_ID: Long = 1
        const val FILTER_START_HOUR = 0
        const val FILTER_END_HOUR = 23
        const val FILTER_START_MINUTE = 0
        /**
         * Together with FILTER_END_HOUR this ends the range at 23:30.
         */
        const val FILTER_END_MINUTE = 30
        const val FILTER_NUMBER_OF_DAYS = 7
    }

    /**
     * Only INTERESTS_GET_ALL is handled, and it rebuilds the bubble layout; true is returned only
     * for that type.
     */
    protected inner class InterestsResponseHandler(requestType: CallbackType) : BaseFragment.BaseResponseHandler<InterestResponse>(requestType) {
        override fun handleSuccess(response: InterestResponse): Boolean {
            when (callbackType) {
                CallbackType.INTERESTS_GET_ALL -> {
                    updateInterestsLayout()
                    return true
                }
                else -> {}
            }
            return false
        }
    }

    /**
     * After a successful INTERESTS_PUT, saves interestsArray and requests activities again as
     * ACTIVITIES_GET; it always returns false.
     */
    protected inner class InterestsResponseHandlerWithBaseResponse(requestType: CallbackType) : BaseFragment.BaseResponseHandler<BaseRestResponse>(requestType) {
        override fun handleSuccess(response: BaseRestResponse): Boolean {
            when (callbackType) {
                CallbackType.INTERESTS_PUT -> {
                    DBInterests().updateInterestsList(interestsArray)
                    ActivitiesManager.instance().loadActivities(ActivitiesResponseHandler(CallbackType.ACTIVITIES_GET))
                }
                else -> {}
            }
            return false
        }
    }

    /**
     * ACTIVITIES_GET uses filteredActivities and ACTIVITIES_GET_BY_DAYS uses the full array, both
     * subject to the favorite check. CONVENTION_ACTIVITIES skips that check and updates the list
     * directly.
     */
    protected inner class ActivitiesResponseHandler(requestType: CallbackType) : BaseFragment.BaseResponseHandler<ActivityRestResponse>(requestType) {
        override fun handleSuccess(response: ActivityRestResponse): Boolean {
            when (callbackType) {
                CallbackType.ACTIVITIES_GET -> {
                    handleSuccessfulResponseOfActivities(response.filteredActivities)
                    return true
                }
                CallbackType.ACTIVITIES_GET_BY_DAYS -> {
                    // Shows the footer progress bar for by-days loading; this branch returns
                    // false, unlike the other two handled types.
                    loadingActivitiesProgress.visibility = View.VISIBLE
                    handleSuccessfulResponseOfActivities(response.activitiesArray)
                }
                CallbackType.CONVENTION_ACTIVITIES -> {
                    activitiesArray = response.activitiesArray
                    updateUI(activitiesArray)
                    return true
                }
                else -> {}
            }
            return false
        }
    }
}
