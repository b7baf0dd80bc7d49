/*
 * Produces the row for a plain preference item with the same inflate-or-reuse flow as the checkbox
 * row, but with its own layout and no toggle. New rows get a PreferenceViewHolder stored in their
 * tag, reused rows read it back, and both are styled by defaultStyling.
 */
package de.zenvevan.presentation.components.model.preferences.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import de.zenvevan.R
import de.zenvevan.presentation.components.model.preferences.model.PreferenceItem
import de.zenvevan.presentation.components.model.preferences.model.PreferenceView

class PreferenceItemView : PreferenceView<PreferenceItem> {
    override fun getPreferenceView(
        preference: PreferenceItem,
        layoutInflater: LayoutInflater,
        itemView: View?,
        parent: ViewGroup?
    ): View {
        val viewHolder: PreferenceViewHolder
        val view: View
        if (itemView == null) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                layoutInflater,
                R.layout.preferences_list_item,
                parent,
                false
            )
            view = binding.root
            viewHolder = PreferenceViewHolder().apply {
                imageView = view.findViewById(R.id.preferences_list_item_image)
                title = view.findViewById(R.id.preferences_list_item_title)
                details = view.findViewById(R.id.preferences_list_item_details)
            }
            view.tag = viewHolder
        } else {
            view = itemView
            // A row whose tag is not a PreferenceViewHolder makes this cast throw; a checkbox
            // holder passes because it is a subclass.
            viewHolder = (view).tag as PreferenceViewHolder
        }
        viewHolder.defaultStyling(preference)
        return view
    }
}
