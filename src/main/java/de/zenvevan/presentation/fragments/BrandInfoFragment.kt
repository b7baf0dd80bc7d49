/*
 * Shows one level of a brand content directory as a grid and routes taps on its items. The root
 * instance fetches the brand directory and the user from the web service, and each response
 * rebuilds the grid through BrandInfoItemFactory. Tapping a folder pushes a new instance of this
 * fragment, holding that folder and marked as nested, onto the SlidingPaneActivity. Nested
 * instances make no requests and show the folder they were given. Tapping a stay countdown starts
 * a hotel check-in, and its success hands over to BaseNavigationActivity.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.zenvevan.R
import de.zenvevan.data.BaseObjects
import de.zenvevan.data.directory.DirectoryFolder
import de.zenvevan.data.directory.VenuesFolderNode
import de.zenvevan.managers.BrandManager
import de.zenvevan.managers.HotelManager
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.presentation.ConventionEmpty
import de.zenvevan.presentation.ParticipatingHotels
import de.zenvevan.presentation.SlidingPaneActivity
import de.zenvevan.presentation.components.adapters.BrandInfoAdapter
import de.zenvevan.presentation.components.adapters.BrandInfoItem
import de.zenvevan.presentation.components.interfaces.SlidingPaneFragmentInterface
import de.zenvevan.presentation.components.model.brandInfo.BrandInfoItemFactory
import de.zenvevan.presentation.components.model.brandInfo.BrandInfoItemNode
import de.zenvevan.presentation.components.model.brandInfo.BrandInfoItemStayCountDown
import de.zenvevan.presentation.components.views.EqualSpaceItemDecoration
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.services.webservice.response.DirectoryRestResponse
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.Utils

/** Directory-style browser for brand content. */
class BrandInfoFragment : BaseFragment(), SlidingPaneFragmentInterface {
    /**
     * Null until assigned. A nested page gets it from its parent before it is shown, and a root
     * page gets it from each BRAND_DIRECTORY_INFO response.
     */
    var displayedFolder: DirectoryFolder? = null
    /**
     * Decides root versus nested behaviour everywhere: network requests, the up arrow, action bar
     * styling and which factory method builds the items.
     */
    private var hasChildren = false
    private val itemClickListener: (BrandInfoItem) -> Unit = { item ->
        when (item) {
            is BrandInfoItemNode -> {
                // The VenuesFolderNode branch is tested first, so an entry matching both it and
                // DirectoryFolder takes the hotel flow.
                when (val entry = item.content) {
                    is VenuesFolderNode -> {
                        Utils.defaultStartupBeforeHotelCheckin(
                            activity,
                            ParticipatingHotels.SCREEN_TYPE.ALL_HOTELS_UP_NAVIGATION,
                            ConventionEmpty.SCREEN_TYPE.CONVENTION_LOGIN_UP_NAVIGATION,
                            item.title
                        )
                        // Runs right after the startup call so the slide animation applies to the
                        // transition it starts.
                        activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    }
                    is DirectoryFolder -> {
                        GAUtils.trackScreenName("Brand Directory Screen", activity)
                        (activity as SlidingPaneActivity).changeScreenContent(
                            BrandInfoFragment().apply {
                                // Set inside apply before the new instance is handed over, so
                                // onViewCreated on that instance already sees the folder and the
                                // nested flag.
                                displayedFolder = entry
                                hasChildren = true
                            },
                            true
                        )
                    }
                    else -> {
                        // Any other entry is cast to BaseObjects, and an entry of another type
                        // throws ClassCastException here.
                        Utils.showDirectoryNodeDetails(
                            activity as SlidingPaneActivity,
                            entry as BaseObjects,
                            null,
                            "Brand Directory"
                        )
                    }
                }
            }
            is BrandInfoItemStayCountDown -> {
                showLoadingProgressBar()
                // The hotel id is sent as a string. The result arrives in handleSuccess under
                // HOTEL_CHECK_IN.
                HotelManager.instance().checkInUser(
                    item.stayCountDownViewModel.hotelId.toString(),
                    BrandInfoFragmentResponseHandler(CallbackType.HOTEL_CHECK_IN)
                )
            }
        }
    }

    /** Span count of the grid layout. */
    private val numberOfRows: Int by lazy {
        // Lazy because resources can only be read once the fragment is attached. It is first read
        // in configureRecycleView.
        resources.getInteger(R.integer.home_welcome_tabs_number_of_rows)
    }

    /** Main list adapter. */
    val brandInfoAdapter = BrandInfoAdapter(clickListener = itemClickListener)

    /** Watches inner scrolling so the translucent bar changes background state. */
    private val recyclerViewScrollListener: RecyclerViewScrollListener by lazy {
        // One instance per fragment, created on the first root styleActionBar call. It is set up
        // again on every later resume.
        RecyclerViewScrollListener(this)
    }

    /**
     * Inflates the screen layout and returns a view instance.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keeps this instance, and with it displayedFolder and hasChildren, across configuration
        // changes.
        retainInstance = true
        return super.createFragmentView(R.layout.brand_info_fragment, inflater, container)
    }

    /**
     * Finishes activity wiring and sets up UI state.
     *
     * <p>Postconditions: back navigation arrow is displayed only on nested pages.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(hasChildren)
        configureRecycleView()
        // On a nested page this fills the grid at once. On a fresh root page displayedFolder is
        // still null, so the grid stays empty until the directory response arrives.
        updateDirectoryBrandInfoNodes(displayedFolder)
    }

    /**
     * Resumes screen refresh and action-bar setup.
     */
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the root page re-requests its data each time it returns to the
        // foreground.
        requestUpdatesAtStartup()
    }

    /**
     * Called when details pane closes to refresh content.
     */
    override fun detailsPaneClosed() {
        requestUpdatesAtStartup()
    }

    /** Loads server data and updates translucent app bar. */
    private fun requestUpdatesAtStartup() {
        requestDataForRootFolder()
        styleActionBar()
    }

    /** Applies translucent-app-bar style configuration for root/nested page. */
    private fun styleActionBar() {
        // Example: on the root page the title toolbar is GONE and the logo is VISIBLE. On a nested
        // page the title toolbar is VISIBLE and the logo is GONE.
        val isRootDirectoryFolder = !hasChildren
        val toolbarToShow = if (isRootDirectoryFolder) View.GONE else View.VISIBLE
        val appLogoToShow = if (isRootDirectoryFolder) View.VISIBLE else View.GONE

        mActionBarConfigurator.titleToolbar.visibility = toolbarToShow
        mActionBarConfigurator.setTitleOnLogoAppBar(displayedFolder?.title)
        val appIcon = mActionBarConfigurator.logoToolbar.findViewById<ImageView>(R.id.customLogoImageViewToolBar)
        appIcon.visibility = appLogoToShow

        if (isRootDirectoryFolder) {
            // Only the root page gets the scroll-driven toolbar transition, which depends on the
            // header image item.
            recyclerViewScrollListener.setup(
                mActionBarConfigurator.logoToolbar,
                requireView().findViewById(R.id.brand_info_recycler_view)
            )
        }
    }

    /**
     * Requests root folder and user data.
     *
     * <p>Postconditions: callbacks trigger UI update through response handler.
     */
    private fun requestDataForRootFolder() {
        // Nested pages never fetch and keep the folder passed in by their parent.
        if (hasChildren) {
            return
        }

        showLoadingProgressBar()
        // The two requests are independent. A USER_SHOW response that arrives before the directory
        // finds displayedFolder null and changes nothing, and the later directory response then
        // builds the items with the loaded user.
        BrandManager.requestDirectoryBrandInfo(BrandInfoFragmentResponseHandler(CallbackType.BRAND_DIRECTORY_INFO))
        UserManager.instance().loadUserFromWS(BrandInfoFragmentResponseHandler(CallbackType.USER_SHOW), null)
    }

    /** Configures the grid layout, adapter and item spacing. */
    private fun configureRecycleView() {
        val manager = GridLayoutManager(context, numberOfRows)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Looks up the item at the same position the grid asks about, so span sizes always
                // follow the adapter's current items.
                return brandInfoAdapter.items[position]
                    .viewHolderType.computeSpanSize(numberOfRows)
            }
        }

        requireView().findViewById<RecyclerView>(R.id.brand_info_recycler_view).apply {
            adapter = brandInfoAdapter
            layoutManager = manager
            // Spacing uses the same span count as the layout manager, so the gaps line up with the
            // columns.
            addItemDecoration(EqualSpaceItemDecoration(
                resources.getDimensionPixelSize(R.dimen.home_tabs_items_padding),
                numberOfRows
            ))
        }
    }

    /**
     * Converts the folder to view models and publishes them.
     */
    private fun updateDirectoryBrandInfoNodes(directoryFolder: DirectoryFolder?) {
        // A null folder leaves the adapter's current items untouched.
        directoryFolder?.let {
            val brandInfoNodes = mutableListOf<BrandInfoItem>()

            if (hasChildren) { // Child folder...
                brandInfoNodes.addAll(BrandInfoItemFactory().create(directoryFolder))
            } else { // Root folder...
                brandInfoNodes.addAll(
                    BrandInfoItemFactory().createRootBrandFolder(
                        directoryFolder,
                        BrandManager.brand,
                        UserManager.instance().user
                    )
                )
            }
            // Replaces the whole data set rather than merging with the previous items.
            brandInfoAdapter.updateDataSet(brandInfoNodes)
        }
    }

    /**
     * Handles callback responses for directory lookup, user refresh, and check-in actions.
     */
    private inner class BrandInfoFragmentResponseHandler(requestType: CallbackType) :
        BaseResponseHandler<BaseRestResponse>(requestType) {
        /**
         * Updates the data model and visual state for the requested callback type; always returns `false`.
         */
        override fun handleSuccess(response: BaseRestResponse): Boolean {
            // callbackType is the value passed to this handler's constructor, so each request gets
            // its own branch.
            when (callbackType) {
                CallbackType.BRAND_DIRECTORY_INFO -> {
                    val directoryFolderResponse = response as DirectoryRestResponse
                    displayedFolder = directoryFolderResponse.getDirectoryFolder()
                    updateDirectoryBrandInfoNodes(displayedFolder)
                }
                CallbackType.USER_SHOW -> updateDirectoryBrandInfoNodes(displayedFolder)
                CallbackType.HOTEL_CHECK_IN -> {
                    // After a successful check-in this activity is replaced by the navigation
                    // activity, which also closes this screen.
                    Utils.startClassActivity(activity, BaseNavigationActivity::class.java, false)
                    activity?.finish()
                }
                else -> {
                }
            }
            return false
        }
    }
}
