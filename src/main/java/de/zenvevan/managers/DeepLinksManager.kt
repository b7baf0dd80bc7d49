/*
 * Routes a deep link to a tab or its detail screen and extracts the id prefix from URL parameters.
 */
package de.zenvevan.managers

import de.zenvevan.utils.deepLinks.DeepLinkEntity

object DeepLinksManager {
    private const val NEGATIVE_VALUE = "-"

    interface LinksDelegate {
        fun goToBaseTab(deepLinkEntity: DeepLinkEntity)
        fun goToBaseTabDetails(deepLinkEntity: DeepLinkEntity)
    }

    fun selectLinkDelegate(deepLinkEntity: DeepLinkEntity, linksDelegate: LinksDelegate) {
        if (deepLinkEntity.couldNavigateToDetails())
            linksDelegate.goToBaseTabDetails(deepLinkEntity)
        else
            linksDelegate.goToBaseTab(deepLinkEntity)
    }

    // Returns the first dash-separated segment, keeping a leading minus sign
    fun getUrlParameterId(urlParam: String): String? {
        var urlId = urlParam;
        val negative = urlParam.startsWith(NEGATIVE_VALUE)

        if (negative)
            urlId = NEGATIVE_VALUE.toRegex().replaceFirst(urlId, "")

        // For "-12-foo" the sign is stripped, leaving "12-foo", which splits into "12" and "foo",
        // so "-12" is returned; an empty parameter leaves no segments and gives null.
        val ids = urlId.split(NEGATIVE_VALUE.toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()

        if (ids.isNotEmpty()) {
            val id = ids.first()
            return if (negative) NEGATIVE_VALUE.plus(id) else id
        }

        return null
    }
}
