/*
 * Turns a booking into ordered label and value rows for an expandable details view. The rows are:
 * the booking code with its display state, the creation time, each availability field of the
 * booked item, and up to three cancellation or rejection reasons. The first two rows are always
 * added. Field and reason rows with a null or empty value are dropped. Field values of type
 * datetime or date are shown as localized dates, and all other values are shown as they are.
 */
package de.zenvevan.utils;

import android.content.Context;

import de.zenvevan.R;
import de.zenvevan.data.booking.BookableContent;
import de.zenvevan.data.booking.Booking;
import de.zenvevan.data.booking.Field;
import de.zenvevan.presentation.components.model.ExpandableItemList;

import java.util.ArrayList;
import java.util.List;

public class BookingFormatter {

    public static ArrayList<ExpandableItemList> createDetails(Context context, Booking<BookableContent> booking) {
        ArrayList<ExpandableItemList> details = new ArrayList<>();

        // For example, code AB12 with state Confirmed becomes the single value "AB12, Confirmed".
        String code = booking.getCode() + ", " + booking.getStateForDisplay();
        ExpandableItemList bookingItem = ExpandableItemList.create(context.getString(R.string.booking), code);
        details.add(bookingItem);

        String date = UtilsDate.INSTANCE.parseDateMillisToLocalizedDateFormat(booking.getCreatedAt().getMillis(), UtilsDate.INSTANCE.getFORMAT_FLAGS_EEEE_D_MMMM_YYYY_HH_MM());
        ExpandableItemList createdAtItem = ExpandableItemList.create(context.getString(R.string.created_at), date);
        details.add(createdAtItem);

        // Assumes the booked item and its availability are not null.
        List<Field> fields = booking.getBookable().getAvailability().getFields();
        for (Field field : fields) {
            String label = field.getLabel();
            String value = formatFieldValue(field.getType(), field.getValue());
            addBookingDetails(label, value, details);
        }

        // All three reasons use one label, so if more than one is set, several rows appear with
        // the same label.
        String reason = context.getString(R.string.booking_cancellation_reason);
        addBookingDetails(reason, booking.getCanceledRejectedReason(), details);
        addBookingDetails(reason, booking.getProviderCanceledReason(), details);
        addBookingDetails(reason, booking.getRejectedReason(), details);

        return details;
    }

    private static void addBookingDetails(String label, String value, ArrayList<ExpandableItemList> details) {
        if(Utils.isNullOrEmpty(value)) {
            return;
        }
        ExpandableItemList detail = ExpandableItemList.create(label, value);
        details.add(detail);
    }

    /**
     * Returns null for an empty value, so addBookingDetails then skips the row. When the value is
     * not empty, type must not be null, because switching on a null String throws.
     */
    private static String formatFieldValue(String type, String value) {
        if(Utils.isNullOrEmpty(value)) {
            return null;
        }

        switch (type) {
            case "datetime":
                // Both date cases parse the string the same way and differ only in the format
                // flags passed on.
                return UtilsDate.INSTANCE.parseDateMillisToLocalizedDateFormat(UtilsDate.INSTANCE.stringToDateTime(value).getMillis(), UtilsDate.INSTANCE.getFORMAT_FLAGS_EEEE_D_MMMM_YYYY_HH_MM());
            case "date":
                return UtilsDate.INSTANCE.parseDateMillisToLocalizedDateFormat(UtilsDate.INSTANCE.stringToDateTime(value).getMillis(), UtilsDate.INSTANCE.getFORMAT_FLAGS_EEEE_D_MMMM_YYYY());
            default:
                return value;
        }
    }
}
