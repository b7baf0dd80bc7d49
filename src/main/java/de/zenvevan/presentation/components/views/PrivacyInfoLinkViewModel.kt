/*
 * Holds two string resource ids and the URL read by PrivacyInfoLinkView.update.
 */
package de.zenvevan.presentation.components.views

class PrivacyInfoLinkViewModel(
    var infoTextResId: Int,
    var linkResId: Int,
    var url: String
)
