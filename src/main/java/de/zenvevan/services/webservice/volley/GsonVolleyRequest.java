package de.zenvevan.services.webservice.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonParseException;

import de.zenvevan.services.callbacks.ResponseCallback;
import de.zenvevan.services.callbacks.RestCallback;
import de.zenvevan.services.webservice.response.BaseRestResponse;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A request whose JSON answer is parsed (on Volley's network thread) with the app's Gson setup into
 * the given response class. On the main thread the request processor gets the response first
 * (unless its status is "error"), then the RestCallback. A "not modified" answer goes to the status
 * listener instead, on the network thread, if one is set, and nothing is delivered. GET answers
 * are cached under the callback type's key (see CallbackType.getUniqueIdentifierKey).
 */
public class GsonVolleyRequest<T extends BaseRestResponse> extends Request<T>
{
   /**
    * Works on a fresh response before the callback gets it; runs on the main thread.
    */
   public interface RequestProcessor<T>
   {
      void processData(T response);
   }

   /**
    * Told, on Volley's network thread, when the server answers "not modified", i.e. the cached
    * response is still current.
    */
   public interface RequestStatusListener<T>
   {
      void notModifiedStatus();
   }

   private final Class<?> mResponseClass;
   private final VolleyParams mParams;
   private final RestCallback<?> mRestCallback;
   protected RequestProcessor<T> mRequestProcessor;
   private RequestStatusListener<?> mRequestStatusListener;
   private String mLanguageIdentifier;
   private Priority mPriority = Priority.NORMAL;

   public GsonVolleyRequest(int i_method, String i_url, VolleyParams i_params,
                            Class<?> i_responseClass, RestCallback<?> i_callback)
   {
      super(i_method, i_url, i_callback);
      mParams = i_params;
      mResponseClass = i_responseClass;
      mRestCallback = i_callback;
   }

   public GsonVolleyRequest(int i_method, String i_url, VolleyParams i_params,
                            Class<?> i_responseClass, RestCallback<?> i_callback,
                            RequestProcessor<T> i_requestProcessor)
   {
      this(i_method, i_url, i_params, i_responseClass, i_callback);
      mRequestProcessor = i_requestProcessor;
   }

   /**
    * Requests with the same method, URL and parameters are one request while it is in flight.
    */
   public String getUniqueIdentifierForActiveRequests()
   {
      return getMethod() + " " + getUrl() + " " + getParamsString();
   }

   public String getParamsString()
   {
      return mParams == null ? "" : mParams.toString();
   }

   public ResponseCallback getResponseListener()
   {
      return mRestCallback.getResponseCallback();
   }

   public void setResponseCallback(ResponseCallback i_responseCallback)
   {
      mRestCallback.setResponseCallback(i_responseCallback);
   }

   public RequestProcessor<T> getRequestProcessor()
   {
      return mRequestProcessor;
   }

   public void setRequestProcessor(RequestProcessor<T> i_requestProcessor)
   {
      mRequestProcessor = i_requestProcessor;
   }

   public RequestStatusListener<?> getRequestStatusListener()
   {
      return mRequestStatusListener;
   }

   public void setRequestStatusListener(RequestStatusListener<?> i_requestStatusListener)
   {
      mRequestStatusListener = i_requestStatusListener;
   }

   public void setLanguageIdentifier(String i_languageIdentifier)
   {
      mLanguageIdentifier = i_languageIdentifier;
   }

   public void setPriority(Priority i_priority)
   {
      mPriority = i_priority;
   }

   @Override
   public Priority getPriority()
   {
      return mPriority;
   }

   @Override
   public String getCacheKey()
   {
      return mRestCallback.getRestCallbackType().getUniqueIdentifierKey();
   }

   @Override
   public Map<String, String> getHeaders() throws AuthFailureError
   {
      Map<String, String> headers = new HashMap<>();
      if (mLanguageIdentifier != null)
      {
         headers.put("Accept-Language", mLanguageIdentifier);
      }
      return headers;
   }

   @Override
   public byte[] getBody() throws AuthFailureError
   {
      return mParams == null ? null : mParams.encode().getBytes(StandardCharsets.UTF_8);
   }

   @Override
   protected Response<T> parseNetworkResponse(NetworkResponse i_response)
   {
      if (i_response.notModified && mRequestStatusListener != null)
      {
         mRequestStatusListener.notModifiedStatus();
         return Response.success(null, HttpHeaderParser.parseCacheHeaders(i_response));
      }

      try
      {
         String json = new String(i_response.data,
            HttpHeaderParser.parseCharset(i_response.headers, "UTF-8"));
         T parsed = (T) VolleyManager.createDefaultGsonBuilder().fromJson(json, mResponseClass);
         return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(i_response));
      }
      catch (UnsupportedEncodingException | JsonParseException e)
      {
         return Response.error(new ParseError(e));
      }
   }

   @Override
   protected void deliverResponse(T i_response)
   {
      VolleyManager.instance().markRequestAsFinished(this);
      if (i_response != null && mRequestProcessor != null && !"error".equals(i_response.getStatus()))
      {
         mRequestProcessor.processData(i_response);
      }
      ((RestCallback) mRestCallback).onResponse(i_response);
   }

   @Override
   public void deliverError(VolleyError i_error)
   {
      VolleyManager.instance().markRequestAsFinished(this);
      super.deliverError(i_error);
   }
}
