/*
 * Sends two POST calls to a mobile-keys web API for the signed-in user, one to register and one to
 * create a key, and reports the outcome through a DoorLockServiceCompletionHandler. Both methods
 * build the URL from the base URL, the user language and the user token, put the api key, utoken
 * and reservation number in the query string, and add a JsonObjectRequest to the shared Volley
 * queue. The JSON reply is parsed with Gson: status "success" goes to requestSucceeded, and
 * anything else goes to requestFailed.
 */
package de.zenvevan.utils.doorLockMobileKeys.service

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson

import de.zenvevan.managers.PreferencesManager
import de.zenvevan.managers.UserManager
import de.zenvevan.services.webservice.volley.VolleyManager
import de.zenvevan.utils.Utils
import de.zenvevan.utils.brandConfig.BrandsConfig

import org.json.JSONObject

import timber.log.Timber

class DoorLockService {
    /**
     * Shared by both response listeners and created on the first parse.
     */
    private val gson: Gson by lazy { Gson() }

    fun register(uToken: String, reservationNumber: String, completionHandler: DoorLockServiceCompletionHandler<MobileKeyRegisterResponse>) {
        // With no user, or a user without a token, the method returns before any request and the
        // completion handler is never called.
        val user = UserManager.instance().user ?: return
        val token = user.token ?: return
        val userLanguage = PreferencesManager.instance().userLanguage

        val apiKey = BrandsConfig.API_KEY
        // The user token is part of the path, not a parameter, for example base +
        // "/en/v3/mobile_keys/" + token + "/register".
        val url = BrandsConfig.BASE_URL.toString() + "/" + userLanguage + "/v3/mobile_keys/" + token + "/register"
        val paramsMap: HashMap<String, String> = HashMap()
        paramsMap["api_key"] = apiKey
        paramsMap["utoken"] = uToken
        paramsMap["reservation_number"] = reservationNumber

        // The request body is null, so every value the server gets travels in this encoded URL.
        val parametrizedURL = Utils.createUrlWithParams(url, paramsMap)
        val request = object : JsonObjectRequest(Request.Method.POST, Utils.encodeUrl(parametrizedURL),
            null, Response.Listener<JSONObject> { response ->
                Timber.e("REQUEST -> register \n RESPONSE -> $response")
                val responseData = gson.fromJson(response.toString(), MobileKeyRegisterResponse::class.java)
                if (responseData.status == "success") {
                    completionHandler.requestSucceeded(responseData)
                } else {
                    // A non-success status reports the server's message and errorCode. Volley
                    // errors report localizedMessage and the HTTP status code instead, which is
                    // null when no network response arrived.
                    completionHandler.requestFailed(responseData.message, responseData.errorCode)
                }
            }, Response.ErrorListener { error ->
                completionHandler.requestFailed(error.localizedMessage, error.networkResponse?.statusCode)
                Timber.e("REQUEST register -> $error")
            }) {}

        VolleyManager.instance().requestQueue.add(request)
    }

    /**
     * Follows the same flow as register, but posts to "/create_key" and parses the reply as
     * MobileKeyBaseResponse.
     */
    fun createKey(uToken: String, reservationNumber: String, completionHandler: DoorLockServiceCompletionHandler<MobileKeyBaseResponse>) {
        val user = UserManager.instance().user ?: return
        val token = user.token ?: return
        val userLanguage = PreferencesManager.instance().userLanguage

        val apiKey = BrandsConfig.API_KEY
        val url = BrandsConfig.BASE_URL.toString() + "/" + userLanguage + "/v3/mobile_keys/" + token + "/create_key"
        val paramsMap: HashMap<String, String> = HashMap()
        paramsMap["api_key"] = apiKey
        paramsMap["utoken"] = uToken
        paramsMap["reservation_number"] = reservationNumber

        val parametrizedURL = Utils.createUrlWithParams(url, paramsMap)
        val request = object : JsonObjectRequest(Request.Method.POST, Utils.encodeUrl(parametrizedURL),
            null, Response.Listener<JSONObject> { response ->
                Timber.e("REQUEST -> create_key \n RESPONSE -> $response")
                val responseData = gson.fromJson(response.toString(), MobileKeyBaseResponse::class.java)
                if (responseData.status == "success") {
                    completionHandler.requestSucceeded(responseData)
                } else {
                    completionHandler.requestFailed(responseData.message, responseData.errorCode)
                }
            }, Response.ErrorListener { error ->
                completionHandler.requestFailed(error.localizedMessage, error.networkResponse?.statusCode)
                Timber.e("REQUEST create_key -> $error")
            }) {}

        VolleyManager.instance().requestQueue.add(request)
    }

}
