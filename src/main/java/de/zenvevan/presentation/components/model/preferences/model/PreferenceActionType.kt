package de.zenvevan.presentation.components.model.preferences.model

/**
 * What tapping a preference row does (PreferencesFragment).
 */
enum class PreferenceActionType {
    CHECKOUT,
    PINBOARD,
    PC_CADDIE,
    CONVENTIONS,
    LANGUAGE_SWITCH,
    RATE_APP,
    RECOMMEND_APP,
    PRIVACY_STATEMENT,
    TRACKING,
    VERSION
}
