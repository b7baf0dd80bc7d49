/*
 * Response body that carries one buffet configuration.
 */
package de.zenvevan.services.webservice.response

import de.zenvevan.data.buffet.BuffetConfig

class BuffetConfigRestResponse(var config: BuffetConfig) : BaseRestResponse() {
}
