/*
 * Shows preference sections in an ExpandableListView: groups are section titles, and children are
 * Preference objects whose row is built by the PreferenceView tied to their viewType. The list
 * starts empty until updateDataSet fills it from PreferenceItemsFactory. Child view types are
 * PreferenceViewType ordinals, so the list only hands a child a recycled row that was built for
 * the same type.
 */
package de.zenvevan.presentation.components.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

import de.zenvevan.R
import de.zenvevan.presentation.components.model.preferences.PreferenceItemsFactory
import de.zenvevan.presentation.components.model.preferences.model.Preference
import de.zenvevan.presentation.components.model.preferences.model.PreferenceSection
import de.zenvevan.presentation.components.model.preferences.model.PreferenceView
import de.zenvevan.presentation.components.model.preferences.model.PreferenceViewType

class PreferencesListAdapter(context: Context) : BaseExpandableListAdapter() {

    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)

    var sections: ArrayList<PreferenceSection> = ArrayList()

    override fun getGroup(groupPosition: Int): PreferenceSection {
        return sections[groupPosition]
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, itemView: View?, parent: ViewGroup?): View {
        var itemView = itemView
        val sectionViewHolder: SectionViewHolder

        // The header is inflated once and its title view is kept on the tag, so later calls reuse
        // it.
        if (itemView == null) {
            itemView = mLayoutInflater.inflate(R.layout.preferences_list_section, parent, false)
            sectionViewHolder = SectionViewHolder()
            sectionViewHolder.title = itemView.findViewById<View>(R.id.preference_section_text_view) as TextView
            itemView.tag = sectionViewHolder
        } else {
            sectionViewHolder = itemView.tag as SectionViewHolder
        }

        val section = getGroup(groupPosition)
        sectionViewHolder.title.text = section.title
        // A section with no title has its header text hidden, which leaves only the empty row
        // layout.
        sectionViewHolder.title.visibility = if (section.title.isNullOrEmpty()) View.GONE else View.VISIBLE

        return itemView!!
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return sections[groupPosition].items.size
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Preference {
        return sections[groupPosition].items[childPosition]
    }

    /**
     * Children in different groups share ids, and hasStableIds returns false, so the list does not
     * rely on these ids.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, view: View?, parent: ViewGroup?): View {
        val preference = getChild(groupPosition, childPosition)
        // The unchecked cast lets one call reach the renderer of any preference subclass; the
        // passed view is a recycled row of the same child type.
        return (preference.viewType.preferenceView as PreferenceView<Preference>).getPreferenceView(preference, mLayoutInflater, view, parent)
    }

    override fun getGroupCount(): Int {
        return sections.size
    }

    override fun getChildTypeCount(): Int {
        // This must cover every value getChildType returns; ordinals run from 0 to size minus 1,
        // so with three types the count is 3 and the types are 0 to 2.
        return PreferenceViewType.values().size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildType(groupPosition: Int, childPosition: Int): Int {
        return sections[groupPosition].items[childPosition].viewType.ordinal
    }

    fun updateDataSet() {
        // A new factory builds the whole section list on each call, and the result replaces
        // sections outright.
        val preferenceManager = PreferenceItemsFactory()

        sections = preferenceManager.buildPreferenceKeys()
        notifyDataSetChanged()
    }

    private inner class SectionViewHolder {
        /**
         * Set in getGroupView right after the holder is created and before any read.
         */
        internal lateinit var title: TextView
    }
}
