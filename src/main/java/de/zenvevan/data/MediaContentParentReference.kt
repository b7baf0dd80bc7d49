package de.zenvevan.data

/**
 * The identifier is objectClass's name, so any values stored with it change if that name changes.
 */
fun MediaContentParentReference.objectTypeIdentifier(): String = objectClass.name
