/*
 * Wraps venue calls: nearby venues by coordinates, check-in, the checked-in venue, check-out and a
 * weather feed URL. Every call except the weather one enqueues a request; the weather call only
 * returns a string. The user token is read from preferences on each call.
 */
package de.zenvevan.services.webservice.managers;

import de.zenvevan.managers.PreferencesManager;
import de.zenvevan.services.callbacks.RestCallback;
import de.zenvevan.services.webservice.response.HotelRestResponse;
import de.zenvevan.services.webservice.volley.VolleyParams;
import de.zenvevan.utils.brandConfig.BrandsConfig;

import java.util.HashMap;
import java.util.Map;

public class WSHotels extends WSBaseManager
{
   public void getParticipatingHotelsGroup(double i_latitude, double i_longitude,
                                           RestCallback<?> i_callback)
   {
      // %s formats each double with Double.toString, so 52.5 and 13.4 give v3/venues/52.5/13.4.
      String path =
         String.format("%s/%s/%s/%s", "v3", "venues",
            i_latitude,
            i_longitude);
      GET(path, null, HotelRestResponse.class, i_callback);
   }

   public void checkInUserToHotel(String i_propertySlug, RestCallback<?> i_callback)
   {
      String path =
         String.format("%s/%s/%s/%s", "v3", "users",
            PreferencesManager.Companion.instance().getUserToken(), "checkin");
      Map<String, String> params = new HashMap<>();
      // The parameter named property_id carries the slug passed in; both values go in the POST
      // body.
      params.put("property_id", i_propertySlug);
      params.put("gcm_registration_id",
         PreferencesManager.Companion.instance().getPreferenceGcmRegistrationId());
      POST(path, new VolleyParams(params), HotelRestResponse.class, i_callback);
   }

   public void getUserCheckedHotel(RestCallback<?> i_callback)
   {
      String path =
         String.format("%s/%s/%s/%s", "v3", "users",
            PreferencesManager.Companion.instance().getUserToken(), "venue");
      GET(path, null, HotelRestResponse.class, i_callback);
   }

   public void checkOutUserFromHotel(RestCallback<?> i_callback)
   {
      // The brand flag picks the last path segment, so the DELETE goes to users/<token>/checkout
      // or users/<token>/checkin.
      String checkType = BrandsConfig.IS_ANNOUNCE_BRAND ?
         "checkout" :
         "checkin";
      String path =
         String.format("%s/%s/%s", "users",
            PreferencesManager.Companion.instance().getUserToken(), checkType);
      DELETE(path, null, HotelRestResponse.class, i_callback);
   }

   public String createWeatherURL(String i_domain, String i_propertySlug)
   {
      String path =
         String.format("%s/%s/%s/%s/%s", "v3", "feed",
            i_domain, i_propertySlug, "weather");
      // Nothing is sent: the defaults are put in the query, and the resulting string is returned
      // for the caller to load.
      return createApiUrlWithParams(path, addDefaultParameters(null)).toString();
   }
}
