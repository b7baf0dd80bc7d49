/*
 * Turns URIs whose path contains the new-format deep link path into a DeepLinkEntity by reading
 * path segments at fixed positions. Parsing runs once, when the object is built, and
 * parsedDeepLink keeps the result, or null when the path does not match.
 */
package de.zenvevan.utils.deepLinks

import android.net.Uri
import de.zenvevan.managers.DeepLinksManager
import de.zenvevan.presentation.DEEP_LINK_PATH
import de.zenvevan.utils.MainMenuUtility
import de.zenvevan.utils.Utils

class DeepLinkValidatorNewFormat(val uri: Uri) {

    /**
     * Each order value is an index into uri.pathSegments, so the venue is always read from segment
     * 3 and the object id from segment 6.
     */
    private enum class LINK_PARAMETERS constructor(val order: Int) {
        DEFAULT_PREFIX(0),
        VERSION(1),
        BRAND_SLUG(2),
        VENUE(3),
        SECTION(4),
        OBJECT_TYPE(5),
        OBJECT_ID(6),
        BASE_ID(7)
    }

    companion object {
        fun isUriValid(uri: Uri): Boolean {
            return uri.path?.contains(DEEP_LINK_PATH.DEEP_LINK_NEW_FORMAT.path) ?: false
        }
    }

    val parsedDeepLink: DeepLinkEntity? = parseDeepLink()

    private fun parseDeepLink(): DeepLinkEntity? {
        if (!isUriValid(uri))
            return null

        val parameters = uri.pathSegments
        val entity = DeepLinkEntity()

        // Missing trailing segments fall back instead of failing. The venue becomes "-1", the
        // section becomes the activities tab key, and the object id becomes an empty string. The
        // object type and base id become null through getOrNull.
        val venueIdString = if (LINK_PARAMETERS.VENUE.order in 0..parameters.lastIndex)
            parameters[LINK_PARAMETERS.VENUE.order]
        else
            "-1"

        entity.venueId = venueIdString
            .let { DeepLinksManager.getUrlParameterId(it) }
            .let { Utils.convertStringToLong(it) }

        entity.section = if (LINK_PARAMETERS.SECTION.order in 0..parameters.lastIndex)
            parameters[LINK_PARAMETERS.SECTION.order]
        else
            MainMenuUtility.TAB_TYPE.ACTIVITIES.tabKey

        // With five segments, lastIndex is 4: the venue and section are read, while objectType,
        // objectId's source and baseId all fall back.
        entity.objectType = parameters.getOrNull(LINK_PARAMETERS.OBJECT_TYPE.order)

        val objectId = if (LINK_PARAMETERS.OBJECT_ID.order in 0..parameters.lastIndex)
            parameters[LINK_PARAMETERS.OBJECT_ID.order]
        else
            ""

        entity.objectId = DeepLinksManager.getUrlParameterId(objectId)
        entity.baseId = parameters.getOrNull(LINK_PARAMETERS.BASE_ID.order)

        return entity
    }

}
