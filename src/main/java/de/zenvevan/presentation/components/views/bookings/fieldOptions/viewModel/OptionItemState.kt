package de.zenvevan.presentation.components.views.bookings.fieldOptions.viewModel

/**
 * Enumeration of possible states of an option item.
 */
enum class OptionItemState {
    AVAILABLE,
    UNAVAILABLE;

    companion object {
        /**
         * Converts the state of a field alternative to the corresponding OptionItemState.
         *
         * @param fieldState
         * The input field state
         * @return The OptionItemState corresponding to the input field's state
         */
        fun convertFieldAlternativeState(fieldState: String): OptionItemState {
            // Only the exact string "unavailable" maps to UNAVAILABLE; any other value, including
            // different casing, counts as available.
            return when (fieldState) {
                "unavailable" -> {
                    OptionItemState.UNAVAILABLE
                }
                else -> {
                    OptionItemState.AVAILABLE
                }
            }
        }
    }
}
