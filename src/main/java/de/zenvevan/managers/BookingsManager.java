/*
 * Sends booking requests through WSBookings and keeps, for each callback type, the booking groups
 * last received. List requests answer at once from memory when groups are stored, then again when
 * the web service replies. When the request status listener fires, the Volley cache is read only
 * if memory is empty for that type. Creating and cancelling a booking schedule or cancel its local
 * reminder. clearCache empties the map and the Volley entries for all five booking keys.
 */
package de.zenvevan.managers;

import de.zenvevan.data.booking.BookableContent;
import de.zenvevan.data.booking.Booking;
import de.zenvevan.data.booking.BookingsGroup;
import de.zenvevan.data.booking.Field;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.callbacks.ResponseCallback;
import de.zenvevan.services.callbacks.RestCallback;
import de.zenvevan.services.webservice.managers.WSBookings;
import de.zenvevan.services.webservice.response.BookingResponse;
import de.zenvevan.services.webservice.response.BookingsListResponse;
import de.zenvevan.services.webservice.volley.VolleyManager;
import de.zenvevan.utils.Utils;
import de.zenvevan.utils.localNotifications.custom.BookingsLocalNotificationsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BookingsManager extends BaseManager {

  /**
   * Created on the first instance() call; the constructor is private.
   */
  public static BookingsManager sInstance;

  /**
   * The groups last received for each callback type, so that a period request never answers with
   * another period's bookings.
   */
  private final Map<CallbackType, ArrayList<BookingsGroup>> bookingsGroups = Collections.synchronizedMap(new HashMap<>());

  private BookingsManager() {
  }

  public static BookingsManager instance() {
    if (sInstance == null) {
      sInstance = new BookingsManager();
    }
    return sInstance;
  }

  //NOT CACHEABLE METHODS

  public void requestCancelBooking(Booking<BookableContent> booking, ResponseCallback<BookingResponse> callback) {
    // The booking is cancelled by its code. The reminder is cancelled for the booking returned in
    // the response, not for the argument.
    WSBookings wsBookings = new WSBookings();
    wsBookings.setRequestProcessor((BookingResponse response) -> {
      BookingsLocalNotificationsManager.INSTANCE.cancelNotification(response.getBooking());
    });
    wsBookings.requestCancelBooking(booking.getCode(), new RestCallback<>(callback));
  }

  public void requestCreateBooking(long bookableContentId, HashMap<String, String> params, ResponseCallback<BookingResponse> callback) {
    // params go to the web service unchanged. On success a reminder is scheduled for the booking
    // returned.
    WSBookings wsBookings = new WSBookings();
    wsBookings.setRequestProcessor((BookingResponse response) -> {
      BookingsLocalNotificationsManager.INSTANCE.scheduleNotification(response.getBooking());
    });
    wsBookings.requestCreateBooking(bookableContentId, params, new RestCallback<>(callback));
  }

  //CACHEABLE METHODS

  public void requestNewBooking(BookableContent bookable, Field field, ResponseCallback<BookingResponse> callback) {
    WSBookings wsBookings = new WSBookings();
    // When the status listener fires, the response is read from the Volley cache under the
    // callback's type and posted to the UI thread.
    wsBookings.setRequestStatusListener(() -> {
      final BookingResponse cache = VolleyManager.instance().getCache(callback.getCallbackType(), BookingResponse.class);
      //delivers the cached response on the UI thread
      Utils.runOnUIThread(()-> callback.onSuccess(cache));
    });
    wsBookings.requestNewBooking(bookable, field, new RestCallback<>(callback));
  }

  public void requestAllBookings(ResponseCallback<BookingsListResponse> callback) {
    WSBookings wsBookings = new WSBookings();
    wsBookings.setRequestStatusListener(() -> {
      handleBookingsRequestNotModified(callback);
    });
    wsBookings.setRequestProcessor((BookingsListResponse response) -> {
      // The groups are stored under the callback's type, so the next request of that type can
      // answer from memory at once.
      bookingsGroups.put(callback.getCallbackType(), response.getBookingsGroups());
      BookingsLocalNotificationsManager.INSTANCE.scheduleBookingsNotifications(response.getBookingsGroups());
    });
    wsBookings.requestAllBookings(new RestCallback<>(callback));
    // Runs right after the request is issued. If groups are in memory, the callback gets them
    // immediately on the calling thread and may be called again when the web reply arrives.
    deliverBookingsResponseIfExists(callback);
  }

  public void requestBookingsForPeriod(ResponseCallback<BookingsListResponse> callback, String periodUrl) {
    WSBookings wsBookings = new WSBookings();
    wsBookings.setRequestStatusListener(() -> {
      handleBookingsRequestNotModified(callback);
    });
    wsBookings.setRequestProcessor((BookingsListResponse response) -> {
      // Each period type has its own map entry, so upcoming, past and cancelled groups never
      // overwrite each other.
      bookingsGroups.put(callback.getCallbackType(), response.getBookingsGroups());
      // Past or cancelled bookings would cancel the reminders of the upcoming ones.
      if (callback.getCallbackType() == CallbackType.BOOKINGS_GET_UPCOMING) {
        BookingsLocalNotificationsManager.INSTANCE.scheduleBookingsNotifications(response.getBookingsGroups());
      }
    });
    wsBookings.requestPeriodBookings(new RestCallback<>(callback), periodUrl);
    deliverBookingsResponseIfExists(callback);
  }

  /**
   * The Volley cache is read only when nothing is in memory for the callback's type. Otherwise
   * deliverBookingsResponseIfExists has already handed the in-memory groups to the callback.
   */
  private void handleBookingsRequestNotModified(ResponseCallback<BookingsListResponse> callback) {
    // The cache is read and its groups are stored only when memory is empty for this type. After
    // that, later requests are answered from memory by deliverBookingsResponseIfExists.
    if (bookingsGroups.get(callback.getCallbackType()) == null) {
      final BookingsListResponse cache = VolleyManager.instance().getCache(callback.getCallbackType(), BookingsListResponse.class);
      bookingsGroups.put(callback.getCallbackType(), cache.getBookingsGroups());
      //delivers the cached response on the UI thread
      Utils.runOnUIThread(()-> callback.onSuccess(cache));
    }
  }

  /**
   * Wraps the stored groups in a new response and calls onSuccess directly, not through the
   * UI-thread helper.
   */
  private void deliverBookingsResponseIfExists(ResponseCallback<BookingsListResponse> callback) {
    ArrayList<BookingsGroup> groups = bookingsGroups.get(callback.getCallbackType());
    if (groups != null) {
      BookingsListResponse response = new BookingsListResponse();
      response.setBookings(groups);
      callback.onSuccess(response);
    }
  }

  public void clearCache() {
    // The map is a synchronized map, so each put, get and clear is atomic across the web
    // processors and the callers.
    bookingsGroups.clear();
    clearVolleyRequestsCache();
  }

  void clearVolleyRequestsCache() {
    // Drops all five keys, including BOOKING_NEW, which is not stored in the in-memory map.
    VolleyManager.instance().clearRequestCacheForKey(CallbackType.BOOKINGS_GET_ALL);
    VolleyManager.instance().clearRequestCacheForKey(CallbackType.BOOKINGS_GET_PAST);
    VolleyManager.instance().clearRequestCacheForKey(CallbackType.BOOKINGS_GET_UPCOMING);
    VolleyManager.instance().clearRequestCacheForKey(CallbackType.BOOKINGS_GET_CANCELLED);
    VolleyManager.instance().clearRequestCacheForKey(CallbackType.BOOKING_NEW);
  }

}
