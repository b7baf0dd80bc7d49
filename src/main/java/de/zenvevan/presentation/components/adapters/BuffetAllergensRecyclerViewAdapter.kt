/*
 * Shows one icon per buffet trait. Each row is an AllergenViewHolder inflated from
 * buffet_trait_icon.
 */
package de.zenvevan.presentation.components.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.zenvevan.R
import de.zenvevan.data.buffet.BuffetTrait
import de.zenvevan.extensions.inflate

/**
 * traits is a public var, but replacing it does not call any notify method, so visible rows keep
 * their old data until something else refreshes the list.
 */
class BuffetAllergensRecyclerViewAdapter(val context: Context?, var traits: ArrayList<BuffetTrait>) :
    RecyclerView.Adapter<AllergenViewHolder>() {

    override fun getItemCount(): Int {
        return traits.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllergenViewHolder {
        return AllergenViewHolder(parent.inflate(R.layout.buffet_trait_icon))
    }

    /**
     * Binds by position, so the position must be within the size returned by getItemCount.
     */
    override fun onBindViewHolder(holder: AllergenViewHolder, position: Int) {
        traits[position].also {
            holder.bind(it)
        }
    }
}
