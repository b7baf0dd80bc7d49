/*
 * Shows a list of non-clickable info rows, such as time and place, inside a data-bound layout.
 * Each setter wraps its text in an InfoDetailsButton with a fixed icon. addInfoButton then turns
 * that into a DetailButtonView only when the button is valid. Unlike the buttons view, no click
 * listener is attached to these rows.
 */
package de.zenvevan.presentation.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import de.zenvevan.R
import de.zenvevan.databinding.DetailsScreenInfoBinding
import de.zenvevan.presentation.components.views.detailsButtons.DetailButtonView
import de.zenvevan.presentation.components.views.detailsButtons.DetailsButton
import de.zenvevan.utils.Utils

class DetailsScreenInfoView : RelativeLayout {
    private lateinit var mViewBinding: DetailsScreenInfoBinding

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    fun init() {
        val inflater = LayoutInflater.from(context)
        mViewBinding = DataBindingUtil.inflate(inflater, R.layout.details_screen_info, this, true)
    }

    /**
     * Each call appends a new row rather than replacing an earlier one; dateDuration and color are
     * passed on with the row, and color defaults to 0.
     */
    fun setTimeText(text: String?, dateDuration: String? = null, color:Int=0) {
        val model = InfoDetailsButton(text, R.drawable.icon_clock, dateDuration, color)
        addInfoButton(model)
    }

    fun setPlaceText(text: String?) {
        val model = InfoDetailsButton(text, R.drawable.icon_pin)
        addInfoButton(model)
    }

    private fun addInfoButton(button: DetailsButton<*>) {

        if(!button.isValid){
            return
        }else {
            val buttonView = DetailButtonView(context, button)
            mViewBinding.infoButtonsLayout.addView(buttonView)
        }
    }

    private inner class InfoDetailsButton(title: String?, imageResourceId: Int, details: String? = null, detailsColor: Int = 0)
        : DetailsButton<String>(title, title, imageResourceId, details, detailsColor) {

        /**
         * A row is shown only when targetObject is neither null nor empty according to
         * Utils.isNullOrEmpty; otherwise addInfoButton adds nothing.
         */
        override fun isValid(): Boolean = !Utils.isNullOrEmpty(targetObject)

        override fun isClickable(): Boolean {
            return false
        }

        /**
         * Does nothing; the row also reports itself as not clickable.
         */
        override fun performClickAction(detailsButtonView: DetailButtonView) {}

    }

}
