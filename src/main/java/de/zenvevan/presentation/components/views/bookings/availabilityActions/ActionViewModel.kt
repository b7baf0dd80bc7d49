/*
 * Data for ActionView; the defaults give an empty label, no icon and no action.
 */
package de.zenvevan.presentation.components.views.bookings.availabilityActions

import android.content.Context
import androidx.annotation.DrawableRes

class ActionViewModel(
    var label: String = "",
    @DrawableRes var icon: Int? = null,
    var action: ((Context) -> Unit)? = null
)
