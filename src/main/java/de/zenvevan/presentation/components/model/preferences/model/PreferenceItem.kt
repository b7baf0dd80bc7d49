/*
 * Plain settings row that keeps the base DETAILS view type; color defaults to dark gray.
 */
package de.zenvevan.presentation.components.model.preferences.model

import de.zenvevan.R

class PreferenceItem (
        actionType: PreferenceActionType?,
        title: String?,
        details: String?,
        icon:Int,
        color: Int = R.color.font_gray_dark)
    : Preference(actionType, title, details, icon, color)
