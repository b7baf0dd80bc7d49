/*
 * Builds the editable view for a booking field by choosing an implementation from the field's type
 * string. The companion's with() creates a short-lived creator for that type and returns its
 * createView() result, so callers never hold a creator. Date and date-time types become
 * FieldDateTimeView with a matching configurator and receive the value-updated listener. String,
 * text, integer and any unknown type become FieldEditTextView with an edit-text configurator and
 * no listener.
 */
package de.zenvevan.presentation.components.views.bookings.editableFields

import android.content.Context
import android.view.View

import de.zenvevan.data.booking.Field
import de.zenvevan.presentation.components.views.bookings.editableFields.dateTimeConfigurator.DateConfigurator
import de.zenvevan.presentation.components.views.bookings.editableFields.dateTimeConfigurator.DateTimeConfigurator
import de.zenvevan.presentation.components.views.bookings.editableFields.editTextConfigurator.EditTextConfiguratorInteger
import de.zenvevan.presentation.components.views.bookings.editableFields.editTextConfigurator.EditTextConfiguratorString
import de.zenvevan.presentation.components.views.bookings.editableFields.editTextConfigurator.EditTextConfiguratorText

/**
 * The constructor is private, so an instance exists only inside with() for the one view it builds.
 */
class FieldViewCreator private constructor(@FieldType var fieldType: String) {
    companion object {
        const val STRING_TYPE = "string"
        const val DATE_TYPE = "date"
        const val TEXT_TYPE = "text"
        const val DATE_TIME_TYPE = "datetime"
        const val INTEGER_TYPE = "integer"

        fun with(context: Context, field: Field,
                 fieldValueUpdatedListener: FieldValueUpdatedListener): FieldView {

            val viewCreator = FieldViewCreator(field.type)
            return viewCreator.createView(context, field, fieldValueUpdatedListener)
        }
    }

    private fun createView(context: Context, field: Field,
                           fieldValueUpdatedListener: FieldValueUpdatedListener)
            : FieldView {
        // Types are matched exactly, so "datetime" gives FieldDateTimeView with
        // DateTimeConfigurator, while "DateTime" or an empty type falls to the else branch and is
        // treated like "string".
        return when (fieldType) {
            // The edit-text variants are built without fieldValueUpdatedListener.
            STRING_TYPE -> FieldEditTextView(context, field, EditTextConfiguratorString())
            DATE_TYPE -> FieldDateTimeView(
                    context, field, fieldValueUpdatedListener, DateConfigurator())
            TEXT_TYPE -> FieldEditTextView(context, field, EditTextConfiguratorText())
            DATE_TIME_TYPE -> FieldDateTimeView(
                    context, field, fieldValueUpdatedListener, DateTimeConfigurator())
            INTEGER_TYPE -> FieldEditTextView(context, field, EditTextConfiguratorInteger())
            else -> FieldEditTextView(context, field, EditTextConfiguratorString())
        }
    }

    /**
     * Contract shared by every view createView returns: the Android view to display, the value
     * typed so far, and update methods that take a Field.
     */
    interface FieldView {
        val view: View
        val typedValue: String?
        val onValueUpdatedListener: FieldValueUpdatedListener?
        fun update(field: Field)
        fun updateOnlyOptions(field: Field)
    }

    /**
     * SOURCE retention means the annotation is dropped at compile time, so it marks fieldType for
     * tooling only and limits nothing at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class FieldType
}
