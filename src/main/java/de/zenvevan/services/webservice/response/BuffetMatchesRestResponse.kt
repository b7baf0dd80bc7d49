/*
 * Response body carrying buffet matches, empty when none are given.
 */
package de.zenvevan.services.webservice.response

import de.zenvevan.data.buffet.BuffetMatch

class BuffetMatchesRestResponse(var matches: List<BuffetMatch> = emptyList()) : BaseRestResponse()
