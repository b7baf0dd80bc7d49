/*
 * Wraps the rolling knockout voting endpoints of the v3 API for the checked hotel's voting config.
 * It loads the config, fetches and submits the current matches, and loads statistics. Every URL is
 * built from the stored user token and the hotel's votingConfigId, and the two matches calls also
 * carry the brand API key. Each response is parsed into the class passed to the GET, POST or PUT
 * call and handed to the caller's restCallback.
 */
package de.zenvevan.services.webservice.managers

import de.zenvevan.data.PostObject
import de.zenvevan.managers.HotelManager
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.services.webservice.response.BuffetConfigRestResponse
import de.zenvevan.services.webservice.response.BuffetMatchesRestResponse
import de.zenvevan.services.webservice.response.BuffetStatisticsRestResponse
import de.zenvevan.services.webservice.volley.VolleyParams
import de.zenvevan.utils.Utils
import de.zenvevan.utils.brandConfig.BrandsConfig

class WSBuffet: WSBaseManager() {


    fun getVotingConfig(restCallback: RestCallback<*>) {

        val token = PreferencesManager.instance().userToken

        val hotel = HotelManager.instance().checkedHotel
        val votingId = hotel?.customOptions?.votingConfigId

        val requestUrl = "%s/%s/%s/%s/%s/%s".format("v3", "votings", "rolling_knockout", token, "config", votingId)

        GET(requestUrl, null, BuffetConfigRestResponse::class.java, restCallback)
    }

    fun getCurrentMatches(restCallback: RestCallback<*>) {
        val token = PreferencesManager.instance().userToken

        val hotel = HotelManager.instance().checkedHotel
        val votingId = hotel?.customOptions?.votingConfigId

        // Matches are fetched with a POST that has no body, and the API key is appended to this
        // URL as a query string.
        var requestUrl = "%s/%s/%s/%s/%s/%s/%s".format("v3", "votings", "rolling_knockout", token, "config", votingId, "matches")

        // need to add the api key as a query param
        var queryParams = HashMap<String, String>()
        queryParams.put("api_key", BrandsConfig.API_KEY)
        requestUrl = Utils.createUrlWithParams(requestUrl, queryParams)

        POST(requestUrl, null,BuffetMatchesRestResponse::class.java , restCallback)
    }

    fun putCurrentMatches(matches: ArrayList<PostObject>, restCallback: RestCallback<*>) {

        val token = PreferencesManager.instance().userToken

        val hotel = HotelManager.instance().checkedHotel
        val votingId = hotel?.customOptions?.votingConfigId

        var requestUrl = "%s/%s/%s/%s/%s/%s/%s".format("v3", "votings", "rolling_knockout", token, "config", votingId, "matches")

        var queryParams = HashMap<String, String>()
        queryParams.put("api_key", BrandsConfig.API_KEY)

        // Here the API key goes into VolleyParams together with the matches list instead of being
        // appended to the URL.
        val params = VolleyParams(queryParams, null, matches)

        PUT(requestUrl, params, BaseRestResponse::class.java, restCallback)
    }

    fun getVotingStatistics(statisticsType: String, restCallback: RestCallback<*>) {

        val token = PreferencesManager.instance().userToken

        val hotel = HotelManager.instance().checkedHotel
        val votingId = hotel?.customOptions?.votingConfigId

        // statisticsType becomes the last path segment as given, so "daily" would yield
        // .../config/<votingId>/statistics/daily.
        var requestUrl = "%s/%s/%s/%s/%s/%s/%s/%s".format("v3", "votings", "rolling_knockout", token, "config", votingId, "statistics", statisticsType)

        GET(requestUrl, null, BuffetStatisticsRestResponse::class.java, restCallback)
    }

}
