package de.zenvevan.services.webservice.managers

import com.android.volley.Request

import de.zenvevan.managers.HotelManager
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.webservice.response.ActivityRestResponse
import de.zenvevan.services.webservice.volley.VolleyParams

class WSActivities : WSBaseManager() {

    /** To request all currently available activities and events **/
    fun getActivities(restCallback: RestCallback<*>) {

        // With no checked hotel, or no custom options, the filter is sent as false.
        val currentHotel = HotelManager.instance().checkedHotel

        val showBubbleFilter = currentHotel?.customOptions?.showBubbleFilter ?: false
        val requestParams = HashMap<String,String>()

        // Always sent, as the string "true" or "false".
        requestParams.put("bubble_filter", showBubbleFilter.toString()  )

        val volleyParams = VolleyParams(requestParams)

        createActivitiesRequest("activities", restCallback, volleyParams)
    }

    fun getConventionActivities(conventionCode: String, restCallback: RestCallback<*>) {
        // The convention code becomes a path segment, e.g. "ABC" gives
        // "conventions/ABC/activities".
        val requestUrl = "conventions/%s/activities".format(conventionCode)
        createActivitiesRequest(requestUrl, restCallback)
    }


    /**
     * When days is zero or negative, no days parameter is sent and the request asks for plain
     * "activities".
     */
    fun getActivitiesByDays(restCallback: RestCallback<*>, days: Int) {
        val activityParameter: HashMap<String, String> = HashMap()
        if(days>0) activityParameter.put("days", days.toString() )
        val volleyparams =  VolleyParams(activityParameter)

        createActivitiesRequest("activities", restCallback, volleyparams)
    }

    /**
     * Creates for every activities api request the url
     *
     * @param activitiesPath: the specific api endpoint
     * @param restCallback: callback which is executed after the request
     * @param volleyParams: some optinal volly params which will be appendet to the url
     */

    private fun createActivitiesRequest(activitiesPath: String, restCallback: RestCallback<*>, volleyParams: VolleyParams? = null) {

        val token = PreferencesManager.instance().userToken
        // Every activities endpoint sits under the user's token, e.g.
        // "v3/users/<token>/activities".
        val requestUrl = "%s/%s/%s/%s".format("v3", "users",token, activitiesPath)


        // Sets the shared priority field before GET so that this request is queued as immediate.
        mPriority = Request.Priority.IMMEDIATE

        GET(requestUrl, volleyParams, ActivityRestResponse::class.java, restCallback)
    }
}
