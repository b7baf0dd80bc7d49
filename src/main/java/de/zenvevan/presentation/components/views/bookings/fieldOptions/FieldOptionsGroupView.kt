/*
 * Shows one titled group of field options as a horizontally scrolling row of FieldOptionItemView.
 * It listens to its own items and keeps at most one of them selected. Tapping an item either
 * selects it or, if it is already selected, deselects it. The result is forwarded to the listener
 * given in update() as the chosen option or null. After an update it scrolls so that a selected
 * item further right becomes visible.
 */
package de.zenvevan.presentation.components.views.bookings.fieldOptions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import de.zenvevan.R
import de.zenvevan.presentation.components.views.bookings.fieldOptions.viewModel.OptionItem
import de.zenvevan.presentation.components.views.bookings.fieldOptions.viewModel.OptionItemsGroup

/**
 *
 * This class describe suggestions view with horizontal scrollView.
 *
 */

class FieldOptionsGroupView : LinearLayout, FieldOptionItemView.OnOptionSelectionListener {
    private lateinit var mTitleTextView: TextView
    private lateinit var mScrollView: HorizontalScrollView
    private lateinit var mContentLinearLayout: LinearLayout
    /**
     * Assigned in update(), after the items are created.
     */
    private var mOnFieldOptionSelectedListener: OnFieldOptionSelectedListener? = null
    /**
     * The single selected item of this group, or null when nothing is selected.
     */
    private var mSelectedSuggestionItemView: FieldOptionItemView? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    //region [Inits]
    private fun init() {
        DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.field_options_view, this, true)

        mScrollView = findViewById(R.id.suggestionsScrollView)
        mContentLinearLayout = findViewById(R.id.contentLinearLayout)
        mTitleTextView = findViewById(de.zenvevan.R.id.titleTextView)
    }
    //endregion

    fun update(optionItemsGroup: OptionItemsGroup, onSuggestionSelected: OnFieldOptionSelectedListener) {
        // Only the item views are cleared here, while mSelectedSuggestionItemView keeps whatever
        // it held before until an item replaces it.
        mContentLinearLayout.removeAllViews()

        for (item in optionItemsGroup.options) {
            // A highlighted item calls onOptionItemSelected while it is being constructed, before
            // the listener is assigned below, so on the first update that selection is not
            // forwarded to anyone.
            mContentLinearLayout.addView(FieldOptionItemView(context, item, this))
        }

        mTitleTextView.text = optionItemsGroup.title
        mOnFieldOptionSelectedListener = onSuggestionSelected
        // The selected view was captured by highlighting during the loop above, so the scroll
        // targets it.
        mSelectedSuggestionItemView?.let { scrollAtItem(it) }
    }

    /**
     * Clears the selection without calling the listener.
     */
    fun resetPreviousSelectedStateOfSuggestionItemView() {
        mSelectedSuggestionItemView?.setActivatedState(false)
        mSelectedSuggestionItemView = null
    }

    //region [Item configurations]
    private fun configureSelectedItem(suggestionItemView: FieldOptionItemView): FieldOptionItemView? {
        // The old item is always deactivated first, so at most one item shows as active.
        mSelectedSuggestionItemView?.setActivatedState(false)
        // Example: tapping A selects A, tapping A again leaves no selection, and tapping B
        // afterwards deactivates A and activates B.
        if (mSelectedSuggestionItemView == suggestionItemView) {
            mSelectedSuggestionItemView = null
        } else {
            mSelectedSuggestionItemView = suggestionItemView
            mSelectedSuggestionItemView?.setActivatedState(true)
        }
        return mSelectedSuggestionItemView
    }
    //endregion

    private fun scrollAtItem(suggestionItemView: FieldOptionItemView?) {
        if (suggestionItemView != null) {
            // post defers the check until layout has run, so left and width hold measured values
            // even for items added just now.
            mScrollView.post {
                // Example: with a 400 px wide scroll view, an item whose left edge is at 250 is
                // scrolled to 250, while one at 150 is left where it is.
                if (suggestionItemView.left > mScrollView.width / 2) {
                    mScrollView.smoothScrollTo(suggestionItemView.left, 0)
                }
            }
        }
    }

    interface OnFieldOptionSelectedListener {
        fun onSelectedFieldOption(option: OptionItem?)
    }

    //region [OnOptionSelectionListener implementation]
    override fun onOptionItemSelected(fieldOptionItemView: FieldOptionItemView, optionItem: OptionItem) {
        // configureSelectedItem has already updated the field and returns its new value.
        mSelectedSuggestionItemView = configureSelectedItem(fieldOptionItemView)
        mOnFieldOptionSelectedListener?.apply {
            // A tap that deselects the item reports null instead of the item's option.
            onSelectedFieldOption(if (mSelectedSuggestionItemView == null) null else optionItem)
        }
    }
    //endregion
}
