/*
 * Holds the user's conventions and the selected convention, and talks to WSConvention for sign-in,
 * sign-out and the convention list. A successful sign-out deletes that convention and its
 * activities from the database. loadUserConventions answers the callback itself. On a "success"
 * status it stores the list in memory and in the database, clears cached convention activities,
 * then reports. When the status listener fires, it answers from conventions stored in the
 * database, or reports an error if there are none.
 */
package de.zenvevan.managers;

import de.zenvevan.data.Convention;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.callbacks.ResponseCallback;
import de.zenvevan.services.callbacks.RestCallback;
import de.zenvevan.services.database.managers.DBActivities;
import de.zenvevan.services.database.managers.DBConvention;
import de.zenvevan.services.webservice.managers.WSConvention;
import de.zenvevan.services.webservice.response.ConventionRestResponse;
import de.zenvevan.services.webservice.volley.VolleyManager;

import java.util.ArrayList;

public class ConventionManager extends BaseManager {
  /**
   * Created on the first instance() call and shared by every caller.
   */
  private static ConventionManager instance;
  /**
   * Null until a successful load or setConventions call, and again after clearCache.
   */
  private ArrayList<Convention> conventions = null;
  private Convention           selectedConvention;

  public static ConventionManager instance() {
    if (instance == null) {
      instance = new ConventionManager();
    }
    return instance;
  }

  public void signInToConvention(String mAuthenticationCode, final ResponseCallback<?> callback) {
    // No processor is set, so sign-in changes no local data. The convention list is refreshed only
    // by loadUserConventions.
    new WSConvention().signInToConvention(mAuthenticationCode, new RestCallback<>(callback));
  }

  public void signOutConvention(String conventionCode, ResponseCallback<?> callback) {
    WSConvention wsConvention = new WSConvention();
    wsConvention.setRequestProcessor(response -> {
      // Both deletions are keyed by conventionCode, so the convention's activities go with it.
      new DBConvention().removeConvention(conventionCode);
      new DBActivities().removeConventionActivities(conventionCode);
    });
    wsConvention.signOutConvention(conventionCode, new RestCallback<>(callback));
  }

  public void loadUserConventions(final ResponseCallback<ConventionRestResponse> callback) {
    WSConvention wsConvention = new WSConvention();
    // WS response process handling
    wsConvention.setRequestProcessor((ConventionRestResponse response) -> {
      // Only the exact status "success" counts. Any other status sends the response to onError.
      if (response.getStatus().equals("success")) {
        conventions = response.getConventionsArray();
        // The cached convention-activities request is dropped because the stored set of
        // conventions is being replaced.
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.CONVENTION_ACTIVITIES);
        new DBConvention().saveConventionsList(conventions);
        // The callback may be null; every branch checks it before calling.
        if (callback != null) {
          callback.onSuccess(response);
        }
      }
      else if (callback != null) {
        callback.onError(response, ResponseCallback.CustomErrorType.ErrorMessage);
      }
    });
    // WS & Volley response status handling
    wsConvention.setRequestStatusListener(() -> {
      // Reads the conventions stored in the database without changing the conventions field. A
      // null or empty result calls onError with a null response.
      ArrayList<Convention> conventionsFromCache = new DBConvention().getUserConventions();
      if (conventionsFromCache != null && !conventionsFromCache.isEmpty()) {
        ConventionRestResponse response = new ConventionRestResponse();
        response.setConventionsList(conventionsFromCache);
        if (callback != null) {
          callback.onSuccess(response);
        }
      }
      else if (callback != null) {
        callback.onError(null, ResponseCallback.CustomErrorType.ErrorMessage);
      }
    });

    wsConvention.getUserConventions(new RestCallback<>(callback));
  }

  public ArrayList<Convention> getConventions() {
    return conventions;
  }

  public void setConventions(ArrayList<Convention> conventions) {
    this.conventions = conventions;
  }

  public Convention getSelectedConvention() {
    return selectedConvention;
  }

  public void setSelectedConvention(Convention selectedConvention) {
    this.selectedConvention = selectedConvention;
  }

  /**
   * Clears the database, both Volley keys and the list. selectedConvention is left unchanged.
   */
  public void clearCache() {
    new DBConvention().deleteConventions();
    clearVolleyRequestsCache();
    conventions = null;
  }

  void clearVolleyRequestsCache() {
    VolleyManager.instance().clearRequestCacheForKey(CallbackType.CONVENTION_USER);
    VolleyManager.instance().clearRequestCacheForKey(CallbackType.CONVENTION_ACTIVITIES);
  }
}
