/*
 * Builds the sections of the app's navigation menu for one hotel. When a resource flag is set and
 * the hotel has custom settings, a separate path builds a single section from those settings.
 * Otherwise a main section, titled with the hotel title, is filled from hotel flags, custom
 * options and the brand config, and an optional settings section follows. Each item either opens a
 * fragment class with an optional argument bundle or runs an action on the hosting activity. The
 * order of the add calls sets the order of entries in the menu.
 */
package de.zenvevan.presentation.components.views.navigation

import android.content.Context
import de.zenvevan.R
import de.zenvevan.data.Hotel
import de.zenvevan.data.customSettings.SettingItem
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.presentation.components.model.directory.DirectoryItemBrands
import de.zenvevan.presentation.components.model.directory.DirectoryItemDefault
import de.zenvevan.presentation.components.views.navigation.model.NavigationItem
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType
import de.zenvevan.presentation.components.views.navigation.model.NavigationSection
import de.zenvevan.presentation.fragments.ActivitiesFragment
import de.zenvevan.presentation.fragments.BookingsFragment
import de.zenvevan.presentation.fragments.CallFragment
import de.zenvevan.presentation.fragments.ContactFragment
import de.zenvevan.presentation.fragments.CustomWebBrowserFragment
import de.zenvevan.presentation.fragments.DirectoryFragment
import de.zenvevan.presentation.fragments.HomeScreenWithMainNavigationTabsFragment
import de.zenvevan.presentation.fragments.HomeScreenWithStartPageTagFragment
import de.zenvevan.presentation.fragments.HomeWelcomeHotelFragment
import de.zenvevan.presentation.fragments.OffersFragment
import de.zenvevan.presentation.fragments.PinboardFragment
import de.zenvevan.presentation.fragments.PreferencesFragment
import de.zenvevan.utils.brandConfig.BrandsConfig

/**
 * Holds no state, so one instance can build menus for any number of hotels.
 */
class NavigationItemsFactory() {
    // Creates the full list of items for the navigation bar
    fun getDefaultNavigationItemsForHotel(context: Context, checkedHotel: Hotel): ArrayList<NavigationSection> {
        val resources = context.resources
        // Both conditions must hold. With the flag on but customSettings null, the code falls
        // through to the default menu below.
        if (resources.getBoolean(R.bool.show_home_screen_with_main_navigation_tabs) && checkedHotel.customSettings != null) {
            return getNavigationWithCustomSettingsOfHotel(checkedHotel)
        }
        val navigationItems = ArrayList<NavigationSection>()
        val mainNavigationItems = ArrayList<NavigationItem>()
        val customOptions = checkedHotel.customOptions

        // This check and the next one are independent, so two HOME entries are added when both are
        // true, this one first.
        if (checkedHotel.isShowHomeScreen) {
            mainNavigationItems.add(NavigationItem.createItemWithFragmentWithoutSplitViewOnTablet(NavigationItemType.HOME, HomeWelcomeHotelFragment::class.java, null))
        }

        if (context.resources.getBoolean(R.bool.show_home_screen_with_start_page_tag)) {
            mainNavigationItems.add(NavigationItem.createItemWithFragment(NavigationItemType.HOME, HomeScreenWithStartPageTagFragment::class.java, null))
        }

        if (checkedHotel.isShowActivities) {
            mainNavigationItems.add(NavigationItem.createItemWithFragment(NavigationItemType.ACTIVITIES, ActivitiesFragment::class.java, null))
        }

        // A null customOptions is read as false through the elvis operator, so the door key,
        // buffet and old-contact-page options all stay off.
        if (customOptions?.showDoorKey ?: false) {
            // The cast runs only when the item is triggered, not while the list is built. A
            // context that is not a BaseNavigationActivity throws ClassCastException at that
            // moment.
            mainNavigationItems.add(NavigationItem.createItemWithAction(NavigationItemType.DOOR_KEY, R.color.navigation_menu_text) { (context as BaseNavigationActivity).doorLocksButtonClicked() })
        }
        if (customOptions?.showBuffetApp ?: false) {
            mainNavigationItems.add(NavigationItem.createItemWithAction(NavigationItemType.BUFFET, R.color.navigation_menu_text) { (context as BaseNavigationActivity).buffetButtonClicked() })
        }

        // DIRECTORIES and BRANDS open the same DirectoryFragment. Only the directory item passed
        // in the bundle tells them apart.
        if (checkedHotel.isShowDirectory) {
            mainNavigationItems.add(
                NavigationItem.createItemWithFragment(
                    NavigationItemType.DIRECTORIES,
                    DirectoryFragment::class.java,
                    DirectoryFragment.createBundle(DirectoryItemDefault())
                )
            )
        }
        if (checkedHotel.isShowBrands) {
            mainNavigationItems.add(
                NavigationItem.createItemWithFragment(
                    NavigationItemType.BRANDS,
                    DirectoryFragment::class.java,
                    DirectoryFragment.createBundle(DirectoryItemBrands())
                )
            )
        }

        if (checkedHotel.showOffers()) {
            mainNavigationItems.add(NavigationItem.createItemWithFragment(NavigationItemType.OFFERS, OffersFragment::class.java, null))
        }

        if (checkedHotel.isShowBookings) {
            mainNavigationItems.add(NavigationItem.createItemWithFragment(NavigationItemType.BOOKINGS, BookingsFragment::class.java, null))
        }
        if (checkedHotel.isPinboardEnabled) {
            mainNavigationItems.add(NavigationItem.createItemWithFragment(NavigationItemType.PINBOARD, PinboardFragment::class.java, null))
        }
        // On the TV special configuration the call area is dropped whatever the hotel flag says.
        // Otherwise showOldContactPage chooses between CallFragment and ContactFragment.
        if (checkedHotel.isShowCallArea && !BrandsConfig.isTVSpecialConfiguration) {
            if (customOptions?.showOldContactPage ?: false) {
                mainNavigationItems.add(NavigationItem.createItemWithFragment(NavigationItemType.CALL, CallFragment::class.java, null))
            }
            else {
                mainNavigationItems.add(NavigationItem.createItemWithFragment(NavigationItemType.CONTACT, ContactFragment::class.java, null))
            }
        }

        // For a SPORT client the hotel decides: hasInternalInterests true and checkInIsInternal
        // false give true, and any other pair gives false. For ANNOUNCE the result is false. Every
        // other client type gets true without looking at the hotel.
        val showStaySurveyButton =
            if (BrandsConfig.sClientType == BrandsConfig.ClientType.SPORT)
                checkedHotel.hasInternalInterests && !checkedHotel.checkInIsInternal
            else
                BrandsConfig.sClientType != BrandsConfig.ClientType.ANNOUNCE

        if (showStaySurveyButton) {
            mainNavigationItems.add(NavigationItem.createItemWithAction(NavigationItemType.CONVENTION, R.color.navigation_menu_text) { (context as BaseNavigationActivity).conventionButtonClicked() })
        }
        // The main section is added even when no flag produced an item, so the result always holds
        // at least this section.
        navigationItems.add(NavigationSection(checkedHotel.title, mainNavigationItems))
        val settingsNavigationItems = ArrayList<NavigationItem>()

        // The check-out action is offered only when the brand config has no venue id. It uses its
        // own text color, unlike the other actions.
        if (!BrandsConfig.hasVenueId()) {
            settingsNavigationItems.add(NavigationItem.createItemWithAction(NavigationItemType.CHECK_OUT, R.color.check_out_button) { (context as BaseNavigationActivity).checkOutButtonClicked() })
        }
        if (!resources.getBoolean(R.bool.hide_preferences_screen)) {
            settingsNavigationItems.add(NavigationItem.createItemWithFragment(NavigationItemType.PREFERENCES, PreferencesFragment::class.java, null))
        }

        // The settings section appears only when it has at least one item and the TV special
        // configuration is off. The default path therefore returns one or two sections.
        if (!settingsNavigationItems.isEmpty() && !BrandsConfig.isTVSpecialConfiguration) {
            navigationItems.add(NavigationSection(resources.getString(R.string.tab_options), settingsNavigationItems))
        }

        return navigationItems
    }

    /**
     * Builds a single section from the hotel's custom settings. The fixed HOME entry always comes
     * first, then optional entries in the order brands, directory, map, activities, Navvis,
     * approach.
     */
    private fun getNavigationWithCustomSettingsOfHotel(checkedHotel: Hotel): ArrayList<NavigationSection> {
        // Only called after the caller has checked that customSettings is not null. Any other
        // caller with a null value would get a NullPointerException here.
        val customSettings = checkedHotel.customSettings!!
        val mainNavigationItems = ArrayList<NavigationItem>()
        // This HOME entry uses the main-navigation-tabs home fragment instead of the welcome or
        // start-page fragments of the default path.
        mainNavigationItems.add(
            NavigationItem.createItemWithFragmentWithoutSplitViewOnTablet(
                NavigationItemType.HOME,
                HomeScreenWithMainNavigationTabsFragment::class.java,
                null
            )
        )
        if(customSettings.isShowBrands) {
            mainNavigationItems.add(
                NavigationItem.createItemWithFragment(
                    NavigationItemType.BRANDS,
                    DirectoryFragment::class.java,
                    DirectoryFragment.createBundle(DirectoryItemBrands())
                )
            )
        }
        if(customSettings.isShowDirectory) {
            mainNavigationItems.add(
                NavigationItem.createItemWithFragment(
                    NavigationItemType.DIRECTORIES,
                    DirectoryFragment::class.java,
                    DirectoryFragment.createBundle(DirectoryItemDefault())
                )
            )
        }
        // The map, Navvis and approach entries share one pattern. The SettingItem of the matching
        // type is fetched with getItem and turned into a web browser bundle. The entry is opened
        // without split view on tablets.
        if(customSettings.isShowMap) {
            val bundle = CustomWebBrowserFragment.createBundleCustomWebBrowserFragment(
                customSettings.getItem(
                    SettingItem.Type.MAP
                )
            )
            mainNavigationItems.add(
                NavigationItem.createItemWithFragmentWithoutSplitViewOnTablet(
                    NavigationItemType.MAPS,
                    CustomWebBrowserFragment::class.java,
                    bundle
                )
            )
        }
        if(customSettings.isShowActivities) {
            mainNavigationItems.add(
                NavigationItem.createItemWithFragment(
                    NavigationItemType.ACTIVITIES,
                    ActivitiesFragment::class.java,
                    null
                )
            )
        }
        if(customSettings.isShowNavvis) {
            val bundle = CustomWebBrowserFragment.createBundleCustomWebBrowserFragment(
                customSettings.getItem(
                    SettingItem.Type.NAVVIS
                )
            )
            mainNavigationItems.add(
                NavigationItem.createItemWithFragmentWithoutSplitViewOnTablet(
                    NavigationItemType.CUSTOM_SETTING_NAVVIS,
                    CustomWebBrowserFragment::class.java,
                    bundle
                )
            )
        }
        if(customSettings.isShowApproach) {
            val bundle = CustomWebBrowserFragment.createBundleCustomWebBrowserFragment(
                customSettings.getItem(
                    SettingItem.Type.APPROACH
                )
            )
            mainNavigationItems.add(
                NavigationItem.createItemWithFragmentWithoutSplitViewOnTablet(
                    NavigationItemType.CUSTOM_SETTINGS_APPROACH,
                    CustomWebBrowserFragment::class.java,
                    bundle
                )
            )
        }
        // This path adds no settings section, so check-out and preferences entries are never
        // offered here.
        return arrayListOf(NavigationSection(checkedHotel.title, mainNavigationItems))
    }
}
