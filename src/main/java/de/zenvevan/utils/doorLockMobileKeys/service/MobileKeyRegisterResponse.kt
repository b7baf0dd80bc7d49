package de.zenvevan.utils.doorLockMobileKeys.service

/**
 * Answer of mobile_keys/{token}/register; the invitation code starts the endpoint setup.
 */
@Suppress("PropertyName")
class MobileKeyRegisterResponse : MobileKeyBaseResponse() {
    var invitation_code: String? = null
}
