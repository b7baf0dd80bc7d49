/*
 * Requests the offers with one GET on v3/users/<user token>/offers and reads the answer as an
 * OfferResponse. The token is taken from PreferencesManager on each call.
 */
package de.zenvevan.services.webservice.managers;

import de.zenvevan.managers.PreferencesManager;
import de.zenvevan.services.callbacks.RestCallback;
import de.zenvevan.services.webservice.response.OfferResponse;

public class WSOffers extends WSBaseManager
{
   /**
    * The offer groups of the checked hotel.
    */
   public void getHotelOffers(RestCallback<?> i_callback)
   {
      String path =
         String.format("%s/%s/%s/%s", "v3", "users",
            PreferencesManager.Companion.instance().getUserToken(), "offers");
      GET(path, null, OfferResponse.class, i_callback);
   }
}
