package de.zenvevan.services.webservice.response

import de.zenvevan.data.buffet.BuffetStatisticsSection

/**
 * The type may be null; statistics sections default to an empty list.
 */
class BuffetStatisticsRestResponse(
    var type: String?,
    var statistics: List<BuffetStatisticsSection> = emptyList()
) : BaseRestResponse()
