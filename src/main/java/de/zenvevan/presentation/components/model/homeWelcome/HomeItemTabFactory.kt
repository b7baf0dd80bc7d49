/*
 * Turns each home-screen tab kind into a newly built HomeItemTileTab bound to a
 * NavigationItemType. Callers pick a constant and pass a background color, which is copied
 * unchanged into the tab. Every constant fills in the same content color, plus its own icon and
 * label. Each call constructs a new tab object, so callers never share one instance.
 */
package de.zenvevan.presentation.components.model.homeWelcome

import de.zenvevan.R
import de.zenvevan.presentation.components.model.homeWelcome.items.tiles.HomeItemTileTab
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType

/**
 * Constant names do not always match their navigation type: DIRECTORY builds a DIRECTORIES tab and
 * FLOOR_PLAN_MAP builds a MAPS tab, so calling valueOf on one enum with the other's name throws.
 */
enum class HomeItemTabFactory {

    ACTIVITIES {
        override fun createTab(backgroundColor: Int): HomeItemTileTab =
            HomeItemTileTab(NavigationItemType.ACTIVITIES).apply {
                // The caller's value goes in as-is with no default, so every tab's background
                // depends entirely on the argument.
                colorBackgroundId = backgroundColor
                colorContentId = R.color.welcome_home_tab_content
                iconDrawableId = R.drawable.tab_activities_ic
                textId = R.string.tab_activities_key
            }
    },
    DIRECTORY {
        override fun createTab(backgroundColor: Int): HomeItemTileTab =
            HomeItemTileTab(NavigationItemType.DIRECTORIES).apply {
                colorBackgroundId = backgroundColor
                colorContentId = R.color.welcome_home_tab_content
                iconDrawableId = R.drawable.tab_directory_ic
                textId = R.string.tab_directory_key
            }
    },
    BOOKINGS {
        override fun createTab(backgroundColor: Int): HomeItemTileTab =
            HomeItemTileTab(NavigationItemType.BOOKINGS).apply {
                colorBackgroundId = backgroundColor
                colorContentId = R.color.welcome_home_tab_content
                iconDrawableId = R.drawable.tab_bookings_ic
                textId = R.string.tab_bookings
            }
    },
    CALL {
        override fun createTab(backgroundColor: Int): HomeItemTileTab =
            HomeItemTileTab(NavigationItemType.CALL).apply {
                colorBackgroundId = backgroundColor
                colorContentId = R.color.welcome_home_tab_content
                iconDrawableId = R.drawable.tab_call_ic
                textId = R.string.tab_call
            }
    },
    CONTACT {
        override fun createTab(backgroundColor: Int): HomeItemTileTab =
            HomeItemTileTab(NavigationItemType.CONTACT).apply {
                colorBackgroundId = backgroundColor
                colorContentId = R.color.welcome_home_tab_content
                // CONTACT reuses the call icon, so CONTACT and CALL tabs differ only in label and
                // navigation target.
                iconDrawableId = R.drawable.tab_call_ic
                textId = R.string.contact
            }
    },
    FLOOR_PLAN_MAP {
        override fun createTab(backgroundColor: Int): HomeItemTileTab =
            HomeItemTileTab(NavigationItemType.MAPS).apply {
                colorBackgroundId = backgroundColor
                colorContentId = R.color.welcome_home_tab_content
                iconDrawableId = R.drawable.tab_floorplan_ic
                textId = R.string.tab_maps
            }
    },
    OFFERS {
        override fun createTab(backgroundColor: Int): HomeItemTileTab =
            HomeItemTileTab(NavigationItemType.OFFERS).apply {
                colorBackgroundId = backgroundColor
                colorContentId = R.color.welcome_home_tab_content
                iconDrawableId = R.drawable.tab_offers_ic
                textId = R.string.tab_offers_key
            }
    },
    PINBOARD {
        override fun createTab(backgroundColor: Int): HomeItemTileTab =
            HomeItemTileTab(NavigationItemType.PINBOARD).apply {
                colorBackgroundId = backgroundColor
                colorContentId = R.color.welcome_home_tab_content
                iconDrawableId = R.drawable.tab_pinboard_ic
                textId = R.string.tab_pinboard
            }
    };

    /**
     * Because this is abstract, every new constant must supply its own createTab, and the compiler
     * rejects a constant without one.
     */
    abstract fun createTab(backgroundColor: Int): HomeItemTileTab
}
