package de.zenvevan.utils.deepLinks

/**
 * A parsed deep link: the venue it belongs to, the tab (section) it opens and, optionally, the
 * object to show on that tab.
 */
class DeepLinkEntity {
    var venueId: Long? = null
    var section: String? = null
    var objectType: String? = null
    var objectId: String? = null
    var baseId: String? = null

    /**
     * Details can be shown only when the link names both the object's type and its id.
     */
    fun couldNavigateToDetails(): Boolean = !objectType.isNullOrEmpty() && !objectId.isNullOrEmpty()
}
