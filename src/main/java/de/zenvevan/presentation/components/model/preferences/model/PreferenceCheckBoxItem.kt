/*
 * Checkbox settings row: the view type is fixed to CHECKBOX, and it adds a mutable disabled flag
 * plus a callback that receives a new disabled value.
 */
package de.zenvevan.presentation.components.model.preferences.model

import de.zenvevan.R

class PreferenceCheckBoxItem(
        var disabled:Boolean,
        var disabledStateChanged: (Boolean)->Unit,
        actionType: PreferenceActionType?,
        title: String?,
        details: String?,
        icon:Int,
        color: Int = R.color.font_gray_dark): Preference(actionType, title, details, icon, color, PreferenceViewType.CHECKBOX)
