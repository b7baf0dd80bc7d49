/*
 * Stacks the option groups of one booking field vertically: first the suggestions group, then the
 * alternatives group, each built by FieldOptionItemsGroupFormatter. update() replaces all content,
 * skips any group the formatter returns as null, and keeps the created group views in
 * optionsSubviews. clearSelections() uses that list to deselect items in every group.
 */
package de.zenvevan.presentation.components.views.bookings.fieldOptions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import de.zenvevan.R
import de.zenvevan.data.booking.Field
import de.zenvevan.presentation.components.views.bookings.fieldOptions.viewModel.FieldOptionItemsGroupFormatter
import de.zenvevan.presentation.components.views.bookings.fieldOptions.viewModel.OptionItemsGroup

class FieldOptionsContainerView @JvmOverloads constructor(context: Context,
                                                          attrs: AttributeSet? = null,
                                                          defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Holds only the groups added by the latest update, in the order they appear on screen.
     */
    private var optionsSubviews = ArrayList<FieldOptionsGroupView>()

    init {
        LayoutInflater.from(context).inflate(R.layout.field_options_container_view,
                this, true)
    }

    fun update(field: Field,
               listener: FieldOptionsGroupView.OnFieldOptionSelectedListener) {

        // Removes every child, including what init inflated from field_options_container_view.
        this.removeAllViews()

        // A new list is assigned so clearSelections never reaches groups from an earlier update.
        optionsSubviews = ArrayList()
        addFieldOptionsGroupView(
                FieldOptionItemsGroupFormatter.createOptionsGroupOfSuggestions(context, field),
                listener
        )
        addFieldOptionsGroupView(
                FieldOptionItemsGroupFormatter.createOptionsGroupOfAlternatives(context, field),
                listener
        )
    }

    fun clearSelections() {
        for (optionsSubview in optionsSubviews) {
            optionsSubview.resetPreviousSelectedStateOfSuggestionItemView()
        }
    }

    private fun addFieldOptionsGroupView(
            optionsGroup: OptionItemsGroup?,
            listener: FieldOptionsGroupView.OnFieldOptionSelectedListener) {

        // A null group adds nothing, so the container holds zero, one or two group views.
        if (optionsGroup == null) return
        val fieldOptionsGroupView = FieldOptionsGroupView(context)
        addView(fieldOptionsGroupView)
        // Each group is recorded here so clearSelections can reach it later.
        optionsSubviews.add(fieldOptionsGroupView)
        fieldOptionsGroupView.update(optionsGroup, listener)
    }
}
