/*
 * Turns an AvailabilityAction into an ActionViewModel with its label, and adds an icon and an
 * action only for the phone number type.
 */
package de.zenvevan.presentation.components.views.bookings.availabilityActions

import de.zenvevan.R
import de.zenvevan.data.PhoneNumber
import de.zenvevan.data.booking.AvailabilityAction
import de.zenvevan.data.booking.BookableContent
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.Utils

object AvailabilityActionFormatter {

    fun createViewModel(ofAvailabilityAction: AvailabilityAction, bookableContent: BookableContent): ActionViewModel {
        val model = ActionViewModel(ofAvailabilityAction.label)
        // Any other type yields a label-only model, which ActionView shows with its icon hidden.
        when (ofAvailabilityAction.type) {
            "booking_hint_phone_number" -> {
                model.icon = R.drawable.icon_phone_white
                // The tap shows a dialog for the number parsed from the action's value; calling
                // and tracking happen only inside the callback passed to that dialog.
                model.action = { context ->
                    val phoneNumber = PhoneNumber(ofAvailabilityAction.value)
                    Utils.showDialogCallNumber(
                        context, phoneNumber, { _, _ ->
                            Utils.callNumber(context, phoneNumber)
                            GAUtils.trackObjectEvent(
                                bookableContent, "Bookings Booking", "Phone button clicked", bookableContent.title, 0L
                            )
                        }
                    )

                }
            }
        }
        return model
    }
}
