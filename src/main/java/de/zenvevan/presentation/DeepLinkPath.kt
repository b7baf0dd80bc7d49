package de.zenvevan.presentation

/**
 * Path markers of the app's deep links (https://<host><path>...):
 * - new format: /deeplink/v1/{brand slug}/{venue id}/{section}/{object type}/{object id}/{base id}
 * - old format: /venues/{venue id}/{section}[/{details id}], and /checkin/{venue id}
 * DeepLinkValidatorNewFormat and DeepLinkValidatorOldFormat tell the formats apart by them.
 */
@Suppress("ClassName")
enum class DEEP_LINK_PATH(val path: String) {
    DEEP_LINK_NEW_FORMAT("/deeplink/v1/"),
    VENUE("/venues/"),
    CHECKIN("/checkin/")
}
