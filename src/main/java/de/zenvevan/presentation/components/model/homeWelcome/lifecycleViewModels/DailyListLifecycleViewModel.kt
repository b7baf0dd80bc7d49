/*
 * Builds the home screen's daily list from today's favorite activities and valid bookings, and
 * publishes it through dailyListData. updateDailyList starts up to two loads, depending on the
 * hotel's flags. Each success handler stores its source in a field and rebuilds the list from both
 * fields, so the LiveData may be set twice, the first time with one source only. A rebuild caps
 * each source, sorts the merge by startDate and caps it again.
 */
package de.zenvevan.presentation.components.model.homeWelcome.lifecycleViewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.zenvevan.data.Activity
import de.zenvevan.data.Hotel
import de.zenvevan.data.booking.BookableContent
import de.zenvevan.data.booking.Booking
import de.zenvevan.extensions.createSafeSublist
import de.zenvevan.extensions.models.getValidBookingsForDailyList
import de.zenvevan.managers.ActivitiesManager
import de.zenvevan.managers.BookingsManager
import de.zenvevan.presentation.components.model.homeWelcome.HomeItemFactory
import de.zenvevan.presentation.components.model.homeWelcome.items.HomeItemDailyListViewModel
import de.zenvevan.presentation.components.views.HomeItemDailyViewModel
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallbackSimpleImpl
import de.zenvevan.services.database.managers.DBActivities
import de.zenvevan.services.webservice.response.ActivityRestResponse
import de.zenvevan.services.webservice.response.BookingsListResponse

class DailyListLifecycleViewModel : ViewModel() {
    companion object {
        /**
         * Applied per source and again to the merged list. For example, 3 favorites and 4 bookings
         * give 7 items sorted by start, of which the 4 earliest are kept.
         */
        private const val numberOfAllowedDailyItems = 4
    }

    val dailyListData = MutableLiveData<HomeItemDailyListViewModel>()

    /**
     * These hold the last result of each load across calls. A rebuild from one source reuses the
     * other's previous list, or an empty list if that source never loaded.
     */
    private var todayFavoriteActivitiesList: List<Activity> = listOf()
    private var todayBookings: List<Booking<BookableContent>> = listOf()

    /**
     * With both flags off nothing loads, and dailyListData keeps its previous value.
     */
    fun updateDailyList(hotel: Hotel) {
        if (hotel.isShowActivities) {
            ActivitiesManager.instance().loadActivities(DailyListActivitiesResponseHandler())
        }
        if (hotel.isShowBookings) {
            BookingsManager.instance().requestAllBookings(DailyListBookingsResponseHandler())
        }
    }

    private fun createLiveDataDailyList() {
        val sortedList: MutableList<HomeItemDailyViewModel> = mutableListOf()
        // Take x number of favorite activities maximum
        sortedList.addAll(HomeItemFactory().createDailyListItemsOfActivities(todayFavoriteActivitiesList.createSafeSublist(numberOfAllowedDailyItems)))
        // Take x number of booked activities maximum
        sortedList.addAll(HomeItemFactory().createDailyListItemsOfBookings(todayBookings.createSafeSublist(numberOfAllowedDailyItems)))

        if (sortedList.size > 1) {
            sortedList.sortWith(compareBy { it.startDate })
        }

        // Combined list of x elements from all activities/bookings
        val limitedList: ArrayList<HomeItemDailyViewModel> = ArrayList(sortedList.createSafeSublist(numberOfAllowedDailyItems))

        // Flag to determine if list contains any bookings
        val hasBookings = limitedList.firstOrNull {
            // Star projection because the type argument is erased at runtime. If the 4 kept items
            // are all activities, the flag is false even when bookings were loaded.
            it.viewModelObject is Booking<*>
        } != null

        val dailyListViewModel = HomeItemFactory().createDailyListViewModel(limitedList, hasBookings)
        dailyListData.value = dailyListViewModel
    }

    private inner class DailyListActivitiesResponseHandler : ResponseCallbackSimpleImpl<ActivityRestResponse>(CallbackType.ACTIVITIES_GET) {
        override fun onSuccess(response: ActivityRestResponse) {
            // The response body is not read; favorites come from DBActivities once the load
            // reports success.
            todayFavoriteActivitiesList = DBActivities().todayFavoriteActivities
            createLiveDataDailyList()
        }
    }

    private inner class DailyListBookingsResponseHandler : ResponseCallbackSimpleImpl<BookingsListResponse>(CallbackType.BOOKINGS_GET_ALL) {
        override fun onSuccess(response: BookingsListResponse) {
            todayBookings = response.bookingsGroups.getValidBookingsForDailyList()
            createLiveDataDailyList()
        }
    }

}
