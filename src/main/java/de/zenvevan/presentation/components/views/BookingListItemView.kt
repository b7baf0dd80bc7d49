/*
 * List row for a booking; all four constructors lead to init, which inflates the layout into this
 * view through data binding. update shows the bookable title, a details line made of the code and
 * display state, the formatted time and the convention icon. setDividerViewVisibility lets the
 * caller show or hide the separator.
 */
package de.zenvevan.presentation.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import de.zenvevan.R
import de.zenvevan.data.booking.BookableContent
import de.zenvevan.data.booking.Booking
import de.zenvevan.utils.UtilsDate
import org.joda.time.DateTime

class BookingListItemView : LinearLayout {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    private fun init() {
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), R.layout.booking_list_item_view, this, true
        )
    }

    // region UPDATE VIEW

    fun update(booking: Booking<BookableContent>) {

        val bookable = booking.bookable

        findViewById<CustomFontTextView>(R.id.titleBookingTextView).text = bookable.title
        // Code and state are joined by two spaces; a null value is rendered as the text null by
        // the string template.
        findViewById<CustomFontTextView>(R.id.detailsBookingTextView).text = "${booking.code}  ${booking.stateForDisplay}"
        setTimeText(findViewById<CustomFontTextView>(R.id.timeTextView), booking.timeForDisplay)
        // The convention icon is shown only when the booking has a convention code.
        findViewById<ImageView>(R.id.conventionTypeImageView).visibility = if (booking.conventionCode == null) View.GONE else View.VISIBLE
    }

    private fun setTimeText(timeTextView: TextView, dateTime: DateTime?) {
        // A missing time clears the text, so a value from an earlier update call is not left on
        // the view.
        if (dateTime == null) {
            timeTextView.text = ""
        } else {
            // Passes the epoch milliseconds and the FORMAT_FLAGS_HH_MM flags to the localized
            // formatter.
            timeTextView.text = UtilsDate.parseDateMillisToLocalizedDateFormat(
                dateTime.millis,
                UtilsDate.FORMAT_FLAGS_HH_MM
            )
        }
    }

    // endregion

    fun setDividerViewVisibility(visibility: Int) {
        findViewById<View>(R.id.dividerView).visibility = visibility
    }


}
