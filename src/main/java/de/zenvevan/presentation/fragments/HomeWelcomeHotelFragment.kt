/*
 * Shows the hotel welcome screen as a grid of home items built from the checked-in hotel and
 * current user, and turns taps on those items into navigation, check-out, door-lock, buffet,
 * convention or radio actions. onViewCreated builds the grid and, when a hotel is checked in,
 * starts the daily-list observation, a user reload and the beacon lookup. onResume asks for a
 * fresh daily list and listens on EventBus until onPause. Both a finished user reload and a radio
 * service event rebuild the items through HomeItemFactory. The tabsAdapter field is reassigned in
 * onViewCreated, so the span lookup and scroll listener always read it through the field.
 */
package de.zenvevan.presentation.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.zenvevan.R
import de.zenvevan.data.beacons.BeaconZone
import de.zenvevan.data.booking.Booking
import de.zenvevan.managers.ActivitiesManager
import de.zenvevan.managers.HotelManager
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.presentation.components.adapters.HomeItem
import de.zenvevan.presentation.components.adapters.HomeWelcomeTabsAdapter
import de.zenvevan.presentation.components.model.TranslucentActionBarConfigurator
import de.zenvevan.presentation.components.model.homeWelcome.HomeItemFactory
import de.zenvevan.presentation.components.model.homeWelcome.items.HomeItemDailyList
import de.zenvevan.presentation.components.model.homeWelcome.items.HomeItemDailyListViewModel
import de.zenvevan.presentation.components.model.homeWelcome.items.tiles.HomeItemTileAudioPlayer
import de.zenvevan.presentation.components.model.homeWelcome.items.tiles.HomeItemTileBuffet
import de.zenvevan.presentation.components.model.homeWelcome.items.tiles.HomeItemTileCheckout
import de.zenvevan.presentation.components.model.homeWelcome.items.tiles.HomeItemTileConventions
import de.zenvevan.presentation.components.model.homeWelcome.items.tiles.HomeItemTileDoorLock
import de.zenvevan.presentation.components.model.homeWelcome.items.tiles.HomeItemTileTab
import de.zenvevan.presentation.components.model.homeWelcome.lifecycleViewModels.DailyListLifecycleViewModel
import de.zenvevan.presentation.components.views.EqualSpaceItemDecoration
import de.zenvevan.presentation.components.views.HomeItemDailyViewModel
import de.zenvevan.presenters.beacons.BeaconPresenter
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.utils.BuffetWinnersCallHandler
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsGUI
import de.zenvevan.utils.mediaServices.RadioServiceMessageEventBus
import de.zenvevan.utils.mediaServices.RadioStreamService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeWelcomeHotelFragment : BaseFragment() {

    var translucentActionBarConfigurator: TranslucentActionBarConfigurator? = null
    private var beaconPresenter: BeaconPresenter? = null
    /**
     * Starts as an empty adapter so the span lookup and scroll listener have something to read
     * before any hotel data exists. It is replaced only when a checked hotel is present.
     */
    var tabsAdapter = HomeWelcomeTabsAdapter()

    /**
     * Number of grid columns, although the name says rows. The span lookup and the spacing
     * decoration both use it. It is lazy because resources can only be read once the fragment is
     * attached.
     */
    val numberOfRows by lazy {
        resources.getInteger(R.integer.home_welcome_tabs_number_of_rows)
    }

    /**
     * Obtained through ViewModelProviders scoped to this fragment, so the same instance serves
     * both the observer set in onViewCreated and the refresh in onResume.
     */
    val dailyListLifecycleViewModel by lazy {
        ViewModelProviders.of(this).get(DailyListLifecycleViewModel::class.java)
    }

    private val recyclerViewScrollListener: HomeWelcomeHotelRecyclerViewScrollListener by lazy {
        HomeWelcomeHotelRecyclerViewScrollListener(this)
    }

    /**
     * Item types not matched here are ignored on click. Every navigation branch casts the host
     * activity to BaseNavigationActivity.
     */
    private val itemClickListener: (HomeItem) -> Unit = { item: HomeItem ->
        when (item) {
            is HomeItemTileTab -> (activity as BaseNavigationActivity).navigateToItemByType(item.navigationType)
            is HomeItemTileAudioPlayer -> handleClickActionRadioStreamTile(item)
            is HomeItemDailyList -> {
                // A null selectedIndex becomes -1, and getOrNull returns null for it. Any
                // out-of-range index does the same, for example index 5 in a three-entry list, so
                // the click does nothing.
                val selectedDailyListItem = item.viewModel.dailyList.getOrNull(item.selectedIndex ?: -1)
                if (selectedDailyListItem != null) {
                    displayNavigationOfDailyItem(selectedDailyListItem)
                }
            }
            is HomeItemTileCheckout -> (activity as BaseNavigationActivity).checkOutButtonClicked()
            is HomeItemTileDoorLock -> (activity as BaseNavigationActivity).doorLocksButtonClicked()
            is HomeItemTileBuffet -> (activity as BaseNavigationActivity).buffetButtonClicked()
            is HomeItemTileConventions -> (activity as BaseNavigationActivity).conventionButtonClicked()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.createFragmentView(R.layout.welcome_home_hotel_fragment, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTranslucentActionBar(view)
        // The layout manager and span lookup are set before the real adapter is attached further
        // down.
        setupRecycleView()
        UtilsGUI.configureWeatherDetailsBlurListener(activity)

        // Without a checked hotel the grid keeps the empty adapter, and no daily list, user reload
        // or beacon lookup is started.
        HotelManager.instance().checkedHotel?.let { hotel ->
            val homeItems = HomeItemFactory().create(hotel, UserManager.instance().user)
            tabsAdapter = HomeWelcomeTabsAdapter(homeItems, itemClickListener)
            requireView().findViewById<RecyclerView>(R.id.welcome_recycler_view).adapter = tabsAdapter

            // Load daily list
            dailyListLifecycleViewModel.dailyListData.observe(viewLifecycleOwner, Observer {
                it?.let {
                    updateDailyListItems(it)
                }
            })

            // Load user to update the home items
            UserManager.instance().loadUserFromWS(HomeWelcomeHotelFragmentResponseHandler(CallbackType.USER_SHOW), null)

            // Beacon zones are requested only when the hotel has an estimote value.
            HotelManager.instance().checkedHotel?.estimote?.let {
                beaconPresenter = BeaconPresenter(this)
                beaconPresenter?.getBeaconZones()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause means radio events are delivered only
        // while the fragment is resumed.
        EventBus.getDefault().register(this)
        GAUtils.trackScreenName("Start Screen", activity)

        // Refreshes the daily list on every resume. The result arrives through the observer set in
        // onViewCreated.
        HotelManager.instance().checkedHotel?.let {
            dailyListLifecycleViewModel.updateDailyList(it)
            BuffetWinnersCallHandler().saveCurrentMatchesIfValid()
        }
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The configurator is null if the posted setup never ran, for example because the activity
        // was finishing, and then nothing is reverted.
        translucentActionBarConfigurator?.revertTranslucentTitleBarOnPhone()
    }

    private fun updateDailyListItems(homeItemDailyViewModel: HomeItemDailyListViewModel) {
        // Inserts the daily list into the existing adapter rather than rebuilding it. Its show-all
        // action navigates by the item's navigation type.
        tabsAdapter.addDailyListItems(homeItemDailyViewModel, showAllAction = {
            (activity as BaseNavigationActivity).navigateToItemByType(it.navigationType)
        })
    }

    /**
     * Rebuilds the full item list from the current hotel and user and hands it to the existing
     * adapter.
     */
    private fun updateHomeItemsNodes() {
        HotelManager.instance().checkedHotel?.let { hotel ->
            val homeItems = HomeItemFactory().create(hotel, UserManager.instance().user)
            tabsAdapter.updateDataSet(homeItems)
        }
    }

    private fun setupRecycleView() {
        val gridLayoutManager = GridLayoutManager(context, numberOfRows)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Each item's view holder type decides how many of the numberOfRows columns it spans.
            override fun getSpanSize(position: Int): Int {
                return tabsAdapter.items[position].getViewHolderType().computeSpanSize(numberOfRows)
            }
        }

        // view!! relies on this being called from onViewCreated, after the view exists.
        val welcomeRecycler = view!!.findViewById<RecyclerView>(R.id.welcome_recycler_view)
        welcomeRecycler.setHasFixedSize(true)
        welcomeRecycler.layoutManager = gridLayoutManager
        val spaceInSpacingWidth = welcomeRecycler.resources.getDimensionPixelSize(R.dimen.home_tabs_items_padding)
        welcomeRecycler.addItemDecoration(EqualSpaceItemDecoration(spaceInSpacingWidth, numberOfRows))
    }

    fun setupTranslucentActionBar(view: View) {
        // Posted so it runs after the view is attached. It returns early when the fragment has no
        // activity or the activity is finishing.
        view.post {
            val activity = activity ?: return@post
            if (activity.isFinishing) {
                return@post
            }

            // initialize and start actionBar transition
            translucentActionBarConfigurator = TranslucentActionBarConfigurator(activity, mActionBarConfigurator)
            translucentActionBarConfigurator?.setupTranslucentTitleBarOnPhone()

            // setup scroll listener for the translucent action bar transition
            if (mActionBarConfigurator != null) {
                // The scroll-driven transition is wired only when the action bar configurator
                // provides a title toolbar.
                val toolbar = mActionBarConfigurator?.titleToolbar
                if (toolbar != null) {
                    recyclerViewScrollListener.setup(toolbar, requireView().findViewById(R.id.welcome_recycler_view))

                    // Reset elevation on Lollipop for translucent effect
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        toolbar.elevation = 0f
                    }
                }
            }
        }
        UtilsGUI.configureWeatherDetailsBlurListener(activity)
    }

    /**
     * Maps the daily entry's object to a detail screen. An Activity entry is stored as
     * ActivitiesManager.selectedMessage before ActivityDetailsFragment is created without
     * arguments. A Booking entry is passed directly to BookingDetailsFragment. Any other type
     * leaves baseFragment null and nothing happens.
     */
    private fun displayNavigationOfDailyItem(homeItemDailyViewModel: HomeItemDailyViewModel) {
        var baseFragment: BaseFragment? = null
        val dailyViewModelObject = homeItemDailyViewModel.viewModelObject
        when (dailyViewModelObject) {
            is de.zenvevan.data.Activity -> {
                val activitiesManager = ActivitiesManager.instance()
                activitiesManager.selectedMessage = dailyViewModelObject
                baseFragment = ActivityDetailsFragment()
            }
            is Booking<*> -> {
                baseFragment = BookingDetailsFragment.newInstance(dailyViewModelObject)
            }
        }

        if (baseFragment == null) {
            return
        }

        baseFragment.setGoogleAnalyticsCategoryPrefix("Start")
        (activity as BaseNavigationActivity).changeScreenContent(baseFragment, true)
    }

    private fun handleClickActionRadioStreamTile(audioTile: HomeItemTileAudioPlayer) {
        val context = activity
        if (context != null) {
            // The loading dialog stays open until onEvent receives the radio service message and
            // hides it.
            Utils.showLoadingDialog(context)
            RadioStreamService.startOrStopRadioService(context, audioTile.radioStream)
        }
    }

    @Subscribe
    fun onEvent(event: RadioServiceMessageEventBus) {
        // Rebuilds the items after the radio service reports back, then closes the dialog opened
        // by a radio tile click.
        updateHomeItemsNodes()
        Utils.hideLoadingDialog()
    }

    //callback to pass the beacons inside this fragment up to the parent activity
    internal lateinit var callback: OnBeaconZonesReadyListener

    /**
     * callback is lateinit, so calling this before setOnBeaconZonesReadyListener throws
     * UninitializedPropertyAccessException.
     */
    fun passBeaconsToActivity(beaconZones: ArrayList<BeaconZone>) = callback.onBeaconZonesReady(beaconZones)

    interface OnBeaconZonesReadyListener {
        fun onBeaconZonesReady(beacons: ArrayList<BeaconZone>)
    }

    fun setOnBeaconZonesReadyListener(callback: OnBeaconZonesReadyListener) {
        this.callback = callback
    }

    /**
     * It is an inner class so it can call the fragment's updateHomeItemsNodes. Only USER_SHOW
     * responses change anything here.
     */
    private inner class HomeWelcomeHotelFragmentResponseHandler(requestType: CallbackType) : BaseFragment.BaseResponseHandler<BaseRestResponse>(requestType) {
        override fun handleSuccess(response: BaseRestResponse): Boolean {
            when (callbackType) {
                CallbackType.USER_SHOW -> updateHomeItemsNodes()
                else -> {}
            }
            return false
        }
    }
}
