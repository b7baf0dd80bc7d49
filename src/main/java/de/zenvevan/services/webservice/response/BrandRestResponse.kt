/*
 * Response body whose brand defaults to an empty Brand.
 */
package de.zenvevan.services.webservice.response

import de.zenvevan.data.brand.Brand

class BrandRestResponse : BaseRestResponse() {
    var brand: Brand = Brand()
}
