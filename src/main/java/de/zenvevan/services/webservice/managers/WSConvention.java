/*
 * Sends the signed-in user's convention requests. Each method builds a path under v3/users/<user
 * token>/conventions and hands it to the inherited POST, DELETE or GET, together with the caller's
 * callback. The answer is read as a ConventionRestResponse. The token is read from
 * PreferencesManager on every call, so each request uses the token stored at that moment.
 */
package de.zenvevan.services.webservice.managers;

import de.zenvevan.managers.PreferencesManager;
import de.zenvevan.services.callbacks.RestCallback;
import de.zenvevan.services.webservice.response.ConventionRestResponse;
import de.zenvevan.services.webservice.volley.VolleyParams;

public class WSConvention extends WSBaseManager
{
   private String getConventionsBaseApiPath()
   {
      return String.format("%s/%s/%s/%s", "v3", "users",
         PreferencesManager.Companion.instance().getUserToken(), "conventions");
   }

   /**
    * Signs the user in to the convention with the given code; the answer lists the user's
    * conventions.
    */
   public void signInToConvention(String i_code, RestCallback<?> i_callback)
   {
      VolleyParams params = new VolleyParams();
      params.put("code", i_code);
      // The code travels as a form parameter, while the path stays the plain conventions path.
      POST(getConventionsBaseApiPath(), params, ConventionRestResponse.class, i_callback);
   }

   public void signOutConvention(String i_code, RestCallback<?> i_callback)
   {
      // The code becomes the last path segment, e.g. code "A1" gives
      // v3/users/<token>/conventions/A1.
      String path = String.format("%s/%s", getConventionsBaseApiPath(), i_code);
      // No parameters are passed here.
      DELETE(path, null, ConventionRestResponse.class, i_callback);
   }

   public void getUserConventions(RestCallback<?> i_callback)
   {
      GET(getConventionsBaseApiPath(), null, ConventionRestResponse.class, i_callback);
   }
}
