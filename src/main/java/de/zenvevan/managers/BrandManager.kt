/*
 * Fetches the brand and the brand-info directory tree from the web service, keeps the latest of
 * each in memory and mirrors them into the local database. Each request builds a fresh WSBrand,
 * attaches a processor that saves and caches the parsed response, and wraps the caller's callback
 * in a RestCallback. The directory tree is loaded from the database and requested from the network
 * in one call. clearCache wipes the stored directories, both request caches and the in-memory
 * values.
 */
package de.zenvevan.managers

import de.zenvevan.data.brand.Brand
import de.zenvevan.data.directory.DirectoryContentType
import de.zenvevan.data.directory.DirectoryFolder
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.DataBaseCallback
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.database.managers.DBBrand
import de.zenvevan.services.database.managers.DBDirectoryFolder
import de.zenvevan.services.webservice.managers.WSBrand
import de.zenvevan.services.webservice.response.BaseRestResponse
import de.zenvevan.services.webservice.response.BrandRestResponse
import de.zenvevan.services.webservice.response.DirectoryRestResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest
import de.zenvevan.services.webservice.volley.VolleyManager
import de.zenvevan.utils.Utils
import kotlin.concurrent.thread
import timber.log.Timber

object BrandManager : BaseManager() {

    // Falls back to the stored brand when nothing is cached in memory
    var brand: Brand? = null
        get() = field ?: DBBrand().load()
        private set

    /**
     * Set by whichever of the database load or the web-service response finishes, so it holds the
     * last one to arrive; unlike brand it has no database fallback and stays null until one of
     * them sets it.
     */
    var directoryBrandInfo: DirectoryFolder? = null
        private set


    fun requestBrand(responseCallback: ResponseCallback<BaseRestResponse>) {
        val service = WSBrand()

        service.requestProcessor = object : GsonVolleyRequest.RequestProcessor<BrandRestResponse> {
            override fun processData(response: BrandRestResponse) {
                // Saved before the field is set, so the getter's database fallback and the cached
                // field hold the same brand once the processor returns.
                DBBrand().save(response.brand)
                brand = response.brand
            }
        }

        service.requestStatusListener = object : GsonVolleyRequest.RequestStatusListener<BrandRestResponse> {
            // This path builds the response itself from the stored brand, refreshes the in-memory
            // brand and delivers the response to the caller on the UI thread.
            override fun notModifiedStatus() {
                val dbBrand = DBBrand().load()
                val brandResponse = BrandRestResponse()
                brandResponse.brand = dbBrand
                brand = dbBrand
                Utils.runOnUIThread(Runnable { responseCallback.onSuccess(brandResponse) })
            }
        }

        service.requestBrandShow(RestCallback(responseCallback))

    }

    fun requestDirectoryBrandInfo(responseCallback: ResponseCallback<*>) {
        val directoryType = DirectoryContentType.DIRECTORY_BRAND_INFO

        // Both loads receive the same callback, so the caller may be notified by each of them, in
        // whichever order they complete.
        loadDirectoryBrandInfoFromDB(directoryType, responseCallback)
        loadDirectoryBrandInfoFromWS(directoryType, responseCallback)
    }

    private fun loadDirectoryBrandInfoFromWS(directoryType: DirectoryContentType, responseCallback: ResponseCallback<*>) {
        val wsBrand = WSBrand()
        wsBrand.requestProcessor = object : GsonVolleyRequest.RequestProcessor<DirectoryRestResponse> {
            override fun processData(response: DirectoryRestResponse) {
                directoryBrandInfo = response.getDirectoryFolder()

                // The field is set at once; the database write runs on a new thread so processData
                // does not wait for it.
                thread {
                    DBDirectoryFolder().saveDirectoryRootFolder(directoryType, response.getDirectoryFolder())
                }
            }

        }
        wsBrand.requestBrandInfoNodes(RestCallback(responseCallback))
    }

    private fun loadDirectoryBrandInfoFromDB(directoryType: DirectoryContentType, responseCallback: ResponseCallback<*>) {
        val filteringRule = object : DBDirectoryFolder.FilteringRuleGenerator {
            override fun onFilteringRootFolder(): DirectoryFolder = DBDirectoryFolder().loadFilteredDirectoryRootFolder(directoryType)
        }
        DBDirectoryFolder().loadDirectoryRootFolderAsync(filteringRule, createDatabaseCallbackForDirectoryBrandInfo(responseCallback))
    }

    private fun createDatabaseCallbackForDirectoryBrandInfo(responseCallback: ResponseCallback<*>): DataBaseCallback<DirectoryRestResponse> {
        return object : DataBaseCallback<DirectoryRestResponse>(responseCallback) {
            override fun processData(baseRestResponse: DirectoryRestResponse) {
                // Logs the child count, or NULL when the database held no folder.
                Timber.e("DB FINISHED" + if (baseRestResponse.getDirectoryFolder() == null) "NULL" else baseRestResponse.getDirectoryFolder()!!.getChildrenCount())
                directoryBrandInfo = baseRestResponse.getDirectoryFolder()
            }
        }
    }

    private fun clearVolleyRequestsCache() {
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.BRAND_DIRECTORY_INFO)
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.BRAND_SHOW)
    }

    fun clearCache() {
        DBDirectoryFolder().deleteAllDirectoriesForType(DirectoryContentType.DIRECTORY_BRAND_INFO)
        clearVolleyRequestsCache()

        directoryBrandInfo = null
        // This does not delete the stored brand, so the next read of brand loads it from DBBrand
        // again.
        brand = null
    }
}
