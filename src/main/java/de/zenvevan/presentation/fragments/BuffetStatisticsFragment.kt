/*
 * Hosts a two-tab pager of winner lists, one tab for "current" and one for "upcoming". Each page
 * is a BuffetStatisticsListFragment built with the same callback type and its own statistics type.
 * activeTabIndex records the selected tab, is restored from saved state, and picks which page's
 * loadBookings runs after a 50 ms main-thread delay. Selecting a tab and pausing both clear the
 * BookingsManager cache. Before state is saved, child BookingsListFragment instances are removed.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.navigation.findNavController
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import de.zenvevan.R
import de.zenvevan.managers.BookingsManager
import de.zenvevan.presentation.components.adapters.BookingsViewPagerAdapter
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.services.callbacks.CallbackType

class BuffetStatisticsFragment : BaseFragment() {

    /**
     * Created only while null, so when this fragment instance gets a new view it reuses the same
     * adapter and page fragments.
     */
    var adapter: BookingsViewPagerAdapter? = null
    /**
     * Follows the order pages are added: 0 is the current list, 1 the upcoming list.
     */
    var activeTabIndex: Int = 0


    companion object {

        /**
         * Passed to each page as its statistics type; also the default a page falls back to.
         */
        const val BUFFET_CURRENT: String = "current"
        const val BUFFET_UPCOMING: String = "upcoming"
        const val BUFFET_ACTIVE_TAB = "buffet.active.tab"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return super.createFragmentView(R.layout.buffet_statistics_tab_layout, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // getInt yields 0 when the key is absent, which selects the first tab.
        if (savedInstanceState != null) {
            activeTabIndex = savedInstanceState.getInt(BUFFET_ACTIVE_TAB)

        }

        if (adapter == null) {

            adapter = BookingsViewPagerAdapter(childFragmentManager)

            adapter?.addFragment(
                BuffetStatisticsListFragment.newInstance(
                    CallbackType.BUFFET_GET_STATISTICS,
                    BUFFET_CURRENT
                ), resources.getString(R.string.buffet_app_current_winner_list)
            )

            adapter?.addFragment(
                BuffetStatisticsListFragment.newInstance(
                    CallbackType.BUFFET_GET_STATISTICS,
                    BUFFET_UPCOMING
                ), resources.getString(R.string.buffet_app_upcoming_winner_list)
            )
        }

        requireView().findViewById<ViewPager>(R.id.buffetViewPager).adapter = adapter

        requireView().findViewById<TabLayout>(R.id.buffetTabs).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.buffetViewPager))

        requireView().findViewById<ViewPager>(R.id.buffetViewPager).addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(requireView().findViewById<TabLayout>(R.id.buffetTabs)))

        requireView().findViewById<TabLayout>(R.id.buffetTabs).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            // Reselecting the current tab does nothing; only a change of tab clears the cache and
            // triggers a load.
            override fun onTabSelected(tab: TabLayout.Tab) {

                BookingsManager.instance().clearCache()
                activeTabIndex = tab.position
                loadDataForTab()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // The listener is added after setupWithViewPager, so any selection made during setup never
        // reaches it; this call loads the initial tab.
        loadDataForTab()

        requireView().findViewById<CustomFontTextView>(R.id.screenNameTextView).text = resources.getString(R.string.buffet_app_start_screen_winner_button)

        setNavigationItems()
    }

    override fun onSaveInstanceState(outState: Bundle) {

        // The removal is committed before super.onSaveInstanceState, so those children are not
        // part of the saved fragment state; commitAllowingStateLoss is used because state saving
        // is already under way.
        val ft = childFragmentManager.beginTransaction()

        for (fragment in childFragmentManager.fragments) {
            if (fragment is BookingsListFragment) {
                ft.remove(fragment)
            }
        }
        ft.commitAllowingStateLoss()

        // Read back in onViewCreated to reload the same tab after recreation.
        outState.putInt(BUFFET_ACTIVE_TAB, activeTabIndex)

        super.onSaveInstanceState(outState)
    }

    override fun onPause() {

        BookingsManager.instance().clearCache()

        super.onPause()
    }

    private fun setNavigationItems() {

        requireView().findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            // Disabling the button on the first tap stops a second tap from issuing the navigation
            // again.
            requireView().findViewById<ImageView>(R.id.closeButton).isEnabled = false
            it.findNavController().navigate(R.id.action_winnersFragment_to_introFragment)
        }
    }

    private fun loadDataForTab() {

        // The fetch is deferred by 50 ms on the main looper. The cast throws if adapter is null; a
        // page whose onCreate has not run yet ignores the call.
        Handler(Looper.getMainLooper()).postDelayed({

            val fragment = adapter?.getItem(activeTabIndex) as BuffetStatisticsListFragment
            fragment.loadBookings()

        }, 50)
    }
}
