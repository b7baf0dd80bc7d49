/*
 * Holds the values read by HomeItemDailyView.update. Its strings start empty, so that view hides
 * the place and time rows until they are set, and type starts as STARRED.
 */
package de.zenvevan.presentation.components.views

import de.zenvevan.R
import org.joda.time.DateTime

class HomeItemDailyViewModel(val viewModelObject: Any, val startDate: DateTime) {

    var title: String = ""
    var placeName: String = ""
    var startDateFormatted: String = ""
    var hasConventionCode: Boolean = false

    var type: Type = Type.STARRED

    /**
     * Both types share the same color and differ only by icon and label.
     */
    enum class Type(val colorResId: Int,
                    val iconResId: Int,
                    val textResId: Int) {
        BOOKED(R.color.app_primary_color, R.drawable.ic_book, R.string.booked),
        STARRED(R.color.app_primary_color, R.drawable.ic_favorite, R.string.starred)
    }
}
