package de.zenvevan.data

/**
 * One value of a list posted as form fields, sent as key[][subKey]=value.
 */
class PostObject(val key: String, val subKey: String, val value: String?)
