/*
 * Base RecyclerView holder that inflates its layout through data binding and falls back to the
 * plain inflate extension when the layout gives no binding; subclasses fill the row in bind and
 * report clicks with the item.
 */
package de.zenvevan.presentation.components.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import de.zenvevan.extensions.inflate

abstract class GenericViewHolder<T>(parent: ViewGroup, @LayoutRes layoutResId: Int) :
    RecyclerView.ViewHolder(
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), (layoutResId), parent, false
        )?.root ?: parent.inflate(layoutResId))
{
    abstract fun bind(item: T, clickListener: (T) -> Unit)
}
