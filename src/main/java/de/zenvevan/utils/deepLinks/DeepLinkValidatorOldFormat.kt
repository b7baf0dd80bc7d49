/*
 * Turns venue or check-in URIs in the older path layout into a DeepLinkEntity, mapping the section
 * segment through MainMenuUtility to tab and detail types. Parsing runs once, when the object is
 * built, and parsedDeepLink holds null when the path matches neither form.
 */
package de.zenvevan.utils.deepLinks

import android.net.Uri
import de.zenvevan.managers.DeepLinksManager
import de.zenvevan.presentation.DEEP_LINK_PATH
import de.zenvevan.utils.MainMenuUtility
import de.zenvevan.utils.Utils

class DeepLinkValidatorOldFormat(val uri: Uri) {

    private enum class LINK_PARAMETERS constructor(val order: Int) {
        VENUES(0),
        VENUE_ID(1),
        SECTION_TYPE(2),
        DETAILS_ID(3)
    }

    companion object {
        fun isUriValid(uri: Uri): Boolean {
            return uri.path?.run {
                contains(DEEP_LINK_PATH.VENUE.path) || contains(DEEP_LINK_PATH.CHECKIN.path)
            } ?: false
        }
    }

    val parsedDeepLink: DeepLinkEntity? = parseDeepLink()

    private fun parseDeepLink(): DeepLinkEntity? {
        if (!isUriValid(uri))
            return null

        val parameters = uri.pathSegments

        // A link with only one segment has no venue id, so "-1" is passed on for conversion.
        val venueIdString =
            if (LINK_PARAMETERS.VENUE_ID.order in 0..parameters.lastIndex) parameters[LINK_PARAMETERS.VENUE_ID.order] else "-1"

        val entity = DeepLinkEntity()

        entity.venueId = venueIdString
            .let { DeepLinksManager.getUrlParameterId(it) }
            .let { Utils.convertStringToLong(it) }

        // This is the index of the last segment. It equals 3 only when the path has exactly four
        // segments, and only then is segment 3 treated as a details id.
        val sectionPathParameterOrder = parameters.size - 1
        val sectionType = if (LINK_PARAMETERS.SECTION_TYPE.order in 0..parameters.lastIndex)
            // Unlike the new format, this default uses the tab's typeName, because the value is
            // later looked up by type name.
            parameters[LINK_PARAMETERS.SECTION_TYPE.order]
        else
            MainMenuUtility.TAB_TYPE.ACTIVITIES.typeName

        //we have data details (true when sectionPathParameterOrder==3)
        if (LINK_PARAMETERS.DETAILS_ID.order == sectionPathParameterOrder) {
            // For four segments, such as venues/12/x/7, segment 2 names a detail type: its parent
            // tab becomes the section and 7 becomes the object id.
            val navigationDetails = MainMenuUtility.getNavigationDetails(sectionType)
            entity.objectType = navigationDetails.typeName
            entity.section = MainMenuUtility.getNavigationTabFromChild(navigationDetails).typeName
            val objectId = parameters[LINK_PARAMETERS.DETAILS_ID.order]
            entity.objectId = DeepLinksManager.getUrlParameterId(objectId)
        } else {
            // With three segments, or with five or more, only the section is set, and objectType
            // and objectId are not written here.
            entity.section = MainMenuUtility.getNavigationTab(sectionType).typeName
        }

        return entity
    }

}
