/*
 * Lists the navigation destinations, and each one pairs a drawable icon with an override that
 * looks up its localised title. Titles are fetched from the application context through
 * ApplicationProvider on each call rather than stored, so they follow the resources in effect when
 * an item is built. NavigationItem copies both values in its factories and uses the title as its
 * identity. Two constants whose titles resolve to the same text would therefore produce equal
 * items with the same menu id.
 */
package de.zenvevan.presentation.components.views.navigation.model

import androidx.annotation.DrawableRes

import de.zenvevan.R
import de.zenvevan.utils.ApplicationProvider

/**
 * Icons are not unique: CALL and CONTACT share one drawable, as do PINBOARD and ACCOUNT, and
 * CUSTOM_SETTING_NAVVIS and BEACON.
 */
enum class NavigationItemType(@DrawableRes val iconResId: Int) {
    HOME(R.drawable.menu_home_ic) {
        override fun createTitleLocalised() = ApplicationProvider.context().getString(R.string.tab_start)
    },
    ACTIVITIES(R.drawable.menu_activities_ic) {
        override fun createTitleLocalised() = ApplicationProvider.context().getString(R.string.tab_activities_key)
    },
    DIRECTORIES(R.drawable.menu_directory_ic) {
        override fun createTitleLocalised() = ApplicationProvider.context().getString(R.string.tab_directory_key)
    },
    BRANDS(R.drawable.menu_brands_ic) {
        override fun createTitleLocalised() = ApplicationProvider.context().getString(R.string.tab_brands)
    },
    MAPS(R.drawable.menu_floorplan_ic) {
        override fun createTitleLocalised() = ApplicationProvider.context().getString(R.string.tab_maps)
    },
    OFFERS(R.drawable.menu_offers_ic) {
        override fun createTitleLocalised() = ApplicationProvider.context().getString(R.string.tab_offers_key)
    },
    PINBOARD(R.drawable.menu_pinboard_ic) {
        override fun createTitleLocalised() = ApplicationProvider.context().getString(R.string.tab_pinboard)
    },
    CALL(R.drawable.menu_call_ic) {
        override fun createTitleLocalised() = ApplicationProvider.context().getString(R.string.tab_call)
    },
    CONTACT(R.drawable.menu_call_ic) {
        override fun createTitleLocalised() = ApplicationProvider.context().getString(R.string.contact)
    },
    PREFERENCES(R.drawable.menu_preferences_ic) {
        override fun createTitleLocalised() = ApplicationProvider.context().getString(R.string.tab_preferences)
    },
    CHECK_OUT(R.drawable.menu_checkout_ic) {
        override fun createTitleLocalised() = ApplicationProvider.context().getString(R.string.change_hotel_key)
    },
    CUSTOM_SETTING_NAVVIS(R.drawable.menu_navvis_ic) {
        override fun createTitleLocalised() = ApplicationProvider.context().getString(R.string.tab_digital)
    },
    CUSTOM_SETTINGS_APPROACH(R.drawable.menu_approach_ic) {
        override fun createTitleLocalised() = ApplicationProvider.context().getString(R.string.tab_directions)
    },
    BOOKINGS(R.drawable.ic_book) {
        override fun createTitleLocalised() = ApplicationProvider.context().getString(R.string.tab_bookings)
    },
    ACCOUNT(R.drawable.menu_pinboard_ic) {
        override fun createTitleLocalised() = ApplicationProvider.context().getString(R.string.account)
    },
    BEACON(R.drawable.menu_navvis_ic) {
        override fun createTitleLocalised(): String = ApplicationProvider.context().getString(R.string.tab_beacons)
    },
    DOOR_KEY(R.drawable.menu_door_lock_ic) {
        override fun createTitleLocalised() = ApplicationProvider.context().getString(R.string.tab_door_key)
    },
    BUFFET(R.drawable.ic_restaurant_menu) {
        override fun createTitleLocalised() = ApplicationProvider.context().getString(R.string.buffet_app_tile_name)
    },
    CONVENTION(R.drawable.menu_conventions_ic) {
        override fun createTitleLocalised(): String {
            return ApplicationProvider.context().getString(R.string.prefs_conventions_key)
        }
    };

    /**
     * Every constant overrides this, and each override needs ApplicationProvider.context() to be
     * available at the time of the call.
     */
    abstract fun createTitleLocalised(): String

    companion object {
        /**
         * Looks up a constant by its exact, case-sensitive name. For example, "HOME" gives HOME,
         * while "home" or any unknown name makes valueOf throw IllegalArgumentException.
         */
        fun createByName(name: String): NavigationItemType {
            return valueOf(name)
        }
    }
}
