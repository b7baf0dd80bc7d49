/*
 * Wraps the buffet voting endpoints: web-service calls whose processors persist matches, winners
 * and config through DBBuffet, plus direct database reads and writes. Each method builds fresh
 * WSBuffet or DBBuffet instances, so the class holds no state of its own. clearBuffetData drops
 * the cached match and statistics requests together with stored matches and winners, leaving the
 * config.
 */
package de.zenvevan.managers

import de.zenvevan.data.PostObject
import de.zenvevan.data.buffet.BuffetConfig
import de.zenvevan.data.buffet.BuffetMatch
import de.zenvevan.data.buffet.BuffetWinner
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.DataBaseCallback
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.database.managers.DBBuffet
import de.zenvevan.services.webservice.managers.WSBuffet
import de.zenvevan.services.webservice.response.BuffetConfigRestResponse
import de.zenvevan.services.webservice.response.BuffetMatchesRestResponse
import de.zenvevan.services.webservice.response.BuffetStatisticsRestResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest
import de.zenvevan.services.webservice.volley.VolleyManager
import java.util.ArrayList

open class BuffetManager : BaseManager() {

    fun getVotingConfig(responseCallback: ResponseCallback<*>) {
        val wsBuffet = WSBuffet()
        wsBuffet.requestProcessor = object : GsonVolleyRequest.RequestProcessor<BuffetConfigRestResponse> {
            override fun processData(response: BuffetConfigRestResponse) {
                DBBuffet().saveConfig(response.config)
            }
        }
        wsBuffet.getVotingConfig(RestCallback(responseCallback))


        // The stored config is read as well, through a DataBaseCallback around the same callback,
        // so the caller may receive both the local and the network config.
        DBBuffet().getConfig(object : DataBaseCallback<BuffetConfigRestResponse>(responseCallback) {})
    }

    /**
     * These reads return directly; the config may be null.
     */
    val votingConfigFromDB: BuffetConfig? get() = DBBuffet().getConfig()

    /**
     * Computed on each access, so every read queries the database anew; the same holds for the
     * other two properties.
     */
    val matchesFromDB: ArrayList<BuffetMatch> get() = DBBuffet().getMatches()

    val buffetWinnersFromDB: ArrayList<BuffetWinner> get() = DBBuffet().getBuffetWinners()


    fun getCurrentMatches(responseCallback: ResponseCallback<*>) {
        val wsBuffet = WSBuffet()
        wsBuffet.requestProcessor = object : GsonVolleyRequest.RequestProcessor<BuffetMatchesRestResponse> {
            override fun processData(response: BuffetMatchesRestResponse) {
                DBBuffet().saveAllMatches(response.matches)
            }
        }
        wsBuffet.getCurrentMatches(RestCallback(responseCallback))
    }

    /**
     * No processor is attached, so nothing from the reply is stored locally.
     */
    fun putCurrentMatches(matches: ArrayList<PostObject>, responseCallback: ResponseCallback<*>) =
            WSBuffet().putCurrentMatches(matches, RestCallback(responseCallback))

    fun getVotingStatistics(statisticsType: String, responseCallback: ResponseCallback<*>) {
        val wsBuffet = WSBuffet()
        wsBuffet.requestProcessor = object : GsonVolleyRequest.RequestProcessor<BuffetStatisticsRestResponse> {
            override fun processData(response: BuffetStatisticsRestResponse) {
                // A null winners list saves nothing; each winner is saved with its own call.
                response.winners?.forEach { DBBuffet().saveBuffetWinner(it) }
            }
        }
        wsBuffet.getVotingStatistics(statisticsType, RestCallback(responseCallback))
    }


    fun saveBuffetWinner(buffetWinner: BuffetWinner) = DBBuffet().saveBuffetWinner(buffetWinner)

    fun setBuffetMatchVoted(buffetMatch: BuffetMatch) = DBBuffet().setBuffetMatchVoted(buffetMatch)

    fun deleteBuffetWinners() = DBBuffet().deleteBuffetWinners()

    fun clearBuffetData() {
        // Only these two request caches are cleared, and the stored config is left in place.
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.BUFFET_GET_STATISTICS)
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.BUFFET_GET_MATCHES)
        DBBuffet().deleteMatches()
        deleteBuffetWinners()
    }

    /**
     * Clears just the statistics request cache, leaving stored winners untouched.
     */
    fun clearStatisticsRequestsCache() {
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.BUFFET_GET_STATISTICS)
    }
}
