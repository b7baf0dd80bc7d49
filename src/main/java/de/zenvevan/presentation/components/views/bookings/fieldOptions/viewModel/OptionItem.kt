package de.zenvevan.presentation.components.views.bookings.fieldOptions.viewModel

/**
 * ViewModel for an item in an options list.
 */

class OptionItem(
    var title: String = "",
    var details: String = "",
    var option: String = ""
) {
    var isHighlighted: Boolean = false

    /**
     * Items default to available and unhighlighted; only alternatives override both.
     */
    var state: OptionItemState =
        OptionItemState.AVAILABLE
}
