package de.zenvevan.presentation.components.views.bookings.fieldOptions.viewModel

import android.content.Context
import de.zenvevan.R
import de.zenvevan.data.booking.Field
import de.zenvevan.utils.UtilsDate
import org.joda.time.format.DateTimeFormat

object FieldOptionItemsGroupFormatter {

    /**
     * Creates an options group from the suggestions of a Field.
     *
     * @param context The application context
     * @param field The field whose suggestions should be added to the group
     * @return An options group or null if field has no suggestions
     */
    fun createOptionsGroupOfSuggestions(context: Context, field: Field): OptionItemsGroup? {
        return FieldOptionItemsGroupFormatter.createOptionsGroup(
            options = field.suggestions,
            title = context.getString(R.string.alternative_times)
        ) { suggestion ->
            FieldOptionItemsGroupFormatter.createOptionItemFormatted(
                fieldValueType = field.type,
                option = suggestion
            )
        }
    }

    /**
     * Creates an options group from the alternatives of a Field.
     *
     * @param context The application context
     * @param field The field whose alternatives should be added to the group
     * @return An options group or null if field has no alternatives
     */
    fun createOptionsGroupOfAlternatives(context: Context, field: Field): OptionItemsGroup? {
        return FieldOptionItemsGroupFormatter.createOptionsGroup(
            options = field.alternatives,
            title = context.getString(R.string.start_time)
        ) { alternative ->
            val alternativeItem = FieldOptionItemsGroupFormatter.createOptionItemFormatted(
                fieldValueType = field.type,
                option = alternative.value
            )
            // The selected alternative is highlighted; each item's availability comes from its
            // alternative's state.
            alternativeItem.isHighlighted = alternative.selected
            alternativeItem.state =
                OptionItemState.convertFieldAlternativeState(alternative.state)
            alternativeItem
        }
    }

    private fun <T> createOptionsGroup(
        options: ArrayList<T>?,
        title: String,
        formatBlock: (T) -> OptionItem
    ): OptionItemsGroup? {
        return when {
            // Null and empty lists both yield no group, so a returned group always holds at least
            // one item.
            options.isNullOrEmpty() -> null
            else -> {
                OptionItemsGroup(
                    title, options
                    .map { formatBlock(it) }
                    .toCollection(ArrayList())
                )
            }
        }
    }

    internal fun createOptionItemFormatted(fieldValueType: String, option: String): OptionItem {
        // Details start as the raw option string; types other than "datetime" and "date" keep it
        // and leave the title empty.
        val item = OptionItem(option = option, details = option)

        when (fieldValueType) {
            "datetime" -> {
                val dateTime = UtilsDate.stringToDateTime(option)
                // The title is the abbreviated weekday followed by day/month, while details hold
                // the localized hours and minutes of the same instant.
                item.title = dateTime.toString(DateTimeFormat.forPattern("EEE dd/MM"))
                item.details =
                    UtilsDate.parseDateMillisToLocalizedDateFormat(
                        dateTime.millis,
                        UtilsDate.FORMAT_FLAGS_HH_MM
                    )
            }
            "date" -> {
                val dateTime = UtilsDate.stringToDateTime(option)
                // Date-only values get the weekday title but keep the raw string as details.
                item.title = dateTime.toString(DateTimeFormat.forPattern("EEE dd/MM"))
            }
        }

        return item
    }
}
