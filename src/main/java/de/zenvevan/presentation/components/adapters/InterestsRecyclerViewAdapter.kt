/*
 * RecyclerView adapter that shows one bubble per InterestsGroup: each row inflates
 * interest_bubble_filter, and binding hands the group and the click callback to the holder.
 */
package de.zenvevan.presentation.components.adapters

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.zenvevan.R
import de.zenvevan.data.InterestsGroup
import de.zenvevan.extensions.inflate

class InterestsRecyclerViewAdapter(val context: Context?, var interests : ArrayList<InterestsGroup>, val listener: (InterestsGroup) -> Unit): RecyclerView.Adapter<ViewHolder>()
{


    override fun getItemCount(): Int
    {
        return interests.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        return ViewHolder(parent.inflate(R.layout.interest_bubble_filter))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(interests[position], listener)
    }

    fun updateDataset(newInterests: ArrayList<InterestsGroup>)
    {
        // The given list itself is kept, not a copy, and notifyDataSetChanged redraws every row.
        interests = newInterests
        notifyDataSetChanged()
    }
}
