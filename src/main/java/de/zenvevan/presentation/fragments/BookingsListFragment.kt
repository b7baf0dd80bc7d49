package de.zenvevan.presentation.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView

import de.zenvevan.R
import de.zenvevan.data.booking.BookableContent
import de.zenvevan.data.booking.Booking
import de.zenvevan.data.booking.BookingsGroup
import de.zenvevan.managers.BookingsManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.presentation.components.adapters.BookingsListAdapter
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.BookingsListResponse
import de.zenvevan.utils.UtilsGUI

/**
 * This class represents the fragment for user's bookings.
 * It shows the bookings of one period.
 *
 */
class BookingsListFragment : DeepLinkingFragment<Booking<BookableContent>>(), ExpandableListView.OnChildClickListener, BookingDetailsFragment.OnBookingDetailsChangesListener {
    companion object {
        /**
         * An extra key for passing a callback type.
         */
        private const val EXTRA_BOOKING_CALLBACK_TYPE_KEY = "extra.booking.callback.type.key"

        /**
         * An extra key for passing a booking period.
         */
        private const val EXTRA_BOOKING_PERIOD_KEY = "extra.booking.period.key"

        /**
         * Creates new instance of [BookingsListFragment].
         * Stores callback type and period to the arguments of created fragment.
         *
         * @param bookingCallbackType the callback's type for received bookings.
         * @param bookingPeriod the period for which bookings should be received.
         * @return the new instance of [BookingsListFragment].
         */
        fun newInstance(bookingCallbackType: CallbackType, bookingPeriod: String): BookingsListFragment {
            val fragment = BookingsListFragment()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_BOOKING_CALLBACK_TYPE_KEY, bookingCallbackType)
            bundle.putString(EXTRA_BOOKING_PERIOD_KEY, bookingPeriod)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Represents the [ExpandableListView], which shows bookings.
     */
    private lateinit var mExpandableListView: ExpandableListView

    /**
     * Contains bookings groups for showing bookings.
     */
    internal var mBookingsGroups = ArrayList<BookingsGroup>()

    /**
     * An adapter that handles the list of bookings.
     */
    private lateinit var mBookingsListAdapter: BookingsListAdapter

    /**
     * Represents the [TextView] that shows the info message about empty bookings.
     */
    private lateinit var mEmptyBookingsTextView: TextView

    /**
     * Represents the callback type for received bookings.
     */
    private var mBookingsCallbackType = CallbackType.BOOKINGS_GET_UPCOMING

    /**
     * The period for which bookings should be received.
     */
    private var mBookingsPeriod: String = "future"

    /**
     * A flag which indicates if fragment is properly initialized.
     */
    private var isFragmentInitialized = false

    /**
     * Method is used for making fragment preparation before it is created.
     * Calls super method and handles the arguments passed for [BookingsListFragment].
     *
     * @param savedInstanceState a [Bundle] of previous instance of fragment if fragment is recreated after
     * being destroyed by system.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // handle arguments data.
        if (arguments != null) {
            // The cast throws if the callback type key is missing, so any arguments bundle must
            // carry it; newInstance always sets both keys. With no arguments at all, the upcoming
            // type and "future" period stay in place.
            mBookingsCallbackType = arguments?.getSerializable(EXTRA_BOOKING_CALLBACK_TYPE_KEY) as CallbackType
            // Throws if the period is missing, with the same rule as the callback type.
            mBookingsPeriod = arguments?.getString(EXTRA_BOOKING_PERIOD_KEY)!!
        }

        // Set only after the arguments are applied, so loadBookings never requests with the
        // default type or period in place of the passed ones.
        isFragmentInitialized = true
    }

    /**
     * Creates fragment view for showing bookings.
     * Calls super method, sets views to the fragment, creates and sets
     * the list adapter for bookings.
     *
     * @param inflater the inflater for inflating view resources.
     * @param container the parent container for current fragment.
     * @param savedInstanceState a [Bundle] of previous instance of fragment if fragment is recreated after
     * being destroyed by system.
     * @return View the fragment view for showing bookings.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = super.createFragmentView(R.layout.bookings_list_fragment, inflater, container)

        // initialize views.
        mExpandableListView = rootView.findViewById(R.id.bookingsExpandableListView)
        mEmptyBookingsTextView = rootView.findViewById(R.id.emptyBookingsTextView)

        // create adapter for bookings list.
        mBookingsListAdapter = BookingsListAdapter(activity as Context?)
        mExpandableListView.setAdapter(mBookingsListAdapter)
        mExpandableListView.setOnChildClickListener(this)

        return rootView
    }

    /**
     * Requests bookings, depending on the arguments passed to the fragment.
     */
    fun loadBookings() {
        // Before onCreate this does nothing; no request is sent and no progress bar is shown.
        if (isFragmentInitialized) {
            showLoadingProgressBar()
            BookingsManager.instance().requestBookingsForPeriod(BookingsResponseHandler(mBookingsCallbackType), mBookingsPeriod)
        }
    }

    /**
     * The response handler for received bookings.
     *
     * @constructor Creates new instance of [BookingsResponseHandler].
     * Stores request type for created handler.
     *
     * @param requestType the type of request.
     */
    private inner class BookingsResponseHandler(requestType: CallbackType) : BaseResponseHandler<BookingsListResponse>(requestType) {
        /**
         * Handles success response for getting bookings request.
         * Processes received bookings if the response matches the current callback type.
         *
         * @param response The response object that contains response result.
         * @return false.
         */
        override fun handleSuccess(response: BookingsListResponse): Boolean {
            // Only a response whose handler type equals the current callback type updates the
            // list; any other response is dropped.
            if (callbackType == mBookingsCallbackType) {
                // updateUI inserts an empty group into this same list, so the field also holds the
                // extra group afterwards. Each reload replaces the list, so the groups do not pile
                // up.
                mBookingsGroups = response.bookingsGroups
                updateUI(mBookingsGroups)
            }

            return false
        }
    }

    /**
     * Shows empty bookings info message if there are no bookings.
     *
     * @param showEmptyMessage A flag that indicates if we should show bookings info message.
     */
    private fun showEmptyBookingsInfoMessage(showEmptyMessage: Boolean) {
        // Exactly one of the message and the list is visible at a time.
        mEmptyBookingsTextView.visibility = if (showEmptyMessage) View.VISIBLE else View.GONE
        mExpandableListView.visibility = if (showEmptyMessage) View.GONE else View.VISIBLE
    }

    /**
     * Updates the UI with bookings data.
     */
    private fun updateUI(bookingsGroups: ArrayList<BookingsGroup>?) {
        // On null or empty data the adapter is not updated and deep linking is skipped, so the
        // adapter keeps its previous groups behind the hidden list.
        if (bookingsGroups == null || bookingsGroups.isEmpty()) {
            showEmptyBookingsInfoMessage(true)
            return
        }

        showEmptyBookingsInfoMessage(false)

        // an empty group is inserted before the first group that has a date.
        bookingsGroups.add(if (bookingsGroups[0].date != null) 0 else 1, BookingsGroup())

        // The inserted group goes first when the first group has a date, otherwise second. Groups
        // [A (no date), B] become [A, empty, B]; groups [A (dated), B] become [empty, A, B].
        mBookingsListAdapter.updateDataSet(bookingsGroups)
        // Expands only after the data set is replaced, so the new group count is used.
        UtilsGUI.expandAllItemsOnExpendableListView(mExpandableListView, mBookingsListAdapter)

        // Runs after the adapter is filled because searchDeepLinkedObject scans the adapter's
        // groups.
        handleDeepLinking(mBookingsCallbackType)
    }

    /**
     * Callback method to be invoked when a child in this expandable list has been clicked.
     * Calls method for showing details of clicked booking.
     *
     * @param parent The ExpandableListView where the click happened.
     * @param v The view within the expandable list/ListView that was clicked (this will be a view provided by the adapter)
     * @param groupPosition The group position that contains the child that was clicked.
     * @param childPosition The child position within the group for the child that was clicked.
     * @param id The row id of the child that was clicked.
     * @return false.
     */
    override fun onChildClick(parent: ExpandableListView, v: View, groupPosition: Int, childPosition: Int, id: Long): Boolean {
        // The cast assumes every adapter child is a Booking.
        val booking = mBookingsListAdapter.getChild(groupPosition, childPosition) as Booking<BookableContent>
        showBookingDetails(booking)
        return false
    }

    /**
     * Shows details for selected booking.
     * Creates [BookingDetailsFragment] and shows it in the right content of the activity.
     *
     * @param booking the [Booking] which details should be showed.
     */
    private fun showBookingDetails(booking: Booking<BookableContent>) {
        val fragment = BookingDetailsFragment.newInstance(booking)
        fragment.setGoogleAnalyticsCategoryPrefix("Bookings")
        // Registering this fragment makes any change reported by the details screen trigger a
        // reload.
        fragment.setBookingDetailsChangesListener(this)
        (activity as BaseNavigationActivity).changeRightContentIfExists(fragment, true)
    }

    /**
     * Handles booking details actions which have resulted in getting new bookings list.
     */
    override fun onBookingDetailsChanged() {
        // The reload uses the same callback type and period, so its response passes the type check
        // in the handler.
        loadBookings()
    }

    /**
     * Show details for objects which is deep linking.
     *
     * @param deepLinkObject the deep linking object. Should be not null.
     */
    override fun deepLinkingOnDetailsScreen(deepLinkObject: Booking<BookableContent>) {
        showBookingDetails(deepLinkObject)
    }

    /**
     * Search for object to be shown by deep linking in bookings list.
     *
     * @param objectId the id of the deep linking object.
     * @param objectClassName the name of the deep linking object class.
     * @return the object to be shown, if it is in the list, or null if not.
     */
    override fun searchDeepLinkedObject(objectId: String, objectClassName: String): Booking<BookableContent>? {
        // The group and booking indexes count the adapter's groups, including the inserted empty
        // one, and they are the positions used to select and scroll.
        for ((groupIndex, group) in mBookingsListAdapter.bookingsGroups.withIndex()) {
            for ((bookingIndex, booking) in group.bookings.withIndex()) {
                // Codes match ignoring case, and the first match in list order wins.
                if (booking.code.equals(objectId, ignoreCase = true)) {
                    UtilsGUI.selectAndScrollAtChildOnExpandableListView(mExpandableListView, groupIndex, bookingIndex, true)
                    return booking
                }
            }
        }

        return null
    }
}
