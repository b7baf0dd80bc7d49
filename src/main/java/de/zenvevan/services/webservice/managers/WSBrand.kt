/*
 * Issues two GET requests against the same fixed feed path: one for the brand show, parsed as
 * BrandRestResponse, and one for brand info nodes, parsed as DirectoryRestResponse.
 */
package de.zenvevan.services.webservice.managers

import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.webservice.response.BrandRestResponse
import de.zenvevan.services.webservice.response.DirectoryRestResponse

class WSBrand: WSBaseManager(){

    fun requestBrandShow(restCallback: RestCallback<*>){

        // The feed segment is fixed in code, so neither request depends on the checked hotel or
        // the user.
        val requestUrl = "%s/%s/%s/%s".format("v3", "feed", "seno-resort", "show")
        GET(requestUrl,null, BrandRestResponse::class.java,restCallback)

    }

    fun requestBrandInfoNodes(restCallback: RestCallback<*>){
        val requestUrl = "%s/%s/%s/%s".format("v3", "feed", "seno-resort", "brand_info")
        GET(requestUrl,null, DirectoryRestResponse::class.java,restCallback)

    }


}
