/*
 * Base settings-row model holding action, title, details, icon and color resources; color defaults
 * to dark gray, view type to DETAILS.
 */
package de.zenvevan.presentation.components.model.preferences.model

import de.zenvevan.R

abstract class Preference(
        var actionType: PreferenceActionType?,
        var title: String?,
        var details: String?,
        var icon: Int,
        var color: Int = R.color.font_gray_dark,
        var viewType: PreferenceViewType = PreferenceViewType.DETAILS);
