/*
 * Hosts a row of detail action buttons inside a data-bound layout and reports their clicks to
 * analytics. Each constructor inflates the layout through init. addButton (or addButtonMap for
 * coordinates) turns each valid DetailsButton into a DetailButtonView with this view as its click
 * listener. onDetailButtonClicked then forwards the button's tracking action to GAUtils. The
 * object and prefix sent with each event come from configureGATracking, so it should run before
 * any click is expected; until then both are null.
 */
package de.zenvevan.presentation.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.google.android.gms.maps.model.LatLng
import de.zenvevan.R
import de.zenvevan.data.BaseObjects
import de.zenvevan.databinding.DetailsScreenListButtonsViewBinding
import de.zenvevan.presentation.components.views.detailsButtons.DetailButtonView
import de.zenvevan.presentation.components.views.detailsButtons.DetailsButton
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonMap
import de.zenvevan.utils.GAUtils

class DetailsScreenButtonsView : LinearLayout, DetailButtonView.OnButtonClickedListener {

    /**
     * Holds every button that passed the validity check, in the order their views were added.
     */
    private val mDetailsButtons = ArrayList<DetailsButton<*>>()
    private var mSelectedObject: BaseObjects? = null
    private var mGoogleAnalyticsPrefixForTracking: String? = null
    private lateinit var viewBinding: DetailsScreenListButtonsViewBinding

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    /**
     * Inflates with attachToRoot true, so the layout's root becomes a child of this view, and
     * viewBinding must be set before addButton can run.
     */
    private fun init() {
        val inflater = LayoutInflater.from(context)
        viewBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.details_screen_list_buttons_view,
            this,
            true
        )
    }

    fun configureGATracking(selectedObject: BaseObjects?,
                            googleAnalyticsPrefixForTracking: String?) {
        mSelectedObject = selectedObject
        mGoogleAnalyticsPrefixForTracking = googleAnalyticsPrefixForTracking
    }

    fun addButton(button: DetailsButton<*>) {
        // Invalid buttons are dropped silently: no view is created and nothing is recorded.
        if (!button.isValid) {
            return
        }
        val buttonView = DetailButtonView(context, button)
        buttonView.setClickedListener(this)
        viewBinding.detailsButtonsLinearLayout.addView(buttonView)
        mDetailsButtons.add(button)
    }

    override fun onDetailButtonClicked(detailsButton: DetailsButton<*>) {
        // A null action means the button has no tracking event, so nothing is sent for that click.
        val gaAction: String? = detailsButton.defaultGATracking()
        if (gaAction != null) {
            GAUtils.trackObjectEvent(mSelectedObject,
                    mGoogleAnalyticsPrefixForTracking,
                    gaAction,
                    mSelectedObject?.title,
                    0)
        }
    }

    fun addButtonMap(latitude: Double, longitude: Double) {
        val latLng = LatLng(latitude, longitude)
        addButton(DetailsButtonMap(latLng))
    }
}
