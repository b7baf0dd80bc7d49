/*
 * Builds or reuses the list row for a checkbox preference. A new row is inflated, its child views
 * are cached in a PreferenceCheckBoxViewHolder, and that holder is stored in the view's tag; a
 * reused row reads the holder back from the tag. Shared styling comes from defaultStyling. The
 * switch is then bound to the inverse of the preference's disabled flag, and toggling it writes
 * the flag back and notifies the preference.
 */
package de.zenvevan.presentation.components.model.preferences.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import de.zenvevan.R
import de.zenvevan.presentation.components.model.preferences.model.PreferenceCheckBoxItem
import de.zenvevan.presentation.components.model.preferences.model.PreferenceView

class PreferenceCheckBoxView : PreferenceView<PreferenceCheckBoxItem> {
    override fun getPreferenceView(
        preference: PreferenceCheckBoxItem,
        layoutInflater: LayoutInflater,
        itemView: View?,
        parent: ViewGroup?
    ): View {
        val viewHolder: PreferenceCheckBoxViewHolder
        val view: View
        // A null itemView means there is no row to reuse; otherwise the tag must hold a
        // PreferenceCheckBoxViewHolder or the cast throws.
        if (itemView == null) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                layoutInflater,
                R.layout.preferences_list_item_check_box,
                parent,
                false
            )
            view = binding.root
            viewHolder = PreferenceCheckBoxViewHolder().apply {
                imageView = view.findViewById(R.id.preferences_list_item_check_box_image)
                title = view.findViewById(R.id.preferences_list_item_check_box_title)
                details = view.findViewById(R.id.preferences_list_item_check_box_details)
                checkBox = view.findViewById(R.id.preferences_list_item_check_box)
            }
            view.tag = viewHolder
        } else {
            view = itemView
            viewHolder = (view).tag as PreferenceCheckBoxViewHolder
        }
        viewHolder.defaultStyling(preference)
        // The old listener is cleared before isChecked is set, so restoring the state on a reused
        // row does not fire the listener of the previous preference.
        viewHolder.checkBox.setOnCheckedChangeListener(null)
        viewHolder.checkBox.isChecked = !preference.disabled
        viewHolder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            preference.disabled = !isChecked
            preference.disabledStateChanged(preference.disabled)
        }
        return view
    }
}
