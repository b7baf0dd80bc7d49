package de.zenvevan.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import de.zenvevan.managers.DeepLinksManager
import de.zenvevan.managers.HotelManager
import de.zenvevan.utils.MainMenuUtility
import de.zenvevan.utils.Utils
import de.zenvevan.utils.deepLinks.DeepLinkEntity
import de.zenvevan.utils.deepLinks.DeepLinkValidatorNewFormat
import de.zenvevan.utils.deepLinks.DeepLinkValidatorOldFormat
import de.zenvevan.utils.deepLinks.HotelDeepLinkMembershipValidator

/**
 * Opens a deep link (app links, links in content, beacon notifications), given as the intent's
 * data, and finishes. A link of the checked hotel opens its tab, and its object when named, in the
 * main navigation, which says when the object is not found. Any other web address is shown in the
 * app's browser; anything else just opens the app.
 */
class DeepLinksActivity : BaseActivity(), DeepLinksManager.LinksDelegate {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val url = intent.dataString ?: ""
        val deepLinkEntity = parseHotelDeepLink(url)

        when {
            deepLinkEntity != null -> DeepLinksManager.selectLinkDelegate(deepLinkEntity, this)
            url.startsWith("http") -> Utils.browseWebPage(this, url)
            else -> startActivity(Utils.createIntentForMainActivity())
        }
        finish()
    }

    /**
     * Null unless the url is a link, in either format, to the checked hotel.
     */
    private fun parseHotelDeepLink(url: String): DeepLinkEntity? {
        val hotelId = HotelManager.instance().checkedHotel?.objectId ?: return null
        val uri: Uri = HotelDeepLinkMembershipValidator(hotelId, url).validatedDeepLink ?: return null

        // The old format is tried first, as the membership validator does.
        val oldFormatLink = DeepLinkValidatorOldFormat(uri).parsedDeepLink
        return if (oldFormatLink?.venueId == hotelId) oldFormatLink else DeepLinkValidatorNewFormat(uri).parsedDeepLink
    }

    override fun goToBaseTab(deepLinkEntity: DeepLinkEntity) {
        startActivity(createNavigationIntent(deepLinkEntity, null, null))
    }

    override fun goToBaseTabDetails(deepLinkEntity: DeepLinkEntity) {
        val detailsType = MainMenuUtility.getNavigationDetails(deepLinkEntity.objectType)
        val intent = createNavigationIntent(deepLinkEntity, deepLinkEntity.objectId, detailsType.objectClass.name)
        intent.putExtra(CHILD_BASE_ID_KEY, deepLinkEntity.baseId)
        startActivity(intent)
    }

    /**
     * The section is a tab's type name (as in notification payloads); the main navigation reads
     * the tab by its navigation item name.
     */
    private fun createNavigationIntent(deepLinkEntity: DeepLinkEntity, childId: String?, childName: String?): Intent {
        val tab = MainMenuUtility.getNavigationTab(deepLinkEntity.section)
        return Utils.createIntentToStartMainNavigationOnTab(tab.navigationItemType, childId, childName)
    }

    companion object {
        private const val CHILD_BASE_ID_KEY = "child.base.id"
    }
}
