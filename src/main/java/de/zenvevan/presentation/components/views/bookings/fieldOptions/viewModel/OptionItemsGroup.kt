package de.zenvevan.presentation.components.views.bookings.fieldOptions.viewModel

/**
 * Groups OptionItem
 */

class OptionItemsGroup(
    val title: String,
    val options: ArrayList<OptionItem>
)
