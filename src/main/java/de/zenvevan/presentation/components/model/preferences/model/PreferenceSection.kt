/*
 * Titled group of settings rows; the title may be null.
 */
package de.zenvevan.presentation.components.model.preferences.model

class PreferenceSection(
        var title : String?,
        var items : ArrayList<Preference>)
