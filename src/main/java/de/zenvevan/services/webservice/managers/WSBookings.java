/*
 * Sends the current user's booking calls: create, list, filtered list, cancel and the new-booking
 * form, all under v3/users/<user token>/bookings. Parameters use bracketed keys such as
 * availability[id]. The base manager sends these in the query or the body, depending on the verb.
 */
package de.zenvevan.services.webservice.managers;

import de.zenvevan.data.booking.BookableContent;
import de.zenvevan.data.booking.Field;
import de.zenvevan.managers.PreferencesManager;
import de.zenvevan.services.callbacks.RestCallback;
import de.zenvevan.services.webservice.response.BookingResponse;
import de.zenvevan.services.webservice.response.BookingsListResponse;
import de.zenvevan.services.webservice.volley.VolleyParams;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WSBookings extends WSBaseManager
{
   /**
    * The token is read from preferences on each call, so paths follow whichever user is currently
    * stored.
    */
   private String getBookingsBaseApiPath()
   {
      return String.format("%s/%s/%s/%s", "v3", "users",
         PreferencesManager.Companion.instance().getUserToken(), "bookings");
   }

   /**
    * i_addonsIds must be non-null, and each entry becomes availability[fields][key]. For example,
    * {7: yes} with availability 12 sends availability[id]=12 and availability[fields][7]=yes in
    * the POST body.
    */
   public void requestCreateBooking(long i_availabilityId, HashMap<String, String> i_addonsIds,
                                    RestCallback<BookingResponse> i_callback)
   {
      HashMap params = new HashMap();
      params.put("availability[id]", String.valueOf(i_availabilityId));

      Iterator iterator = i_addonsIds.entrySet().iterator();
      while(iterator.hasNext())
      {
         Map.Entry pair = (Map.Entry)iterator.next();
         params.put(String.format("availability[fields][%s]", pair.getKey()), pair.getValue());
      }

      POST(getBookingsBaseApiPath(), new VolleyParams(params), BookingResponse.class, i_callback);
   }

   public void requestAllBookings(RestCallback<BookingsListResponse> i_callback)
   {
      GET(getBookingsBaseApiPath(), null, BookingsListResponse.class, i_callback);
   }

   public void requestCancelBooking(String i_bookingId, RestCallback<BookingResponse> i_callback)
   {
      // Cancel is a PUT to .../bookings/<id>/cancel whose body holds only the default parameters.
      PUT(String.format("%s/%s/%s", getBookingsBaseApiPath(), i_bookingId, "cancel"), null,
         BookingResponse.class, i_callback);
   }

   public void requestPeriodBookings(RestCallback<BookingsListResponse> i_callback, String i_filter)
   {
      HashMap<String, String> params = new HashMap<>();
      params.put("filter", i_filter);
      GET(getBookingsBaseApiPath(), new VolleyParams(params), BookingsListResponse.class,
         i_callback);
   }

   public void requestNewBooking(BookableContent i_bookableContent, Field i_field,
                                 RestCallback<BookingResponse> i_callback)
   {
      HashMap<String, String> params = new HashMap<>();
      params.put("availability[id]", String.valueOf(i_bookableContent.getAvailability()
                                                                     .getAvailabilityId()));
      // A field takes precedence over the start time, so at most one of them is sent; with
      // neither, only the availability id goes out.
      if (i_field != null)
      {
         params.put(String.format("availability[fields][%s]", i_field.getFieldId()), i_field.getValue());
      }
      else if (i_bookableContent.getStart() != null)
      {
         params.put("availability[fields][starts_at]", i_bookableContent.getStart().toString());
      }

      String path = String.format("%s/%s", getBookingsBaseApiPath(), "new");
      // Fetched with GET, so these keys end up in the query string of .../bookings/new.
      GET(path, new VolleyParams(params), BookingResponse.class, i_callback);
   }

}
