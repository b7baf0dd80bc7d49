/*
 * Keeps one process-wide Volley RequestQueue and a map of in-flight GsonVolleyRequests keyed by
 * their active-request identifier. addToRequestQueue asks checkActiveRequest first. A new
 * identifier is recorded and queued; a duplicate is not queued and may instead hand its listeners
 * to the request already running. Map entries leave through markRequestAsFinished or the cancel
 * methods. The queue's cache is read and cleared by a CallbackType's unique identifier key, and
 * cached bodies are parsed with the Gson from createDefaultGsonBuilder.
 */
package de.zenvevan.services.webservice.volley;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.zenvevan.data.BaseActivityContent;
import de.zenvevan.data.HotelsGroup;
import de.zenvevan.data.ImageSet;
import de.zenvevan.data.Interest;
import de.zenvevan.data.InterestsGroup;
import de.zenvevan.data.OfferContent;
import de.zenvevan.data.Place;
import de.zenvevan.data.booking.BookableContent;
import de.zenvevan.data.customSettings.CustomSettings;
import de.zenvevan.data.directory.DirectoryContent;
import de.zenvevan.data.tags.Tags;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.callbacks.ResponseCallback;
import de.zenvevan.services.webservice.response.BaseRestResponse;
import de.zenvevan.services.webservice.response.adapters.ActivityTypeAdapter;
import de.zenvevan.services.webservice.response.adapters.ArrayListTypeAdapter;
import de.zenvevan.services.webservice.response.adapters.BookableContentTypeInterface;
import de.zenvevan.services.webservice.response.adapters.CustomSettingsTypeAdapter;
import de.zenvevan.services.webservice.response.adapters.DirectoryTypeAdapter;
import de.zenvevan.services.webservice.response.adapters.HotelsGroupTypeAdapter;
import de.zenvevan.services.webservice.response.adapters.ImageSetTypeAdapter;
import de.zenvevan.services.webservice.response.adapters.InterestGroupTypeAdapter;
import de.zenvevan.services.webservice.response.adapters.InterestTypeAdapter;
import de.zenvevan.services.webservice.response.adapters.OfferContentTypeAdapter;
import de.zenvevan.services.webservice.response.adapters.PlacesTypeAdapter;
import de.zenvevan.services.webservice.response.adapters.TagsTypeAdapter;
import de.zenvevan.services.webservice.response.adapters.joda.time.DateTimeTypeAdapter;
import de.zenvevan.utils.ApplicationProvider;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;

import org.joda.time.DateTime;

import timber.log.Timber;

public class VolleyManager {
    /**
     * Created on the first instance() call and reused afterwards.
     */
    private static VolleyManager sInstance = null;

    private RequestQueue mRequestQueue;
    /**
     * Every access synchronizes on this map. It maps an identifier to the request currently
     * running under it, so at most one request per identifier is queued at a time.
     */
    private final HashMap<String, GsonVolleyRequest> mActiveRequests = new HashMap<>();

    private VolleyManager() {
        // The queue is built from the application context rather than from a screen's context.
        mRequestQueue = Volley.newRequestQueue(ApplicationProvider.context());
    }

    public static VolleyManager instance() {
        if (null == sInstance) {
            sInstance = new VolleyManager();
        }
        return sInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    /**
     * Cancels every queued request and empties the whole map, so any identifier can be queued
     * again afterwards.
     */
    public void cancelPendingRequests() {
        mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });

        synchronized (mActiveRequests) {
            mActiveRequests.clear();
        }
    }

    public void cancelPendingRequests(final CallbackType type) {
        mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                // Only requests whose tag matches this type's name are cancelled; the rest stay
                // queued.
                boolean shouldCancel = (request.getTag() == type.name());

                if (shouldCancel && request instanceof GsonVolleyRequest) {
                    GsonVolleyRequest gsonRequest = (GsonVolleyRequest) request;

                    // A cancelled request is removed from the map here, so its identifier does not
                    // stay blocked.
                    markRequestAsFinished(gsonRequest);
                }

                return shouldCancel;
            }
        });
    }

    public void addToRequestQueue(GsonVolleyRequest request) {
        if (checkActiveRequest(request)) {
            // Logs the URL and parameters of each request that is actually queued; duplicates are
            // not logged.
            Timber.e("URL: " + request.getUrl() + "\n Params: " + request.getParamsString());
            mRequestQueue.add(request);
        }
    }

    public void clearCache() {
        mRequestQueue.getCache().clear();
    }

    public void clearRequestCacheForKey(CallbackType type) {
        // A null type is ignored instead of being looked up.
        if(type == null) {
            return;
        }

        Cache cache = mRequestQueue.getCache();
        cache.remove(type.getUniqueIdentifierKey());
    }

    public boolean hasCacheForCallbackType(CallbackType type) {
        Cache cache = mRequestQueue.getCache();
        Cache.Entry entry = cache.get(type.getUniqueIdentifierKey());

        return (entry != null);
    }

    /**
     * Decodes the cached bytes with the platform default charset and parses them with a newly
     * built Gson into responseClass, returned as T. The result is null when nothing is cached
     * under the type's key.
     */
    public <T extends BaseRestResponse> T getCache(CallbackType type, Class<? extends BaseRestResponse> responseClass) {
        Cache cache = mRequestQueue.getCache();
        Cache.Entry entry = cache.get(type.getUniqueIdentifierKey());
        if (entry != null) {
            String json = new String(entry.data);
            Gson gson = createDefaultGsonBuilder();
            return (T) gson.fromJson(json, responseClass);
        }
        return null;
    }

    /**
     * Returns true only when the identifier was absent and has just been recorded; the caller must
     * then queue the request. Otherwise it returns false, and the new request only lends its
     * listeners.
     */
    public boolean checkActiveRequest(GsonVolleyRequest request) {
        synchronized (mActiveRequests) {
            String uniqueIdentifierForActiveRequests = request.getUniqueIdentifierForActiveRequests();
            GsonVolleyRequest activeRequest = mActiveRequests.get(uniqueIdentifierForActiveRequests);
            if (activeRequest == null) {
                mActiveRequests.put(uniqueIdentifierForActiveRequests, request);
                return true;
            } else {
                if (validateResponseListenersToUpdateTheActiveRequestListeners(request, activeRequest)) {
                    // The running request's callback, processor and status listener are all
                    // replaced by those of the new request, even if they are null, so the latest
                    // caller receives the running request's result.
                    activeRequest.setResponseCallback(request.getResponseListener());
                    activeRequest.setRequestProcessor(request.getRequestProcessor());
                    activeRequest.setRequestStatusListener(request.getRequestStatusListener());
                }
            }
        }
        return false;
    }

    /**
     * True when either response listener is null or both have the same runtime class, so a
     * listener of a different class never takes over a running request.
     */
    private boolean validateResponseListenersToUpdateTheActiveRequestListeners(GsonVolleyRequest request, GsonVolleyRequest activeRequest) {
        ResponseCallback responseListener = request.getResponseListener();
        ResponseCallback activeRequestResponseListener = activeRequest.getResponseListener();
        return (responseListener == null || activeRequestResponseListener == null ||
                responseListener.getClass() == activeRequestResponseListener.getClass());
    }

    /**
     * Must run once a request ends; until then, checkActiveRequest turns away every later request
     * with the same identifier.
     */
    public void markRequestAsFinished(GsonVolleyRequest<?> request) {
        synchronized (mActiveRequests) {
            mActiveRequests.remove(request.getUniqueIdentifierForActiveRequests());
        }
    }

    /**
     * Underscore naming maps a field such as numberOfDaysLoaded to the key
     * "number_of_days_loaded". Final, transient and static fields are skipped, and the listed
     * custom deserializers handle their types. Pretty printing changes only the serialized output.
     */
    public static Gson createDefaultGsonBuilder() {
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                .registerTypeAdapter(DirectoryContent.class, new DirectoryTypeAdapter())
                .registerTypeAdapter(OfferContent.class, new OfferContentTypeAdapter())
                .registerTypeAdapter(HotelsGroup.class, new HotelsGroupTypeAdapter())
                .registerTypeAdapter(Place.class, new PlacesTypeAdapter())
                .registerTypeAdapter(InterestsGroup.class, new InterestGroupTypeAdapter())
                .registerTypeAdapter(ArrayList.class, new ArrayListTypeAdapter())
                .registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter())
                .registerTypeAdapter(BaseActivityContent.class, new ActivityTypeAdapter())
                .registerTypeAdapter(ImageSet.class, new ImageSetTypeAdapter())
                .registerTypeAdapter(Interest.class, new InterestTypeAdapter())
                .registerTypeAdapter(CustomSettings.class, new CustomSettingsTypeAdapter())
                .registerTypeAdapter(BookableContent.class, new BookableContentTypeInterface())
                .registerTypeAdapter(Tags.class, new TagsTypeAdapter())
                .setPrettyPrinting()
                .create();
    }

}
