package de.zenvevan.presentation.components.model.preferences.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Builds, or rebinds when itemView is given, the row of one kind of preference.
 */
interface PreferenceView<T : Preference> {
    fun getPreferenceView(preference: T, layoutInflater: LayoutInflater, itemView: View?, parent: ViewGroup?): View
}
