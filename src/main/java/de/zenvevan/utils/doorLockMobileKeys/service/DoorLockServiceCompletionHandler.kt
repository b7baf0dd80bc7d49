package de.zenvevan.utils.doorLockMobileKeys.service

/**
 * Result of a DoorLockService request: the parsed response when its status is "success", else the
 * server's (or the network's) message and error code.
 */
interface DoorLockServiceCompletionHandler<T> {
    fun requestSucceeded(response: T)
    fun requestFailed(message: String?, errorCode: Int?)
}
