/*
 * Loads the current user's directory nodes with GET from v3/users/<user token>/nodes, or from its
 * brands sub-path when brand content is requested. The public method only picks the path, and both
 * private helpers parse into the same response type.
 */
package de.zenvevan.services.webservice.managers;

import de.zenvevan.data.directory.DirectoryContentType;
import de.zenvevan.managers.PreferencesManager;
import de.zenvevan.services.callbacks.RestCallback;
import de.zenvevan.services.webservice.response.DirectoryRestResponse;

public class WSDirectory extends WSBaseManager
{
   private void getDirectory(RestCallback<?> i_callback)
   {
      String path =
         String.format("%s/%s/%s/%s", "v3", "users",
            PreferencesManager.Companion.instance().getUserToken(), "nodes");
      GET(path, null, DirectoryRestResponse.class, i_callback);
   }

   private void getDirectoryBrands(RestCallback<?> i_callback)
   {
      String path =
         String.format("%s/%s/%s/%s/%s", "v3", "users",
            PreferencesManager.Companion.instance().getUserToken(), "nodes",
            "brands");
      GET(path, null, DirectoryRestResponse.class, i_callback);
   }

   public void getDirectory(DirectoryContentType i_directoryContentType, RestCallback i_callback)
   {
      // Any other content type, null included, falls through to the general nodes list.
      if (i_directoryContentType == DirectoryContentType.DIRECTORY_BRANDS)
      {
         getDirectoryBrands(i_callback);
      }
      else
      {
         getDirectory(i_callback);
      }
   }
}
