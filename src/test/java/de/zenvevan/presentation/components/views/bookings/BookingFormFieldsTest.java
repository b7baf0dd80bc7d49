/*
 * Checks the booking form's building blocks: option groups made by FieldOptionItemsGroupFormatter
 * from a field's alternatives or suggestions, the typed value each field view created by
 * FieldViewCreator sends back, and the view models AvailabilityActionFormatter makes from
 * availability actions. The formatters are Kotlin objects reached through INSTANCE, and field
 * views come from the companion's with method. A field with no alternatives or suggestions yields
 * no group at all, reported as null.
 */
package de.zenvevan.presentation.components.views.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import de.zenvevan.R;
import de.zenvevan.data.Offer;
import de.zenvevan.data.booking.AvailabilityAction;
import de.zenvevan.data.booking.Field;
import de.zenvevan.data.booking.FieldAlternative;
import de.zenvevan.presentation.components.views.bookings.availabilityActions.ActionViewModel;
import de.zenvevan.presentation.components.views.bookings.availabilityActions.AvailabilityActionFormatter;
import de.zenvevan.presentation.components.views.bookings.editableFields.FieldViewCreator;
import de.zenvevan.presentation.components.views.bookings.fieldOptions.viewModel.FieldOptionItemsGroupFormatter;
import de.zenvevan.presentation.components.views.bookings.fieldOptions.viewModel.OptionItem;
import de.zenvevan.presentation.components.views.bookings.fieldOptions.viewModel.OptionItemState;
import de.zenvevan.presentation.components.views.bookings.fieldOptions.viewModel.OptionItemsGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The booking request form: the option chips offered for a field, the typed values sent back, and
 * the availability actions.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingFormFieldsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Only type and value are set; alternatives and suggestions stay unset unless a test adds
     * them.
     */
    private static Field field(String type, String value) {
        Field field = new Field();
        field.setType(type);
        field.setValue(value);
        return field;
    }

    @Test
    public void alternativesKeepTheirSelectionAndOnlyTheExactUnavailableStateBlocksThem() {
        // A string field with no value, so its alternatives are shown without any date formatting.
        Field field = field(FieldViewCreator.STRING_TYPE, null);
        // A is selected and carries the exact unavailable constant; B is unselected and carries a
        // differently written state string, which must not count as unavailable.
        field.setAlternatives(new ArrayList<>(Arrays.asList(
                new FieldAlternative("A", true, FieldAlternative.UNAVAILABLE_TYPE),
                new FieldAlternative("B", false, "Unavailable"))));

        OptionItemsGroup group = FieldOptionItemsGroupFormatter.INSTANCE.createOptionsGroupOfAlternatives(context, field);

        // Alternatives of a string field are titled with the start-time text.
        assertEquals(context.getString(R.string.start_time), group.getTitle());
        OptionItem selected = group.getOptions().get(0);
        OptionItem other = group.getOptions().get(1);
        assertTrue(selected.isHighlighted());
        // Selection and state are independent: the selected option still reports UNAVAILABLE and
        // the other AVAILABLE.
        assertEquals(OptionItemState.UNAVAILABLE, selected.getState());
        assertFalse(other.isHighlighted());
        assertEquals(OptionItemState.AVAILABLE, other.getState());
        // Values of other types are shown as they are, without a title.
        assertEquals("A", selected.getDetails());
        assertEquals("", selected.getTitle());
    }

    @Test
    public void dateSuggestionsGetAWeekdayTitleAndFieldsWithoutOptionsNoGroup() {
        Field field = field(FieldViewCreator.DATE_TYPE, null);
        field.setSuggestions(new ArrayList<>(Collections.singletonList("2024-05-17")));

        // Suggestions are grouped separately from alternatives and get their own title.
        OptionItemsGroup group = FieldOptionItemsGroupFormatter.INSTANCE.createOptionsGroupOfSuggestions(context, field);

        assertEquals(context.getString(R.string.alternative_times), group.getTitle());
        // A date suggestion becomes a short weekday plus day/month: 2024-05-17 fell on a Friday,
        // giving Fri 17/05.
        assertEquals("Fri 17/05", group.getOptions().get(0).getTitle());
        // The raw suggestion is kept as the option value, so the ISO date is what gets sent back,
        // not the display title.
        assertEquals("2024-05-17", group.getOptions().get(0).getOption());

        field.setSuggestions(new ArrayList<>());
        // Once the suggestion list is emptied no group is built, and the same holds for
        // alternatives, which were never set on this field.
        assertNull(FieldOptionItemsGroupFormatter.INSTANCE.createOptionsGroupOfSuggestions(context, field));
        assertNull(FieldOptionItemsGroupFormatter.INSTANCE.createOptionsGroupOfAlternatives(context, field));
    }

    @Test
    public void dateFieldsSendTheirValueBackInIsoForm() {
        // The change callback does nothing here; only the value read back through getTypedValue
        // matters.
        FieldViewCreator.FieldView dateTime = FieldViewCreator.Companion.with(context,
                field(FieldViewCreator.DATE_TIME_TYPE, "2024-05-17T19:30:00"), (f, view) -> { });
        FieldViewCreator.FieldView date = FieldViewCreator.Companion.with(context,
                field(FieldViewCreator.DATE_TYPE, "2024-05-17"), (f, view) -> { });
        FieldViewCreator.FieldView empty = FieldViewCreator.Companion.with(context,
                field(FieldViewCreator.DATE_TIME_TYPE, null), (f, view) -> { });

        // Only the prefix is compared, so whatever follows the seconds in the typed value does not
        // matter; the value doubles as the failure message.
        assertTrue(dateTime.getTypedValue(), dateTime.getTypedValue().startsWith("2024-05-17T19:30:00"));
        assertEquals("2024-05-17", date.getTypedValue());
        // A date-time field with no value sends back null rather than an empty string.
        assertNull(empty.getTypedValue());
    }

    @Test
    public void onlyPhoneNumberActionsGetAnIconAndAnAction() {
        // Both actions are paired with an empty Offer; only the hint type decides whether an icon
        // and an action are added.
        ActionViewModel phone = AvailabilityActionFormatter.INSTANCE.createViewModel(
                new AvailabilityAction("+49 30 1234", "Call us", AvailabilityAction.BOOKING_HINT_PHONE_NUMBER), new Offer());
        ActionViewModel message = AvailabilityActionFormatter.INSTANCE.createViewModel(
                new AvailabilityAction("", "Fully booked", AvailabilityAction.BOOKING_HINT_MESSAGE), new Offer());

        assertEquals("Call us", phone.getLabel());
        // The icon is a nullable boxed Integer, so it is compared with a boxed resource id.
        assertEquals(Integer.valueOf(R.drawable.icon_phone_white), phone.getIcon());
        assertNotNull(phone.getAction());
        assertEquals("Fully booked", message.getLabel());
        assertNull(message.getIcon());
        // A message hint keeps its label but gets neither icon nor action.
        assertNull(message.getAction());
    }
}
