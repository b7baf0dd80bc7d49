/*
 * Volley request that sends its parameters as an OkHttp multipart body and parses the reply as a
 * BaseRestResponse. The body is built once, when the object is constructed. getBody and
 * getBodyContentType both read that one RequestBody, so the boundary in the header matches the one
 * in the bytes.
 */
package de.zenvevan.services.webservice.volley

import com.android.volley.AuthFailureError

import de.zenvevan.services.callbacks.RestCallback
import de.zenvevan.services.webservice.response.BaseRestResponse

import java.io.IOException

import okhttp3.MultipartBody
import okhttp3.RequestBody

import okio.Buffer

import timber.log.Timber

class MultipartVolleyRequest<T> : GsonVolleyRequest<BaseRestResponse> {

    private val requestBody: RequestBody

    /**
     * Delegates to the other constructor first, so the multipart body already exists when the
     * request processor is set.
     */
    constructor(
        method: Int,
        url: String,
        params: VolleyParams,
        responseClass: Class<BaseRestResponse>,
        restCallback: RestCallback<BaseRestResponse>,
        requestProcessor: RequestProcessor<BaseRestResponse>
    ) : this(method, url, params, responseClass, restCallback) {
        mRequestProcessor = requestProcessor
    }

    constructor(
        method: Int,
        url: String,
        params: VolleyParams,
        responseClass: Class<BaseRestResponse>,
        restCallback: RestCallback<BaseRestResponse>
    ) : super(method, url, params, responseClass, restCallback) {
        val builder = MultipartBody.Builder()
        // Multipart parameters are added before the text body, which fixes the order of parts in
        // the body.
        addMultipartParams(params, builder)
        requestBody = builder.build()
    }

    fun addMultipartParams(volleyParams: VolleyParams?, multipartEntityBuilder: MultipartBody.Builder) {
        // Null parameters yield a multipart body with no added parts.
        if (volleyParams == null) return
        volleyParams.addMultipartParamsOnMultipartEntity(multipartEntityBuilder)
        volleyParams.addTextBodyOnMultipartEntity(multipartEntityBuilder)
    }

    @Throws(AuthFailureError::class)
    override fun getBody(): ByteArray {
        val buffer = Buffer()

        try {
            // An IOException is logged and the request fails rather than sending a partial body.
            requestBody.writeTo(buffer)
        } catch (e: IOException) {
            Timber.e(e.message)
            // Volley's getBody may only throw AuthFailureError, so the IOException is wrapped in
            // one.
            throw AuthFailureError(e.message, e)
        }

        return buffer.clone().readByteArray()
    }

    override fun getBodyContentType(): String {
        // OkHttp's multipart content type includes the boundary the server needs to split the
        // parts.
        return requestBody.contentType().toString()
    }
}
