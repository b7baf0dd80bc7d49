/*
 * Sends the user account calls: registration, activation, profile show and update, provider
 * logout, deleting all posts, and the PC Caddie login and external URL lookup. Most paths embed
 * the user token from preferences, read afresh on each call. The two PC Caddie calls set the
 * inherited caching flag before their GET.
 */
package de.zenvevan.services.webservice.managers;

import android.net.Uri;

import androidx.core.app.NotificationManagerCompat;

import de.zenvevan.data.user.LoginProvider;
import de.zenvevan.data.user.PinboardProfile;
import de.zenvevan.managers.LocationProvider;
import de.zenvevan.managers.PreferencesManager;
import de.zenvevan.services.callbacks.RestCallback;
import de.zenvevan.services.webservice.response.PCCaddieUserResponse;
import de.zenvevan.services.webservice.response.UserPinboardProfileResponse;
import de.zenvevan.services.webservice.response.UserResponse;
import de.zenvevan.services.webservice.volley.VolleyParams;
import de.zenvevan.utils.ApplicationProvider;
import de.zenvevan.utils.Utils;
import de.zenvevan.utils.brandConfig.BrandsConfig;

import java.io.File;

public class WSUser extends WSBaseManager
{
   public void createUser(RestCallback<?> i_callback)
   {
      String path =
         String.format("%s/%s/%s", "v3", "users",
            "new");
      // Registration carries the push registration id, and it sends app_id only when the brand
      // defines one.
      VolleyParams params = new VolleyParams();
      params.put("gcm_registration_id",
         PreferencesManager.Companion.instance().getPreferenceGcmRegistrationId());

      final String appId = BrandsConfig.APP_ID;

      if (!Utils.isNullOrEmpty(appId))
      {
         params.put("app_id", appId);
      }

      POST(path, params, UserResponse.class, i_callback);
   }

   public void activateUser(RestCallback<?> i_callback)
   {
      // Latitude and longitude from the location provider become the last two path segments.
      String path =
         String.format("%s/%s/%s/%s/%s", "users",
            PreferencesManager.Companion.instance().getUserToken(), "activate",
            LocationProvider.instance().getLatitude(), LocationProvider.instance().getLongitude());

      VolleyParams params = new VolleyParams();
      params.put("gcm_registration_id",
         PreferencesManager.Companion.instance().getPreferenceGcmRegistrationId());

      // Sends whether the app may post notifications, as the string true or false.
      NotificationManagerCompat manager =
         NotificationManagerCompat.from(ApplicationProvider.context());
      params.put("push_notifications_enabled",
         String.valueOf(manager.areNotificationsEnabled()));

      // This is a GET, so all these parameters are put into the query string.
      GET(path, params, UserResponse.class, i_callback);
   }

   public void showUser(RestCallback<?> i_callback)
   {
      String path =
         String.format("%s/%s/%s/%s", "v3", "users",
            PreferencesManager.Companion.instance().getUserToken(), "show");
      GET(path, null, UserResponse.class, i_callback);
   }

   public void logoutUserFromProvider(RestCallback<?> i_callback, LoginProvider i_loginProvider)
   {
      String path =
         String.format("%s/%s/%s/%s/%s", "v3", "users",
            PreferencesManager.Companion.instance().getUserToken(), "logins",
            i_loginProvider.getSlug());
      DELETE(path, null, UserResponse.class, i_callback);
   }

   public void updateUserPinboardProfile(PinboardProfile i_pinboardProfile, Uri i_imageUri,
                                         RestCallback<?> i_callback)
   {
      String path =
         String.format("%s/%s/%s", "users",
            PreferencesManager.Companion.instance().getUserToken(), "update");
      VolleyParams params = new VolleyParams();
      params.put("user[name]", i_pinboardProfile.getName());
      params.put("user[email]", i_pinboardProfile.getEmail());
      // Without an image Uri, only name and email are sent. The Uri's path is used directly as a
      // file path, so it must point to a readable local file.
      if (i_imageUri != null)
      {
         params.putFile("user[image]", new File(i_imageUri.getPath()),
            "image/jpg");
      }

      // Sent as a multipart PUT so that the image file can be included.
      PUT_UPLOAD(path, params, UserPinboardProfileResponse.class, i_callback);
   }

   /**
    * Delete users pinboard profile and all his/hers data.
    *
    * @param i_callback callback to check if call is success or fail
    */
   public void deleteUserPinboardProfile(RestCallback<?> i_callback)
   {
      // Targets v3/posts/<token>/all, and the reply is parsed as UserResponse.
      String path =
         String.format("%s/%s/%s/%s", "v3", "posts",
            PreferencesManager.Companion.instance().getUserToken(), "all");
      DELETE(path, null, UserResponse.class, i_callback);
   }

   public void getUserExternalUrl(String i_itemExtId, RestCallback<?> i_callback)
   {
      String path =
         String.format("%s/%s/%s", "users",
            PreferencesManager.Companion.instance().getUserToken(),
            "external_url");
      VolleyParams params = new VolleyParams();
      params.put("ext_id", i_itemExtId);
      // The init vector and token stored for the PC Caddie login are sent along with the item id.
      params.put("options[iv]",
         PreferencesManager.Companion.instance().getPcCaddieLoginInitVector());
      params.put("options[token]",
         PreferencesManager.Companion.instance().getPcCaddieLoginToken());
      // The flag belongs to this instance and is not reset here, so this GET and every later GET
      // through the same instance skip the cache.
      mShouldDisableRequestCaching = true;
      GET(path, params, PCCaddieUserResponse.class, i_callback);
   }

   public void logOnPcCaddie(String i_email, String i_password, RestCallback<?> i_callback)
   {
      String path =
         String.format("%s/%s/%s", "users",
            PreferencesManager.Companion.instance().getUserToken(),
            "pc_caddie_login");
      VolleyParams params = new VolleyParams();
      params.put("email", i_email);
      params.put("password", i_password);
      // As in getUserExternalUrl, this turns off caching for this GET and later GETs on the
      // instance. The credentials go in the query string because the call is a GET.
      mShouldDisableRequestCaching = true;
      GET(path, params, PCCaddieUserResponse.class, i_callback);
   }
}
