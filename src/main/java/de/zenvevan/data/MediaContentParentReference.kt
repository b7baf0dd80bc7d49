package de.zenvevan.data

/**
 * An object whose images or videos are stored in the media tables under its id and class.
 */
interface MediaContentParentReference {
    val objectId: Long

    fun getObjectClass(): Class<*>
}

/**
 * The identifier is objectClass's name, so any values stored with it change if that name changes.
 */
fun MediaContentParentReference.objectTypeIdentifier(): String = getObjectClass().name
