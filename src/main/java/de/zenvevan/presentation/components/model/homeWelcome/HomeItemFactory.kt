/*
 * Builds the home screen items for a hotel and the view models for its daily list. create adds the
 * hotel header image first. It then appends tabs and tiles in a fixed order, each with a
 * visibility condition taken from hotel flags, custom options or BrandsConfig, and each given a
 * color from three tab backgrounds. The daily-list builders turn either activities or bookings
 * into HomeItemDailyViewModel entries. createDailyListViewModel wraps those entries with a title,
 * and with a show-all label and navigation target that match their source.
 */
package de.zenvevan.presentation.components.model.homeWelcome

import de.zenvevan.R
import de.zenvevan.data.Activity
import de.zenvevan.data.Hotel
import de.zenvevan.data.booking.BookableContent
import de.zenvevan.data.booking.Booking
import de.zenvevan.data.user.User
import de.zenvevan.extensions.models.append
import de.zenvevan.extensions.models.extractAssociatedElement
import de.zenvevan.presentation.components.adapters.HomeItem
import de.zenvevan.presentation.components.model.homeWelcome.items.HomeItemDailyListViewModel
import de.zenvevan.presentation.components.model.homeWelcome.items.HomeItemHotelImage
import de.zenvevan.presentation.components.views.HomeItemDailyViewModel
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType
import de.zenvevan.utils.ApplicationProvider
import de.zenvevan.utils.UserStayCountDownFormatter
import de.zenvevan.utils.UtilsDate
import de.zenvevan.utils.brandConfig.BrandsConfig
import de.zenvevan.utils.mediaServices.RadioStreamService

import org.joda.time.DateTime

class HomeItemFactory {

    fun create(hotel: Hotel, user: User?): ArrayList<HomeItem> {
        val list = arrayListOf<HomeItem>()

        // The header uses the single-argument append, with no condition. Its stay text is
        // formatted from the user together with the hotel slug.
        list.append(
            HomeItemHotelImage(
                hotel.icon?.twoToOne_L,
                hotel.title,
                hotel.isShowWeather,
                UserStayCountDownFormatter().formatUserStay(user, hotel.slug)
            )
        )

        val hotelTabColors = listOf(
            R.color.welcome_home_tab_background_1,
            R.color.welcome_home_tab_background_2,
            R.color.welcome_home_tab_background_3
        )
        // Offset taken once, after the header image has been added
        val size = list.size

        // extractAssociatedElement is passed the color list, the list as it stands at this call
        // and the fixed offset. The same pattern repeats for every tab and tile below.
        list.append(
            HomeItemTabFactory.ACTIVITIES.createTab(
                list.extractAssociatedElement(
                    hotelTabColors,
                    size
                )
            ), hotel.isShowActivities
        )
        list.append(
            HomeItemTileTypes.DoorLocksTile(
                list.extractAssociatedElement(
                    hotelTabColors,
                    size
                )
            ).createTile(),
            hotel.customOptions?.showDoorKey ?: false
        )
        list.append(
            HomeItemTileTypes.BuffetTile(
                list.extractAssociatedElement(
                    hotelTabColors,
                    size
                )
            ).createTile(),
            hotel.customOptions?.showBuffetApp ?: false
        )

        // The radio tile is only considered when the hotel has a radio stream. It is appended only
        // when that stream's URL is neither null nor empty. The current playing state is read from
        // RadioStreamService at build time.
        hotel.customOptions?.radioStream?.let {
            val hasUrl = !it.url.isNullOrEmpty()
            list.append(
                HomeItemTileTypes.AudioPlayer(
                    list.extractAssociatedElement(
                        hotelTabColors,
                        size
                    ), it, RadioStreamService.isRadioPlaying
                ).createTile(), hasUrl
            )
        }

        list.append(
            HomeItemTabFactory.DIRECTORY.createTab(
                list.extractAssociatedElement(
                    hotelTabColors,
                    size
                )
            ), hotel.isShowDirectory
        )
        list.append(
            HomeItemTabFactory.OFFERS.createTab(
                list.extractAssociatedElement(
                    hotelTabColors,
                    size
                )
            ), hotel.isShowOffers
        )
        list.append(
            HomeItemTabFactory.BOOKINGS.createTab(
                list.extractAssociatedElement(
                    hotelTabColors,
                    size
                )
            ), hotel.isShowBookings
        )

        // When the call area is shown, exactly one of CALL and CONTACT has a true condition. For
        // example, a null showOldContactPage gives false, so CALL is skipped and CONTACT is added.
        if (hotel.isShowCallArea) {
            val showOldContactSite = hotel.customOptions?.showOldContactPage ?: false
            list.append(
                HomeItemTabFactory.CALL.createTab(
                    list.extractAssociatedElement(
                        hotelTabColors,
                        size
                    )
                ), showOldContactSite
            )
            list.append(
                HomeItemTabFactory.CONTACT.createTab(
                    list.extractAssociatedElement(
                        hotelTabColors,
                        size
                    )
                ), !showOldContactSite
            )
        }

        list.append(
            HomeItemTabFactory.PINBOARD.createTab(
                list.extractAssociatedElement(
                    hotelTabColors,
                    size
                )
            ), hotel.isPinboardEnabled
        )

        // For SPORT clients the conventions tile needs internal interests and a check-in that is
        // not internal. For example, hasInternalInterests true with checkInIsInternal true gives
        // false. For every other client type the tile is shown unless the type is ANNOUNCE.
        val showConventions = hotel.hasInternalInterests && !hotel.checkInIsInternal
        list.append(
            HomeItemTileTypes.ConventionsTile(
                list.extractAssociatedElement(
                    hotelTabColors,
                    size
                )
            ).createTile(),
            if (BrandsConfig.sClientType == BrandsConfig.ClientType.SPORT) showConventions
            else BrandsConfig.sClientType != BrandsConfig.ClientType.ANNOUNCE
        )
        // The checkout tile's condition is true only when BrandsConfig has no venue id.
        list.append(
            HomeItemTileTypes.CheckoutTile(
                list.extractAssociatedElement(
                    hotelTabColors,
                    size
                )
            ).createTile(), !BrandsConfig.hasVenueId()
        )

        return list
    }

    /**
     * hasBookings sets both the show-all label and the navigation target, so the link's text and
     * its destination point at the same source.
     */
    fun createDailyListViewModel(
        items: ArrayList<HomeItemDailyViewModel>,
        hasBookings: Boolean
    ): HomeItemDailyListViewModel {
        val model = HomeItemDailyListViewModel()
        model.dailyList = items
        model.dailyListTitleResId = R.string.daily_list_title
        model.dailyListShowAllResId =
            if (hasBookings) R.string.daily_list_show_all_bookings else R.string.daily_list_show_all_activities
        model.navigationType = if (hasBookings) NavigationItemType.BOOKINGS else NavigationItemType.ACTIVITIES
        return model
    }

    /**
     * Each activity becomes one STARRED entry, in input order. An empty input gives an empty list.
     */
    fun createDailyListItemsOfActivities(activities: List<Activity>): ArrayList<HomeItemDailyViewModel> {
        val list = arrayListOf<HomeItemDailyViewModel>()
        activities.forEach { activity ->
            val model = HomeItemDailyViewModel(activity, activity.start ?: DateTime.now())
            model.placeName = activity.placeName ?: ""
            model.startDateFormatted = UtilsDate.formatMessageTime(activity, ApplicationProvider.context())
            model.type = HomeItemDailyViewModel.Type.STARRED
            model.title = activity.title
            model.hasConventionCode = activity.conventionCode != null
            list += model
        }
        return list
    }

    fun createDailyListItemsOfBookings(activities: List<Booking<BookableContent>>): ArrayList<HomeItemDailyViewModel> {
        val list = arrayListOf<HomeItemDailyViewModel>()
        activities.forEach { booking ->
            val startDate = booking.timeForDisplay ?: DateTime.now()
            val model = HomeItemDailyViewModel(booking, startDate)
            model.startDateFormatted = UtilsDate.formatStartTime(startDate)
            model.type = HomeItemDailyViewModel.Type.BOOKED
            // The title comes from the booked content rather than the booking itself. Each entry
            // is typed BOOKED.
            model.title = booking.bookable.title
            model.hasConventionCode = booking.conventionCode != null
            list += model
        }
        return list
    }
}
