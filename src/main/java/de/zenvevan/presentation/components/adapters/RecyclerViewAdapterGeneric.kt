/*
 * Binds a list of GenericItem values to a RecyclerView, using each item's viewHolderType ordinal
 * as the view type. onCreateViewHolder turns that ordinal back into a holder factory by indexing
 * getEnumViewTypes().
 */
package de.zenvevan.presentation.components.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerViewAdapterGeneric<T : GenericItem, VH : GenericViewHolder<T>>(
        var items: List<T> = listOf<T>(),
        private val clickListener: ((t: T) -> Unit)? = null
) : RecyclerView.Adapter<VH>() {

    override fun onBindViewHolder(holder: VH, position: Int) {
        // A null clickListener is replaced by a no-op lambda, so holders always receive a callable
        // listener.
        holder.bind(items[position], clickListener ?: {})
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewHolderType.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // Index n of the array must hold the view type whose ordinal is n; for example, viewType 2
        // picks getEnumViewTypes()[2].
        val converter: GenericViewType<Any> = getEnumViewTypes()[viewType] as GenericViewType<Any>
        return converter.createViewHolder(parent) as VH
    }

    abstract fun getEnumViewTypes(): Array<GenericViewType<*>>

    fun updateDataSet(itemsList: List<T>) {
        items = itemsList.sortedBy { it.viewHolderType.ordinal }
        notifyDataSetChanged()
    }
}
