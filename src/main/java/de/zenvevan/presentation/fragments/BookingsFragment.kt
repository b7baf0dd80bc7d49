/*
 * Shows bookings in three tabs (upcoming, cancelled and past), each a BookingsListFragment inside
 * a ViewPager linked to a TabLayout. The active tab index is written into the host activity's
 * intent on pause and read back on resume, which then rebuilds the pager wiring. Selecting a tab
 * clears the BookingsManager cache and loads that tab's bookings after a short delay on the main
 * thread. A deep-link filter in performAction picks the tab to open.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.tabs.TabLayout

import de.zenvevan.R
import de.zenvevan.managers.BookingsManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.presentation.components.adapters.BookingsViewPagerAdapter
import de.zenvevan.presentation.components.interfaces.FragmentBackHandlerInterface
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.utils.GAUtils

import kotlinx.android.synthetic.main.bookings_fragment.*

class BookingsFragment : GenericDeepLinkingFragment(), FragmentBackHandlerInterface {

    //region ==================== Properties ====================

    var adapter: BookingsViewPagerAdapter? = null
    // The values 0, 1 and 2 mean upcoming, cancelled and past, matching the order in which
    // updateUI adds the fragments.
    var activeTabIndex = 0

    //endregion

    //region ==================== Lifecycle ====================

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.createFragmentView(R.layout.bookings_fragment, inflater, container)
    }

    private fun updateUI(activeTab: Int) {
        // The adapter and its three list fragments are created once; later resumes reuse them.
        if (adapter == null) {
            adapter = BookingsViewPagerAdapter(childFragmentManager)
            adapter?.addFragment(
                    BookingsListFragment.newInstance(CallbackType.BOOKINGS_GET_UPCOMING, BOOKING_FUTURE),
                    getString(R.string.upcoming_bookings))
            adapter?.addFragment(
                    BookingsListFragment.newInstance(CallbackType.BOOKINGS_GET_CANCELLED, BOOKING_CANCELLED),
                    getString(R.string.cancelled_bookings))
            adapter?.addFragment(
                    BookingsListFragment.newInstance(CallbackType.BOOKINGS_GET_PAST, BOOKING_PAST),
                    getString(R.string.past_bookings))
        }
        bookingsViewPager.adapter = adapter
        // Old listeners are cleared before new ones are added, so repeated onResume calls do not
        // stack duplicate tab and page listeners.
        bookingsViewPager.clearOnPageChangeListeners()
        bookingsTabs.clearOnTabSelectedListeners()
        bookingsTabs.setupWithViewPager(bookingsViewPager)

        bookingsViewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(bookingsTabs))
        bookingsTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                BookingsManager.instance().clearCache()
                activeTabIndex = tab.position
                loadDataForTab()
            }

        })

        // false switches to the saved tab without the page animation.
        bookingsViewPager.setCurrentItem(activeTab, false)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Child list fragments are removed before super saves state, so they are not restored from
        // the saved fragment state. commitAllowingStateLoss does not throw if state has already
        // been saved.
        for (fragment in fragmentManager.fragments) {
            if (fragment is BookingsListFragment) {
                fragmentTransaction.remove(fragment)
            }
        }
        fragmentTransaction.commitAllowingStateLoss()
        super.onSaveInstanceState(outState)
    }

    //endregion

    //region ==================== State data ====================

    companion object {
        const val ACTIVE_BOOKING_TAB = "active.booking.tab"

        const val BOOKING_FUTURE = "future"
        const val BOOKING_CANCELLED = "cancelled"
        const val BOOKING_PAST = "past"
    }

    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GAUtils.trackScreenName("Bookings List Screen", activity)
    }

    override fun onPause() {
        super.onPause()

        BookingsManager.instance().clearCache()
        // Stores the tab in the host intent so that the next onResume reads it back.
        activity?.intent?.putExtra(ACTIVE_BOOKING_TAB, activeTabIndex)
    }

    override fun onResume() {
        super.onResume()

        // getInt returns 0 for a missing key, and ?: 0 covers a null activity, intent or extras,
        // so a first visit opens upcoming.
        activeTabIndex = activity?.intent?.extras?.getInt(ACTIVE_BOOKING_TAB) ?: 0
        updateUI(activeTabIndex)
        handleDeepLinking()
    }

    override fun performAction() {
        filter?.let {
            // Maps "cancelled" to 1 and "past" to 2; "future" or any other value gives 0, and a
            // null filter keeps the current tab.
            activeTabIndex = when (it) {
                BOOKING_CANCELLED -> 1
                BOOKING_PAST -> 2
                else -> 0
            }
        }

        bookingsViewPager.setCurrentItem(activeTabIndex, true)
        loadDataForTab()
    }

    //region ==================== Back press ====================

    override fun couldHandleOnBackPressed(): Boolean {
        (activity as BaseNavigationActivity).backPressedFromFragment()
        // Always reports the back press as handled after passing it to the host activity.
        return true
    }

    //endregion

    private fun loadDataForTab() {
        // Loads 50 ms later on the main looper. The cast expects the adapter's item at
        // activeTabIndex to be a BookingsListFragment.
        Handler(Looper.getMainLooper()).postDelayed({
            val tempFragment: BookingsListFragment = adapter?.getItem(activeTabIndex) as BookingsListFragment
            tempFragment.loadBookings()
        }, 50)

    }


}
