/*
 * Drives the navigation drawer. setUp binds the drawer layout, the navigation view, the account
 * header and the toolbar toggle from the activity. It must run before any other method, because
 * those fields are lateinit and reading them earlier throws. mSectionItems is the single source of
 * truth: updateNavigationItems rebuilds the menu from it, and every lookup by id, type or name
 * searches it. Every selection path ends in itemSelected, which records the item, notifies the
 * listener and checks the menu entry. A hotel change rebuilds the menu only when the new item set
 * differs from the current one.
 */
package de.zenvevan.presentation.components.views.navigation

import android.app.Activity
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.github.johnpersano.supertoasts.SuperActivityToast
import com.google.android.material.navigation.NavigationView
import de.zenvevan.R
import de.zenvevan.data.Hotel
import de.zenvevan.extensions.models.getFirstItemEnabled
import de.zenvevan.extensions.models.getNavigationItemById
import de.zenvevan.extensions.models.getNavigationItemByNavigationType
import de.zenvevan.managers.HotelManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.presentation.components.views.navigation.model.NavigationItem
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType
import de.zenvevan.presentation.components.views.navigation.model.NavigationSection
import de.zenvevan.utils.MainMenuUtility

class ApplicationNavigationImpl(var listener: NavigationCallbacks)
    : ApplicationNavigation, NavigationView.OnNavigationItemSelectedListener {

    private lateinit var mNavigationView: NavigationView
    private lateinit var mNavigationHeaderAccount: NavigationAccountHeaderView

    /**
     * Last item passed through itemSelected, or null until the first selection;
     * getCheckedNavigationItemType reads it.
     */
    private var mCheckedNavigationItem: NavigationItem? = null
    /**
     * Sections currently shown in the menu; replaced as a whole by updateNavigationItems and
     * searched by every navigation lookup.
     */
    private var mSectionItems = arrayListOf<NavigationSection>()

    private lateinit var mDrawerToggle: ActionBarDrawerToggle
    private lateinit var mDrawerLayout: DrawerLayout
    private lateinit var mActivity: Activity

    fun setUp(toolbar: Toolbar, activity: Activity) {
        mActivity = activity

        mDrawerLayout = activity.findViewById(R.id.drawer_layout) as DrawerLayout
        mNavigationView = activity.findViewById(R.id.nav_view) as NavigationView
        // The header at index 0 must be a NavigationAccountHeaderView, or this cast throws.
        mNavigationHeaderAccount = mNavigationView.getHeaderView(0) as NavigationAccountHeaderView

        // Clearing the tint list lets menu icons keep their own colours instead of a shared tint.
        mNavigationView.itemIconTintList = null
        mNavigationView.itemTextColor = null

        mDrawerToggle = object : ActionBarDrawerToggle(activity, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {

            /**
             * Called when a drawer has settled in a completely open state.
             */
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                // Dismisses any showing super toasts each time the drawer settles fully open.
                SuperActivityToast.cancelAllSuperActivityToasts()
            }
        }

        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START)
        mDrawerLayout.addDrawerListener(mDrawerToggle)

        // The sync is posted to the view's queue so the toggle indicator is updated only after the
        // pending layout work has run.
        mDrawerLayout.post {
            mDrawerToggle.syncState()
        }

        //initial configuration
        val checkedHotel = HotelManager.instance().checkedHotel

        // With no checked hotel the menu stays empty and no selection listener is attached, so
        // drawer taps are never forwarded.
        checkedHotel?.let {
            val navigationItems = NavigationItemsFactory().getDefaultNavigationItemsForHotel(mActivity, it)
            updateNavigationItems(navigationItems)

            mNavigationView.setNavigationItemSelectedListener(this)
        }
    }

    /**
     * Closing and opening are posted with a DELAY_DRAWER (100 ms) delay rather than run at once;
     * both act on the START drawer.
     */
    fun closeDrawer() {
        mDrawerLayout.postDelayed({
            mDrawerLayout.closeDrawer(Gravity.START)
        }, DELAY_DRAWER.toLong())
    }

    fun openDrawer() {
        mDrawerLayout.postDelayed({
            mDrawerLayout.openDrawer(Gravity.START)
        }, DELAY_DRAWER.toLong())
    }

    /**
     * Returns true when the toggle consumed the home button press, which then opens or closes the
     * drawer.
     */
    fun onHomeMenuSelected(item: MenuItem): Boolean = mDrawerToggle.onOptionsItemSelected(item)

    /**
     * When the up button is enabled, the drawer indicator is hidden, and the reverse; syncState
     * redraws the toggle after the change.
     */
    fun displayHomeUp(actionBar: ActionBar, enableUpButton: Boolean) {
        actionBar.setHomeButtonEnabled(true)
        actionBar.setDisplayHomeAsUpEnabled(enableUpButton)
        mDrawerToggle.isDrawerIndicatorEnabled = !enableUpButton
        mDrawerToggle.syncState()
    }

    /**
     * Keeps the list by reference and clears the whole menu before rebuilding it, so each call
     * fully replaces the previous items. Each section creates its own sub-menu, and its items are
     * added to that sub-menu in list order.
     */
    override fun updateNavigationItems(items: ArrayList<NavigationSection>) {
        mSectionItems = items

        val menu = mNavigationView.menu

        //reset menu by removing all groups
        val context = mNavigationView.context

        menu.clear()

        //add new items
        mSectionItems.forEach {
            val subMenu = it.createSubMenu(context, menu)

            it.mNavigationItems.forEach {
                it.addMenuItem(context, subMenu)
            }
        }
    }

    /**
     * The order is: store the item, notify the listener, then mark the menu entry as checked by
     * the item's id.
     */
    override fun itemSelected(navigationItem: NavigationItem) {
        mCheckedNavigationItem = navigationItem
        listener.onNavigationItemSelected(navigationItem)
        mNavigationView.setCheckedItem(navigationItem.id)
    }

    /**
     * Returning false for an id that is not found in mSectionItems leaves the tapped entry
     * unhandled and unselected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        val navigationItem = mSectionItems.getNavigationItemById(itemId)
        return if (navigationItem != null) {
            itemSelected(navigationItem)
            true
        } else false
    }

    /**
     * Does nothing when no enabled item exists.
     */
    fun navigateToFirstItem() {
        val firstItem = mSectionItems.getFirstItemEnabled()
        firstItem?.let {
            itemSelected(it)
        }
    }

    /**
     * Selects the first enabled item only if its type is HOME; otherwise the current selection is
     * kept.
     */
    fun navigateToStartIfPossible() {
        val firstItem = mSectionItems.getFirstItemEnabled()
        firstItem?.let {
            if (it.navigationItemType === NavigationItemType.HOME) {
                itemSelected(it)
            }
        }
    }

    /**
     * Has three outcomes. A matching item is selected and true is returned. The DOOR_KEY name
     * selects the first item, starts the door locks activity and also returns true. Any other name
     * falls back to the first item and returns false. The DOOR_KEY branch requires mActivity to be
     * a BaseNavigationActivity.
     */
    fun navigateToItemByNavigationTypeNameIfPossible(name: String): Boolean {
        val navigationItemType = NavigationItemType.createByName(name)
        val navigationItem = mSectionItems.getNavigationItemByNavigationType(navigationItemType)

        return if (navigationItem != null) {
            itemSelected(navigationItem)
            true
        } else if (MainMenuUtility.TAB_TYPE.DOOR_KEY.typeName == name) {
            navigateToFirstItem()
            (mActivity as BaseNavigationActivity).startDoorLocksActivityWithUToken()
            true
        } else {
            navigateToFirstItem()
            false
        }
    }

    fun navigateToItemByType(navigationItemType: NavigationItemType) {
        val navigationItem = mSectionItems.getNavigationItemByNavigationType(navigationItemType)
        navigationItem?.let {
            itemSelected(it)
        }
    }

    /**
     * Flattens both section lists into items and compares them as sets. For example, 5 current and
     * 5 new items with 5 in common returns false and leaves the menu alone. 5 current and 6 new
     * items give max 6 against 5 in common, so the menu is rebuilt and the first item is selected.
     * Because intersect returns a set, duplicate items count only once.
     */
    fun shouldInvalidateNavigationForHotel(checkedHotel: Hotel): Boolean {
        val newItems = NavigationItemsFactory().getDefaultNavigationItemsForHotel(mActivity, checkedHotel)

        val newNavigationItems = arrayListOf<NavigationItem>()

        newItems.forEach {
            newNavigationItems.addAll(it.mNavigationItems)
        }

        val currentNavigationsItems = arrayListOf<NavigationItem>()

        mSectionItems.forEach {
            currentNavigationsItems.addAll(it.mNavigationItems)
        }

        val commonStyles = newNavigationItems.intersect(currentNavigationsItems)
        val max = Math.max(newNavigationItems.size, currentNavigationsItems.size)

        if (commonStyles.size == max) {
            return false
        } else {
            updateNavigationItems(newItems)
            navigateToFirstItem()

            return true
        }
    }

    fun updateHeaderView() = mNavigationHeaderAccount.updateUI()

    fun getCheckedNavigationItemType(): NavigationItemType? = mCheckedNavigationItem?.navigationItemType

    /**
     * Implemented by the owner of this class to react to every selection routed through
     * itemSelected.
     */
    interface NavigationCallbacks {
        fun onNavigationItemSelected(navigationItem: NavigationItem)
    }

    companion object {
        private const val DELAY_DRAWER = 100
    }
}
