/*
 * Builds REST calls to the brand's API and hands them to the shared Volley queue. GET and DELETE
 * put all parameters into the query string. POST, PUT and PUT_UPLOAD keep the URL bare and pass
 * the parameters to the request object as its body. Each verb first merges in the default
 * parameters and builds the URL from the configured base. It then goes through createRequest or
 * createMultiPartRequest, which apply common settings and enqueue the request. The processor,
 * status listener, caching flag, priority and language fields are read when each request is built,
 * so they must be set before a verb is called.
 */
package de.zenvevan.services.webservice.managers;

import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import de.zenvevan.managers.PreferencesManager;
import de.zenvevan.services.callbacks.RestCallback;
import de.zenvevan.services.webservice.volley.GsonVolleyRequest;
import de.zenvevan.services.webservice.volley.MultipartVolleyRequest;
import de.zenvevan.services.webservice.volley.VolleyManager;
import de.zenvevan.services.webservice.volley.VolleyParams;
import de.zenvevan.utils.Utils;
import de.zenvevan.utils.brandConfig.BrandsConfig;

import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

public class WSBaseManager
{
   /**
    * Timeout for the first attempt of each request. With the backoff multiplier of 1.0 used below,
    * Volley adds the current timeout to itself on each retry, giving 20 s, 40 s, 80 s and 160 s.
    */
   public static final int DEFAULT_TIMEOUT_MS = 20000;
   /**
    * Retries after the first attempt, so a request can be sent up to four times in all.
    */
   public static final int DEFAULT_MAX_RETRIES = 3;

   protected GsonVolleyRequest.RequestProcessor<?> mRequestProcessor;
   protected GsonVolleyRequest.RequestStatusListener<?> mRequestStatusListener;
   /**
    * When true, GET responses are not cached; other methods are not cached whatever this flag
    * holds.
    */
   protected boolean mShouldDisableRequestCaching = false;
   protected Request.Priority mPriority = Request.Priority.NORMAL;
   /**
    * Read once when the instance is created. It becomes the first URL path segment and the
    * request's language identifier, so a later language change only reaches new instances.
    */
   protected String mLanguageIdentifier =
      PreferencesManager.Companion.instance().getUserLanguage();

   public GsonVolleyRequest.RequestProcessor<?> getRequestProcessor()
   {
      return mRequestProcessor;
   }

   public void setRequestProcessor(GsonVolleyRequest.RequestProcessor<?> i_processor)
   {
      mRequestProcessor = i_processor;
   }

   public GsonVolleyRequest.RequestStatusListener<?> getRequestStatusListener()
   {
      return mRequestStatusListener;
   }

   public void setRequestStatusListener(GsonVolleyRequest.RequestStatusListener<?> i_statusListener)
   {
      mRequestStatusListener = i_statusListener;
   }

   /**
    * Adds the defaults, then appends every parameter to the URL query and sends no body.
    */
   protected void GET(final String i_relativePath, VolleyParams i_params,
                      final Class<?> i_responseClazz, final RestCallback<?> i_callback)
   {
      String apiUrl = createApiUrlWithParams(i_relativePath, addDefaultParameters(i_params))
         .build()
         .toString();

      createRequest(Request.Method.GET, apiUrl, null, i_responseClazz, i_callback);
   }

   protected void POST(final String i_relativePath, VolleyParams i_params,
                       final Class<?> i_responseClazz, final RestCallback<?> i_callback)
   {
      VolleyParams paramsWithDefaults = addDefaultParameters(i_params);
      // The URL carries no query here, so api_key and the other defaults travel in the body with
      // the caller's parameters.
      String apiUrl = createApiUrl(i_relativePath).build().toString();

      createRequest(Request.Method.POST, apiUrl, paramsWithDefaults, i_responseClazz, i_callback);
   }

   protected void DELETE(String i_relativePath, VolleyParams i_params, Class<?> i_responseClazz,
                         RestCallback<?> i_callback)
   {
      String apiUrl = createApiUrlWithParams(i_relativePath, addDefaultParameters(i_params))
         .build()
         .toString();

      createRequest(Request.Method.DELETE, apiUrl, null, i_responseClazz, i_callback);
   }

   protected void PUT(String i_relativePath, VolleyParams i_params, Class<?> i_responseClazz,
                      RestCallback<?> i_callback)
   {
      VolleyParams paramsWithDefaults = addDefaultParameters(i_params);
      String apiUrl = createApiUrl(i_relativePath).build().toString();

      createRequest(Request.Method.PUT, apiUrl, paramsWithDefaults, i_responseClazz, i_callback);
   }

   protected void PUT_UPLOAD(String i_relativePath, VolleyParams i_params, Class<?> i_responseClazz,
                             RestCallback<?> i_callback)
   {
      VolleyParams paramsWithDefaults = addDefaultParameters(i_params);
      String apiUrl = createApiUrl(i_relativePath).build().toString();

      // Uses the same URL and parameters as PUT, but sends them as a multipart body so that file
      // entries can be uploaded.
      createMultiPartRequest(Request.Method.PUT, apiUrl, paramsWithDefaults, i_responseClazz,
         i_callback);
   }

   protected void createRequest(int i_method, String i_apiUrl, VolleyParams i_params,
                                Class<?> i_responseClazz, RestCallback<?> i_callback)
   {
      GsonVolleyRequest request =
         new GsonVolleyRequest(i_method, i_apiUrl, i_params, i_responseClazz, i_callback,
            mRequestProcessor);

      // Settings are applied before the request is queued, so the dispatcher sees them.
      addDefaultSettingsToRequest(request, i_callback, i_method);

      VolleyManager.instance().addToRequestQueue(request);
   }

   protected void createMultiPartRequest(int i_method, String i_apiUrl, VolleyParams i_params,
                                         Class<?> i_responseClazz, RestCallback<?> i_callback)
   {
      MultipartVolleyRequest request =
         new MultipartVolleyRequest(i_method, i_apiUrl, i_params, i_responseClazz, i_callback,
            mRequestProcessor);

      addDefaultSettingsToRequest(request, i_callback, i_method);

      VolleyManager.instance().addToRequestQueue(request);
   }

   /**
    * Multipart requests are passed in here as GsonVolleyRequest too. The callback and its response
    * callback must be non-null, because the tag is taken from the callback type's enum name.
    */
   protected void addDefaultSettingsToRequest(GsonVolleyRequest i_request, RestCallback<?> i_callback,
                                              int i_method)
   {
      i_request.setTag(i_callback.getResponseCallback().getCallbackType().name());
      i_request.setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, 1.0f));
      // Caching applies only to GET and only while the flag is false. A PUT is never cached, and a
      // GET made after the flag is set to true is not cached either.
      i_request.setShouldCache(i_method == Request.Method.GET && !mShouldDisableRequestCaching);
      i_request.setRequestStatusListener(mRequestStatusListener);
      i_request.setLanguageIdentifier(mLanguageIdentifier);
      i_request.setPriority(mPriority);
   }

   /**
    * A non-null argument is filled in and returned as the same object, so the caller's params gain
    * the defaults; null is replaced by a new VolleyParams.
    */
   protected VolleyParams addDefaultParameters(VolleyParams i_params)
   {
      VolleyParams params = i_params != null ? i_params : new VolleyParams();
      params.put("api_key", BrandsConfig.API_KEY);
      params.put("layout", "android");
      // client_id is sent only when the brand config defines a non-empty one.
      if (!Utils.isNullOrEmpty(BrandsConfig.CLIENT_ID))
      {
         params.put("client_id", BrandsConfig.CLIENT_ID);
      }
      return params;
   }

   protected Uri.Builder createApiUrl(String i_relativePath)
   {
      URL baseUrl = BrandsConfig.BASE_URL;
      Uri.Builder builder = new Uri.Builder();
      builder.scheme(baseUrl.getProtocol())
             .encodedAuthority(baseUrl.getAuthority())
             .appendPath(mLanguageIdentifier)
             .appendEncodedPath(i_relativePath);
      return builder;
   }

   protected Uri.Builder createApiUrlWithParams(String i_relativePath, VolleyParams i_params)
   {
      return appendVolleyParams(createApiUrl(i_relativePath), i_params);
   }

   /**
    * Single values are appended first, then each list value under its own repeated key: key ids
    * with values 1 and 2 becomes ids=1&ids=2.
    */
   private Uri.Builder appendVolleyParams(Uri.Builder i_builder, VolleyParams i_volleyParams)
   {
      for (Map.Entry<String, String> entry : i_volleyParams.entrySet())
      {
         i_builder.appendQueryParameter(entry.getKey(), entry.getValue());
      }

      for (Map.Entry<String, ArrayList<String>> entry : i_volleyParams.entrySetArray())
      {
         String key = entry.getKey();
         ArrayList<String> values = entry.getValue();

         for (String value : values)
         {
            i_builder.appendQueryParameter(key, value);
         }
      }

      return i_builder;
   }
}
