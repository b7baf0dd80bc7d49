package de.zenvevan.services.webservice.managers;

import de.zenvevan.managers.PreferencesManager;
import de.zenvevan.services.callbacks.RestCallback;
import de.zenvevan.services.webservice.response.InterestResponse;
import de.zenvevan.services.webservice.response.UserInterestsResponse;
import de.zenvevan.services.webservice.volley.VolleyParams;

import java.util.ArrayList;

public class WSInterests extends WSBaseManager
{
   private String getUserApiPath(String i_resource)
   {
      return String.format("%s/%s/%s/%s", "v3", "users",
         PreferencesManager.Companion.instance().getUserToken(), i_resource);
   }

   /**
    * All interest groups of the checked hotel.
    */
   public void getInterestsList(RestCallback<?> i_callback)
   {
      GET(getUserApiPath("interests"), null, InterestResponse.class, i_callback);
   }

   /**
    * The interests the user has chosen.
    */
   public void getUserInterestsList(RestCallback<?> i_callback)
   {
      GET(getUserApiPath("user_interests"), null, UserInterestsResponse.class, i_callback);
   }

   /**
    * Replaces the user's interests with the given ones, sent as interest_ids[]; an empty list
    * sends no ids and clears them.
    */
   public void updateInterestsList(ArrayList<String> i_interestIds, RestCallback<?> i_callback)
   {
      VolleyParams params = new VolleyParams();
      params.putArray("interest_ids[]", i_interestIds);
      PUT(getUserApiPath("user_interests"), params, UserInterestsResponse.class, i_callback);
   }
}
