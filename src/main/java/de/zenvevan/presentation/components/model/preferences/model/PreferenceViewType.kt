package de.zenvevan.presentation.components.model.preferences.model

import de.zenvevan.presentation.components.model.preferences.view.PreferenceCheckBoxView
import de.zenvevan.presentation.components.model.preferences.view.PreferenceItemView

/**
 * The row kinds of the preferences list, each with the view that builds it.
 */
enum class PreferenceViewType(val preferenceView: PreferenceView<*>) {
    DETAILS(PreferenceItemView()),
    CHECKBOX(PreferenceCheckBoxView())
}
