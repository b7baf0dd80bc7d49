package de.zenvevan.services.webservice.response

import de.zenvevan.data.buffet.BuffetStatisticsSection
import de.zenvevan.data.buffet.BuffetWinner

/**
 * The type may be null; statistics sections default to an empty list.
 */
class BuffetStatisticsRestResponse(
    var type: String?,
    var statistics: List<BuffetStatisticsSection> = emptyList()
) : BaseRestResponse() {
    /** The user's own votes (match and chosen winner), when the statistics include them. */
    var winners: ArrayList<BuffetWinner>? = null
}
