/*
 * Feeds an ExpandableListView with ranked buffet items: each group is one BuffetStatisticsSection
 * and its children are that section's items. Group and child rows are inflated once, and their
 * looked-up views are kept in a holder on the row's tag so that recycled rows skip findViewById.
 * Child rows in a titled section show a place number counted across all earlier sections, along
 * with a title, a description and the first image loaded through Picasso. updateDataSet swaps in a
 * copy of the list and redraws.
 */
package de.zenvevan.presentation.components.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView

import com.squareup.picasso.Picasso

import de.zenvevan.R
import de.zenvevan.data.buffet.BuffetStatisticsSection

class BuffetStatisticsExpandableListAdapter(
        var statisticsSections: ArrayList<BuffetStatisticsSection>,
        var context: Context?,
        var inflater: LayoutInflater
) : BaseExpandableListAdapter() {

    override fun getGroup(groupPosition: Int): Any {
        return statisticsSections[groupPosition]
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return statisticsSections[groupPosition].items.size
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return statisticsSections[groupPosition].items[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // getCombinedChildId from BaseExpandableListAdapter packs the group and child positions
        // into one long, and the absolute value of that is returned.
        return Math.abs(getCombinedChildId(groupPosition.toLong(), childPosition.toLong()))
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupCount(): Int {
        return statisticsSections.size
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        var view: View? = convertView
        val holder: ViewHolderGroup?

        if (view == null)
        {
            // Inflating with attachToRoot false lets the list attach the row itself, and the
            // holder on the tag is what the else branch reads back when the row is reused.
            view = inflater.inflate(R.layout.buffet_statistics_header, parent, false)
            holder = ViewHolderGroup()
            holder.sectionTitle = view.findViewById(R.id.sectionTitle) as TextView
            view.tag = holder

        } else {
            holder = view.tag as ViewHolderGroup
        }

        val section = statisticsSections[groupPosition]
        val sectionTitle = holder.sectionTitle

        // A null or empty title collapses the header with GONE, so an untitled section takes no
        // vertical space.
        if(section.section.isNullOrEmpty())
        {
            sectionTitle?.visibility = View.GONE
        }
        else
        {
            sectionTitle?.visibility = View.VISIBLE
            sectionTitle?.text = section.section
        }

        return view!!
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {

        var view: View? = convertView
        val holder: ViewHolderItem?

        if (view == null) {
            view = inflater.inflate(R.layout.buffet_statistics_item, parent, false)
            holder = ViewHolderItem()
            holder.buffetItemImageView = view.findViewById(R.id.buffetItemImageView) as ImageView
            holder.buffetItemTitle = view.findViewById(R.id.buffetItemTitle) as TextView
            holder.buffetItemDescription = view.findViewById(R.id.buffetItemDescription) as TextView
            holder.buffetItemPlace = view.findViewById(R.id.buffetItemPlace) as TextView
            view.tag = holder
        } else {
            holder = view.tag as ViewHolderItem
        }

        val section = statisticsSections[groupPosition]
        val sectionItem = section.items[childPosition]
        val place = holder.buffetItemPlace

        // INVISIBLE still reserves the place column's width, so titles in untitled sections line
        // up with ranked rows.
        if (section.section.isNullOrEmpty())
        {
            place?.visibility = View.INVISIBLE
        }
        else
        {
            place?.visibility = View.VISIBLE
            // Rank depends on the row's position, not on the item, and it is recomputed on every
            // bind.
            val rank = calculateChildRank(groupPosition,childPosition)
            place?.text = rank.toString()
        }

        holder.buffetItemTitle?.text = sectionItem.title
        holder.buffetItemDescription?.text = sectionItem.description

        // Only the first image is shown. Without one, Picasso clears the image view.
        val imageUrl = sectionItem.images.firstOrNull()?.oneToOne_S


        // This runs on every bind, so a recycled row's ImageView is given the current item's image
        // request.
        Picasso.get()
                .load(imageUrl)
                .into(holder.buffetItemImageView)

        return view!!
    }

    fun updateDataSet(newSections: List<BuffetStatisticsSection>) {
        // The list is copied, so later changes to the caller's list are not seen until the next
        // update.
        statisticsSections = ArrayList(newSections)
        notifyDataSetChanged()
    }

    /**
     * Calculate child rank without considering header sections
     */
    fun calculateChildRank(groupPosition: Int, childPosition: Int): Int {
        // The rank is 1-based and includes the items of every earlier section, titled or not; with
        // section sizes 3 and 5, group 2 child 1 gives 1 + 3 + 5 + 1 = 10.
        var rank = 1
        for (i in 0 until groupPosition) {
            val sectionCount = getChildrenCount(i)
            rank += sectionCount
        }
        rank += childPosition
        return rank
    }

    /**
     * Caches the four views of a child row; they are filled once when the row is inflated.
     */
    private class ViewHolderItem {
        internal var buffetItemImageView: ImageView? = null
        internal var buffetItemTitle: TextView? = null
        internal var buffetItemDescription: TextView? = null
        internal var buffetItemPlace: TextView? = null
    }

    private class ViewHolderGroup {
        internal var sectionTitle: TextView? = null
    }
}
