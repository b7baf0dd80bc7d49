/*
 * Shows one option of a field as a tappable item with an uppercased title and a details line. It
 * inflates its layout into itself at construction, fills it from the OptionItem, and reports taps
 * on the inner layout to an OnOptionSelectionListener. A highlighted option reports itself as
 * selected while it is still being constructed. An unavailable option is struck through, grayed
 * and made non-clickable. The listener decides which item is selected and calls setActivatedState
 * to show it.
 */
package de.zenvevan.presentation.components.views.bookings.fieldOptions

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import de.zenvevan.R
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.presentation.components.views.bookings.fieldOptions.viewModel.OptionItem
import de.zenvevan.presentation.components.views.bookings.fieldOptions.viewModel.OptionItemState

/**
 *
 * This class describe suggestion view in horizontal scrollView.
 *
 */

class FieldOptionItemView(context: Context, private val optionItem: OptionItem,
                          private var onOptionSelectionListener: OnOptionSelectionListener? = null)
    : LinearLayout(context), View.OnClickListener {

    init {
        init()
    }

    private fun init() {
        // Passing this with attachToRoot true puts the inflated layout inside this LinearLayout,
        // so the findViewById calls below search that content.
        DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context),
                R.layout.field_option_item_view, this as ViewGroup, true)

        // setOnClickListener makes the layout clickable, so it has to run before updateUI, which
        // may set isClickable back to false for unavailable options.
        findViewById<LinearLayout>(R.id.fieldOptionItemLinearLayout).setOnClickListener(this)
        updateUI(optionItem)
    }

    private fun updateUI(suggestionItem: OptionItem) {
        findViewById<CustomFontTextView>(R.id.fieldOptionTitleTextView)
                .text = suggestionItem.title.toUpperCase()

        findViewById<CustomFontTextView>(R.id.fieldOptionDetailsTextView)
                .text = suggestionItem.details

        // This runs from init, inside the constructor, so a highlighted item calls the listener
        // before its parent has added it to the view hierarchy.
        onOptionSelectionListener?.apply {
            if (suggestionItem.isHighlighted) {
                onOptionItemSelected(this@FieldOptionItemView, suggestionItem)
            }
        }

        // An unavailable option can still be highlighted, in which case it was already reported as
        // selected above.
        if (suggestionItem.state == OptionItemState.UNAVAILABLE) {
            val fieldOptionTitleTextView =
                    findViewById<CustomFontTextView>(R.id.fieldOptionTitleTextView)
            strikeText(fieldOptionTitleTextView, R.color.gray)

            val fieldOptionDetailsTextView =
                    findViewById<CustomFontTextView>(R.id.fieldOptionDetailsTextView)
            strikeText(fieldOptionDetailsTextView, R.color.gray)

            val fieldOptionItemLinearLayout =
                    findViewById<LinearLayout>(R.id.fieldOptionItemLinearLayout)
            // With isClickable false, touches no longer reach onClick, so the option cannot be
            // picked by tapping.
            fieldOptionItemLinearLayout.isClickable = false
        }
    }

    private fun strikeText(textView: TextView, textColor: Int) {
        // OR-ing adds the strike-through flag and keeps the flags already set on the paint.
        textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        textView.setTextColor(ContextCompat.getColor(context, textColor))
    }

    override fun onClick(v: View) {
        onOptionSelectionListener?.onOptionItemSelected(this, optionItem)
    }

    /**
     * The listener calls this to show or clear the selection on the inner layout, not on this view
     * itself.
     */
    fun setActivatedState(isActive: Boolean) {
        findViewById<LinearLayout>(R.id.fieldOptionItemLinearLayout).isActivated = isActive
    }

    interface OnOptionSelectionListener {
        fun onOptionItemSelected(fieldOptionItemView: FieldOptionItemView, optionItem: OptionItem)
    }
}
