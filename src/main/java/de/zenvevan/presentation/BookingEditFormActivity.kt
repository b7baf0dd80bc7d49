/*
 * Shows an editable booking form for one bookable item passed in through the launching Intent, and
 * turns the form into a booking request. On creation it fills the header views, then asks
 * BookingsManager for a new booking with no field; the BOOKING_NEW response builds one view per
 * availability field, keyed by field id in mFieldViews. Each field edit sends that field back
 * through requestNewBooking, and the response only refreshes the options of existing field views.
 * The request button gathers the non-empty typed values and calls requestCreateBooking; that
 * response refreshes errors, actions and values, then shows an alert that finishes the activity.
 * mBookableContent is replaced by the bookable of each handled response, so later requests use the
 * latest availability.
 */
package de.zenvevan.presentation

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import de.zenvevan.R
import de.zenvevan.data.booking.Availability
import de.zenvevan.data.booking.AvailabilityAction
import de.zenvevan.data.booking.BookableContent
import de.zenvevan.data.booking.Booking
import de.zenvevan.data.booking.Field
import de.zenvevan.managers.BookingsManager
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.presentation.components.views.ExpandableTextView
import de.zenvevan.presentation.components.views.PrivacyInfoLinkView
import de.zenvevan.presentation.components.views.PrivacyInfoLinkViewModel
import de.zenvevan.presentation.components.views.bookings.availabilityActions.ActionView
import de.zenvevan.presentation.components.views.bookings.availabilityActions.ActionViewModel
import de.zenvevan.presentation.components.views.bookings.availabilityActions.AvailabilityActionFormatter
import de.zenvevan.presentation.components.views.bookings.editableFields.FieldValueUpdatedListener
import de.zenvevan.presentation.components.views.bookings.editableFields.FieldViewCreator
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.database.managers.DBFieldDefaultValue
import de.zenvevan.services.webservice.response.BookingResponse
import de.zenvevan.utils.PrivacyStatementUtils
import de.zenvevan.utils.Utils

import java.io.Serializable

/**
 * Booking Form where user can edit his/her info
 */
class BookingEditFormActivity : BaseActivity(), FieldValueUpdatedListener {

    // Properties
    lateinit var mBookableContent: BookableContent
    /**
     * Filled only by createFieldsViews, which clears it first, so later responses can update only
     * views whose ids came from the last availability fetch; requestButtonClicked reads its
     * values.
     */
    private val mFieldViews = HashMap<String, FieldViewCreator.FieldView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The returned binding is not kept, so every view below is looked up by id.
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.booking_editable_layout)
        shouldEnableUpNavigation()

        // ActionBar configuration & BookableContent extraction
        val title = intent.getStringExtra(EXTRA_TITLE)
        mActionBarConfigurator.setActionBarTitle(title)
        // The cast throws if the extra is missing or is not a BookableContent; newIntent writes it
        // under the same key.
        mBookableContent = intent.getSerializableExtra(EXTRA_SERIALIZABLE_BOOKABLE_CONTENT) as BookableContent


        // Update Button Title
        val requestButton = findViewById<Button>(R.id.request_button)
        // The button reuses the screen title that newIntent received.
        requestButton.text = title
        findViewById<Button>(R.id.request_button).setOnClickListener { requestButtonClicked() }

        val titleTextView = findViewById<CustomFontTextView>(R.id.title_text_view)
        titleTextView.text = mBookableContent.title

        val privacyStatement = PrivacyStatementUtils.createPrivacyFormattedLink(PrivacyStatementUtils.PrivacyAnchor.BOOKING)
        val privacyInfoLinkView = findViewById<PrivacyInfoLinkView>(R.id.booking_privacy_view)
        privacyInfoLinkView.update(
            PrivacyInfoLinkViewModel(
                R.string.privacy_booking_hint,
                R.string.privacy_statement_link,
                privacyStatement
            )
        )

        val mDetailsExpandableTextView = findViewById<ExpandableTextView>(R.id.expandable_details_view)
        // This text stays until update replaces it with the text from the create response.
        mDetailsExpandableTextView.update(mBookableContent.text)

        // Request Booking's Availability
        fetchBookingAvailabilityInfo()
    }

    /**
     * Called by field views, which get this activity as their FieldValueUpdatedListener in
     * createFieldsViews. It copies the typed value into the field and requests a new booking with
     * just that field; because the response only updates options, the values typed into other
     * field views are kept.
     */
    override fun onUpdatedFieldValue(
        field: Field,
        fieldView: FieldViewCreator.FieldView
    ) {
        Utils.showLoadingDialog(this)

        // update field value
        field.value = fieldView.typedValue
        BookingsManager.instance().requestNewBooking(
            mBookableContent,
            field,
            BookingEditFormResponseHandler(CallbackType.BOOKING_NEW_UPDATE_ONLY_FIELD_OPTIONS)
        )
    }


    /**
     * Requests availability with a null field, so the BOOKING_NEW response rebuilds the whole
     * form; called on creation and on retry.
     */
    private fun fetchBookingAvailabilityInfo() {
        Utils.showLoadingDialog(this)

        BookingsManager.instance().requestNewBooking(
            mBookableContent,
            null,
            BookingEditFormResponseHandler(CallbackType.BOOKING_NEW)
        )
    }

    /**
     * Create new fields views
     */
    private fun createFieldsViews(availability: Availability) {
        // Clearing both the layout and the map first stops a second fetch from stacking views or
        // keeping stale ids.
        findViewById<LinearLayout>(R.id.editable_form_linear_layout_content).removeAllViews()
        mFieldViews.clear()

        if (availability.fields != null) {
            for (field in availability.fields!!) {
                val fieldView = FieldViewCreator.with(this, field, this)
                findViewById<LinearLayout>(R.id.editable_form_linear_layout_content).addView(fieldView.view)
                // If two fields share an id, both views are added but the later one replaces the
                // earlier in the map, so only its value is submitted.
                mFieldViews[field.fieldId] = (fieldView)
            }
        }
    }

    /**
     * Runs only from update, after a create response, refreshing each known view and storing
     * default values.
     */
    private fun updateFieldsValues(availability: Availability) {
        if (availability.fields != null) {
            for (updatedField in availability.fields!!) {
                updateFieldView(updatedField)
                saveFieldDefaultValue(updatedField)
            }
        }
    }

    private fun updateFieldView(updatedField: Field) {
        // A field whose id has no view is skipped.
        mFieldViews[updatedField.fieldId]?.update(updatedField)
    }

    /**
     * Only options change here, so the values the user typed stay in place.
     */
    private fun updateFieldViewOptions(fields: java.util.ArrayList<Field>) {
        fields.forEach{field ->
            mFieldViews[field.fieldId]?.updateOnlyOptions(field)
        }
    }

    private fun saveFieldDefaultValue(updatedField: Field) {
        val fieldType = updatedField.type
        // The match is exact, so a type such as "String" does not count.
        val isStringOrInteger = (fieldType == "string" || fieldType == "integer")
        // Only mandatory fields of these two types are handed to DBFieldDefaultValue.
        if (updatedField.isMandatory && isStringOrInteger){
            DBFieldDefaultValue().saveFieldDefaultValue(updatedField)
        }
    }

    private fun displayAvailabilityErrors(availability: Availability) {

        // Errors
        if (availability.errors != null && availability.errors!!.isNotEmpty()) {
            // Only show errors text if there are no specific errors from the fields
            val foundSpecificFieldError = availability.fields?.firstOrNull { it.errors.isNotEmpty() }
            val errorTextView = findViewById<CustomFontTextView>(R.id.availability_error_text_view)
            // Field errors win over general ones: with errors ["x"] and any field having errors
            // the text is hidden; with no field errors, or null fields, "x" is shown.
            if (foundSpecificFieldError != null) {
                errorTextView.visibility = View.GONE
            } else {
                // Errors ["A", "B"] show as "A" and "B" on separate lines.
                errorTextView.text = TextUtils.join("\n", availability.errors)
                errorTextView.visibility = View.VISIBLE
            }
        } else {
            val errorTextView = findViewById<CustomFontTextView>(R.id.availability_error_text_view)
            // A null or empty error list hides the text.
            errorTextView.visibility = View.GONE
        }

    }

    // Display Available Actions to take for current booking
    private fun displayAvailabilityActions(availability: Availability) {
        // Cleared first so each update shows only the actions of the current availability.
        findViewById<LinearLayout>(R.id.availability_actions_layout_content).removeAllViews()

        availability.actions?.forEach { action: AvailabilityAction ->
            // Format Action
            val actionViewModel: ActionViewModel = AvailabilityActionFormatter.createViewModel(action, mBookableContent)

            // Add To Layout
            val actionsLayout = findViewById<LinearLayout>(R.id.availability_actions_layout_content)
            // Each action becomes one ActionView built from the formatter's view model.
            actionsLayout.addView(ActionView(actionsLayout.context, actionViewModel))
        }
    }

    /**
     * Applies a booking from a create response, whether success or error, to the header, errors,
     * actions and field values, then hides the loading dialog.
     */
    private fun update(booking: Booking<BookableContent>) {
        val bookableContent = booking.bookable
        val titleTextView = findViewById<CustomFontTextView>(R.id.title_text_view)
        titleTextView.text = bookableContent.title
        findViewById<ExpandableTextView>(R.id.expandable_details_view).update(bookableContent.text)

        val availability: Availability = bookableContent.availability

        displayAvailabilityErrors(availability)
        // This runs before mBookableContent is reassigned below, so the formatter receives the
        // content held before this response.
        displayAvailabilityActions(availability)
        updateFieldsValues(availability)

        mBookableContent = bookableContent
        Utils.hideLoadingDialog()
    }

    /**
     * Wired to the request button in onCreate. Null or empty values are skipped, so {a: "1", b:
     * ""} sends {a: "1"}.
     */
    fun requestButtonClicked() {
        val fields = HashMap<String, String>()
        val iterator: MutableIterator<MutableMap.MutableEntry<String, FieldViewCreator.FieldView>> = mFieldViews.entries.iterator()
        while (iterator.hasNext()) {
            val (key, value) = iterator.next()
            val fieldValue = value.typedValue
            if (!Utils.isNullOrEmpty(fieldValue)) {
                fields[key] = fieldValue!!
            }
        }
        Utils.showLoadingDialog(this, R.style.ProgressDialogBlackBackgroundTheme)

        // The availability id comes from the content stored by the latest response, the
        // BOOKING_NEW one until a field is edited.
        BookingsManager.instance().requestCreateBooking(
            mBookableContent.availability.availabilityId,
            fields,
            BookingEditFormResponseHandler(CallbackType.BOOKING_CREATE))
    }

    /**
     * A retry recreates every field view, so values typed so far are discarded.
     */
    override fun onRetryButtonTapped() {
        super.onRetryButtonTapped()
        fetchBookingAvailabilityInfo()
    }

    /**
     * Starts from the "created" texts and switches to the "confirmed" ones only when the state
     * equals "confirmed" exactly; pressing OK finishes the activity.
     */
    private fun displayBookingAlertDialog(booking: Booking<BookableContent>) {
        var title = getString(R.string.created_booking_alert_title)
        var message = getString(R.string.created_booking_alert_message)

        if (booking.state == "confirmed") {
            title = getString(R.string.confirmed_booking_alert_title)
            message = getString(R.string.confirmed_booking_alert_message)
        }

        Utils.showOkAlertDialog(this, title, message, DialogInterface.OnClickListener { _, _ ->
            finish()
        })
    }

    /**
     * The callbackType passed in picks the branch in both handleSuccess and onError, so each
     * request creates its own handler.
     */
    private inner class BookingEditFormResponseHandler(requestType: CallbackType) : BaseActivity.BaseResponseHandler<BookingResponse>(requestType) {

        override fun handleSuccess(response: BookingResponse): Boolean {
            when (callbackType) {
                CallbackType.BOOKING_NEW -> {
                    mBookableContent = response.booking.bookable
                    val availability: Availability? = mBookableContent.availability
                    // The !! throws if the response carries no availability.
                    createFieldsViews(availability!!)
                }
                CallbackType.BOOKING_CREATE -> {
                    val booking: Booking<BookableContent> = response.booking
                    update(booking)
                    displayBookingAlertDialog(booking)
                }
                CallbackType.BOOKING_NEW_UPDATE_ONLY_FIELD_OPTIONS -> {
                    mBookableContent = response.booking.bookable
                    // With null fields nothing is refreshed.
                    val fields = mBookableContent.availability?.fields
                    fields?.let { updateFieldViewOptions(it) }
                }
                else -> {}
            }
            return false
        }

        /**
         * A failed create that still returns a booking is shown in the form, with its errors and
         * actions, instead of the default error handling; without a booking the base handler runs.
         */
        override fun onError(response: BookingResponse, customErrorType: ResponseCallback.CustomErrorType) {
            when (callbackType) {
                CallbackType.BOOKING_CREATE -> {
                    val booking: Booking<BookableContent>? = response.booking
                    booking?.let { update(it) } ?: super.onError(response, customErrorType)
                }
                else -> super.onError(response, customErrorType)
            }
        }
    }

    companion object {
        private const val EXTRA_TITLE = "title.extra"
        /**
         * Only newIntent and onCreate use this key, so writing and reading stay matched.
         */
        private const val EXTRA_SERIALIZABLE_BOOKABLE_CONTENT = "availability.id.extra"

        fun newIntent(context: Context, title: String, bookableContent: BookableContent): Intent {
            val bookingIntent =
                Intent(context, BookingEditFormActivity::class.java)
            bookingIntent.putExtra(EXTRA_TITLE, title)
            // The cast selects the Serializable overload of putExtra that onCreate reads back with
            // getSerializableExtra.
            bookingIntent.putExtra(EXTRA_SERIALIZABLE_BOOKABLE_CONTENT, bookableContent as Serializable)
            return bookingIntent
        }
    }
}
