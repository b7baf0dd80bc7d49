package de.zenvevan.utils.doorLockMobileKeys.service

/**
 * Body of the mobile_keys requests, read with a plain Gson (keys as the fields are named).
 */
open class MobileKeyBaseResponse {
    var status: String? = null
    var message: String? = null
    var errorCode: Int? = null
}
