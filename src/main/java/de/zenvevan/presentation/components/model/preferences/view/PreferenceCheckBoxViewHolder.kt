/*
 * Holder for checkbox rows that adds the Switch to the shared icon, title and details fields.
 */
package de.zenvevan.presentation.components.model.preferences.view

import android.widget.Switch

class PreferenceCheckBoxViewHolder : PreferenceViewHolder() {
    internal lateinit var checkBox: Switch
}
