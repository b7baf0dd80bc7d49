/*
 * Picks which website details button to build from a raw link by matching the link against known
 * host fragments. create walks the private enum's entries in declaration order, takes the first
 * whose fragment occurs in the link, and asks that entry to build its button. Each entry sets the
 * title, icon and button class, and the spa entry also rewrites the link to carry a language path.
 */
package de.zenvevan.presentation.components.views.detailsButtons.buttonsFactory

import de.zenvevan.R
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonWebsite
import de.zenvevan.presentation.components.views.detailsButtons.actions.brandSpecific.DetailsButtonWebsiteTuiBlueBooking
import de.zenvevan.utils.ApplicationProvider
import java.util.Locale

class DetailsButtonWebsiteFactory {
    /**
     * Declaration order decides matching: a spa link also contains the plain TUI Blue fragment, so
     * BOOKING_SPA must stay ahead of TUI_BLUE.
     */
    private enum class DetailsButtonWebsiteType(val websiteSearched: String) {
        RATE(CUSTOM_LINK_RATE) {
            override fun createWebsiteButton(websiteProvided: String) =
                DetailsButtonWebsite(websiteProvided, ApplicationProvider.context().getString(R.string.rate), R.drawable.icon_rate)
        },
        BOOKING_SPA(CUSTOM_LINK_BOOKING_SPA) {
            override fun createWebsiteButton(websiteProvided: String): DetailsButtonWebsite {
                // Every occurrence of the spa base URL is replaced with the language-specific
                // prefix. For an unsupported language the text is replaced by itself, so the link
                // is unchanged.
                val transformedUrl = websiteProvided.replace(
                    oldValue = "https://spa.tui-blue.com",
                    newValue = getSuitableLanguageSpaWebsiteUrlPart()
                )
                return DetailsButtonWebsiteTuiBlueBooking(
                    transformedUrl,
                    ApplicationProvider.context().getString(R.string.button_title_table_booking),
                    R.drawable.ic_book
                )
            }

            // Adds the language path only for languages the spa website supports
            private fun getSuitableLanguageSpaWebsiteUrlPart(): String {
                // The language is split on hyphens with trailing empty pieces dropped, and only
                // the first piece is used below.
                val deviceLanguage = Locale.getDefault().language.split(Regex("-")).dropLastWhile { it.isEmpty() }.toTypedArray()
                val deviceLanguageFirstPart = deviceLanguage[0]
                // The match is by substring, so any first piece containing "en" or "tr" counts as
                // supported.
                val isLanguageAvailable = deviceLanguageFirstPart.contains(Locale.ENGLISH.language)|| deviceLanguageFirstPart.contains("tr")
                return if (isLanguageAvailable) {
                    // Example: with the device language "tr" the prefix becomes the spa base URL
                    // followed by "/tr/". With "de" the bare base URL is returned.
                    String.format("%s/%s/", "https://spa.tui-blue.com", deviceLanguageFirstPart)
                } else {
                    "https://spa.tui-blue.com"
                }
            }
        },
        TUI_BLUE(CUSTOM_LINK_TUI_BLUE) {
            override fun createWebsiteButton(websiteProvided: String) =
                DetailsButtonWebsiteTuiBlueBooking(websiteProvided)
        },
        TICKETINO(CUSTOM_LINK_TICKETINO) {
            override fun createWebsiteButton(websiteProvided: String) =
                DetailsButtonWebsite(websiteProvided, ApplicationProvider.context().getString(R.string.tickets), R.drawable.ic_book)
        },
        /**
         * The empty fragment matches any link, because every string contains the empty string.
         * This entry must therefore stay last.
         */
        DEFAULT(DEFAULT_LINK) {
            override fun createWebsiteButton(websiteProvided: String) = DetailsButtonWebsite(websiteProvided)
        };

        abstract fun createWebsiteButton(websiteProvided: String): DetailsButtonWebsite
    }

    companion object {
        private const val CUSTOM_LINK_TUI_BLUE = "tui-blue.com"
        private const val CUSTOM_LINK_RATE = "www.surveygizmo.com"
        private const val CUSTOM_LINK_BOOKING_SPA = "spa.tui-blue.com"
        private const val CUSTOM_LINK_TICKETINO = "ticketino.com"
        private const val DEFAULT_LINK = ""

        /**
         * A null link is treated as an empty one and ends up as a default website button.
         */
        fun create(websiteString: String?): DetailsButtonWebsite {
            val website = websiteString ?: ""
            return DetailsButtonWebsiteType.values()
                .filter { website.contains(it.websiteSearched) }
                .firstOrNull()
                ?.createWebsiteButton(website) ?: DetailsButtonWebsiteType.DEFAULT.createWebsiteButton(website)
        }
    }
}
