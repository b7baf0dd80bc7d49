/*
 * Shows a label and an optional icon, and a tap on the icon runs the callback from
 * ActionViewModel. The constructor that takes a model assigns it and calls update at once; with
 * the other constructors, callers set actionViewModel and call update themselves.
 */
package de.zenvevan.presentation.components.views.bookings.availabilityActions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import de.zenvevan.R
import kotlinx.android.synthetic.main.availability_action_view.view.*

class ActionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    var actionViewModel: ActionViewModel = ActionViewModel()

    init {
        LayoutInflater.from(context).inflate(R.layout.availability_action_view, this, true)
    }

    constructor(context: Context, viewModel: ActionViewModel) : this(context) {
        this.actionViewModel = viewModel
        update()
    }

    fun update() {
        action_label.text = actionViewModel.label
        actionViewModel.icon?.let {
            action_icon.setImageDrawable(ContextCompat.getDrawable(context, it))
            // Only the icon gets the click listener, so without an icon the view has no tap
            // target.
            action_icon.setOnClickListener(this)
            action_icon.visibility = View.VISIBLE
        } ?: run {
            action_icon.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        // A null action makes the tap do nothing.
        actionViewModel.action?.invoke(this.context)
    }
}
