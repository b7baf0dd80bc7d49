package de.zenvevan.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import de.zenvevan.R;
import de.zenvevan.data.Offer;
import de.zenvevan.data.booking.BookableContent;
import de.zenvevan.data.booking.Booking;
import de.zenvevan.data.booking.BookingsGroup;
import de.zenvevan.extensions.models.BookingsGroupExtKt;
import de.zenvevan.managers.BookingsManager;
import de.zenvevan.managers.HotelManager;
import de.zenvevan.managers.OfferManager;
import de.zenvevan.presentation.fragments.BookingDetailsFragment;
import de.zenvevan.presentation.fragments.BookingsListFragment;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.webservice.RecordingCallback;
import de.zenvevan.services.webservice.StandInBackend;
import de.zenvevan.services.webservice.response.BookingResponse;
import de.zenvevan.services.webservice.response.BookingsListResponse;
import de.zenvevan.services.webservice.response.OfferResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Bookings against the backend stand-in: the drawer's bookings entry by tab with details and cancel,
 * and the booking request form of the offer "Spa day for two", whose form asks for the room number.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingsTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    /**
     * Set only by bookingsListedByTabAndCancelledFromTheirDetails; page() reads it, so page()
     * works only after that test has built the activity.
     */
    private BaseNavigationActivity navigation;

    /**
     * Runs before every test, so each test starts with a new user checked in to "BEACH".
     */
    @Before
    public void checkIn() {
        StandInBackend.newUserCheckedInTo("BEACH");
    }

    /**
     * The form as the booking button of the offer starts it (OffersTest follows the button to
     * this intent).
     */
    private static BookingEditFormActivity openForm() {
        // Records the manager's answer in its success field, which the wait below polls; the empty
        // braces make an anonymous subclass.
        RecordingCallback<OfferResponse> offers = new RecordingCallback<OfferResponse>(CallbackType.OFFERS_GET) {};
        OfferManager.instance().requestOffers(offers);
        // idleUntil reports whether the condition came true, so the test fails here if the offers
        // never arrive or contain no group.
        assertTrue(StandInBackend.idleUntil(() -> offers.success != null && !offers.success.getOffersGroups().isEmpty()));
        Offer spaDay = (Offer) offers.success.getOffersGroups().get(0).getOfferContents().get(0);
        // The intent comes from newIntent, as the offer's booking button builds it; setup() runs
        // the activity through create, start and resume.
        BookingEditFormActivity form = Robolectric.buildActivity(BookingEditFormActivity.class,
                BookingEditFormActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), "Book treatment", spaDay)).setup().get();
        ViewGroup fields = form.findViewById(R.id.editable_form_linear_layout_content);
        // The form's fields arrive asynchronously, and roomField reads child 0, so the test waits
        // until exactly one field is laid out.
        assertTrue(StandInBackend.idleUntil(() -> fields.getChildCount() == 1));
        return form;
    }

    /**
     * Searches the form's first field depth first for its TextInputLayout, which carries the hint
     * and the error text.
     */
    private static TextInputLayout roomField(BookingEditFormActivity form) {
        View field = ((ViewGroup) form.findViewById(R.id.editable_form_linear_layout_content)).getChildAt(0);
        return find(field, TextInputLayout.class);
    }

    /**
     * Returns the first view of the given type in a depth-first, pre-order search that includes
     * the view itself, or null when there is none.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof test in the loop condition makes leaf views end the loop at once, so the
        // cast is only reached for groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void request(BookingEditFormActivity form) {
        form.findViewById(R.id.request_button).performClick();
        assertTrue(StandInBackend.idleUntil(() -> !StandInBackend.requestsInFlight()));
    }

    @Test
    public void bookingRequestShowsTheErrorOfAMissingFieldThenIsConfirmed() {
        BookingEditFormActivity form = openForm();
        assertEquals("Room number", roomField(form).getHint().toString());

        // With the field empty, the refusal appears as an error on the field itself rather than in
        // a dialog.
        request(form);
        assertEquals("Please fill in Room number.", roomField(form).getError().toString());

        find(roomField(form), EditText.class).setText("214");
        request(form);
        // Reads the dialog most recently shown, which is the confirmation once the second request
        // succeeds.
        AlertDialog confirmed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(form.getString(R.string.confirmed_booking_alert_message),
                ((TextView) confirmed.findViewById(android.R.id.message)).getText().toString());
        confirmed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the button click, after which the form is finishing.
        ShadowLooper.idleMainLooper();
        assertTrue(form.isFinishing());
    }

    /**
     * Finishes the form and builds a new one from the same intent, then waits for its single field
     * as openForm does.
     */
    private static BookingEditFormActivity reopen(BookingEditFormActivity form) {
        form.finish();
        BookingEditFormActivity again = Robolectric.buildActivity(BookingEditFormActivity.class, form.getIntent()).setup().get();
        ViewGroup fields = again.findViewById(R.id.editable_form_linear_layout_content);
        assertTrue(StandInBackend.idleUntil(() -> fields.getChildCount() == 1));
        return again;
    }

    @Test
    public void secondRequestShowsTheFormErrorAndTheMandatoryRoomIsRememberedForTheNextForm() {
        BookingEditFormActivity form = openForm();
        find(roomField(form), EditText.class).setText("214");
        // The first booking succeeds, so the next request for the same offer is refused by the
        // backend.
        request(form);

        form = reopen(form);
        find(roomField(form), EditText.class).setText("215");
        request(form);
        // A refusal from the backend appears in this form-level text view, not as an error on a
        // field.
        TextView formError = form.findViewById(R.id.availability_error_text_view);
        assertEquals(View.VISIBLE, formError.getVisibility());
        assertEquals("You have already booked this.", formError.getText().toString());

        // the backend marks the room field is_mandatory: its value is kept as the default
        form = reopen(form);
        // The prefilled value is 215, the value of the refused second request, so the value is
        // kept even when the booking fails.
        assertEquals("215", find(roomField(form), EditText.class).getText().toString());
    }

    /**
     * Selects the tab, then polls the child fragments for the one whose callback type argument is
     * TABS[tab] and whose view exists; the single-element array carries the result out of the
     * lambda.
     */
    private BookingsListFragment page(int tab) {
        Fragment bookings = navigation.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        ((TabLayout) bookings.getView().findViewById(R.id.bookingsTabs)).getTabAt(tab).select();
        BookingsListFragment[] shown = new BookingsListFragment[1];
        assertTrue("no page " + tab, StandInBackend.idleUntil(() -> {
            for (Fragment page : bookings.getChildFragmentManager().getFragments()) {
                // The == comparison works because the argument holds enum constants; when several
                // pages match, the last one wins.
                if (page.getArguments().getSerializable("extra.booking.callback.type.key") == TABS[tab] && page.getView() != null) {
                    shown[0] = (BookingsListFragment) page;
                }
            }
            return shown[0] != null;
        }));
        return shown[0];
    }

    /**
     * Maps a tab index to its list: 0 is upcoming, 1 is cancelled and 2 is past.
     */
    private static final CallbackType[] TABS = {CallbackType.BOOKINGS_GET_UPCOMING, CallbackType.BOOKINGS_GET_CANCELLED, CallbackType.BOOKINGS_GET_PAST};

    /**
     * Collects the titles of every child in every group; a hidden list, as when the empty view is
     * shown instead, yields an empty list.
     */
    private static List<String> titles(BookingsListFragment page) {
        List<String> titles = new ArrayList<>();
        ExpandableListView list = page.getView().findViewById(R.id.bookingsExpandableListView);
        for (int group = 0; list.getVisibility() == View.VISIBLE && group < list.getExpandableListAdapter().getGroupCount(); group++) {
            for (int child = 0; child < list.getExpandableListAdapter().getChildrenCount(group); child++) {
                titles.add(((Booking<?>) list.getExpandableListAdapter().getChild(group, child)).getBookable().getTitle());
            }
        }
        return titles;
    }

    /**
     * Books content 50401 with the room field set to "214" through the manager, without the UI,
     * and waits for the answer.
     */
    private static void bookSpaDay() {
        RecordingCallback<BookingResponse> created = new RecordingCallback<BookingResponse>(CallbackType.BOOKING_CREATE) {};
        HashMap<String, String> room = new HashMap<>();
        room.put("room", "214");
        BookingsManager.instance().requestCreateBooking(50401, room, created);
        assertTrue(StandInBackend.idleUntil(() -> created.success != null));
    }

    @Test
    public void bookingsListedByTabAndCancelledFromTheirDetails() {
        bookSpaDay();

        // the default drawer, as for a hotel without custom settings
        HotelManager.instance().getCheckedHotel().setCustomSettings(null);
        // Built after the custom settings are cleared, because the drawer is created during setup.
        navigation = Robolectric.buildActivity(BaseNavigationActivity.class).setup().get();
        JobsTestViews.openDrawerEntry(navigation, "Bookings");
        // Waits until the upcoming tab lists exactly the one booked title.
        assertTrue(StandInBackend.idleUntil(() -> titles(page(0)).equals(List.of("Spa day for two"))));
        assertTrue(StandInBackend.idleUntil(() -> page(1).getView().findViewById(R.id.emptyBookingsTextView).getVisibility() == View.VISIBLE));

        ExpandableListView upcoming = page(0).getView().findViewById(R.id.bookingsExpandableListView);
        int group = upcoming.getExpandableListAdapter().getChildrenCount(0) == 0 ? 1 : 0;   // the list adds an empty group
        // Converts the child position into its flat list position, as a real tap on that row would
        // report it.
        upcoming.performItemClick(upcoming, upcoming.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0)), 0);
        // Lets the fragment transaction to the details screen run before the content frame is
        // read.
        ShadowLooper.idleMainLooper();
        Fragment details = navigation.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(details instanceof BookingDetailsFragment);
        // The action button on the details screen cancels the booking, and the test waits until
        // that request has finished.
        details.getView().findViewById(R.id.actionButton).performClick();
        assertTrue(StandInBackend.idleUntil(() -> !StandInBackend.requestsInFlight()));
        // Back returns to the tabbed list; the booking is then expected under cancelled and
        // nowhere under upcoming.
        navigation.onBackPressed();
        assertTrue(StandInBackend.idleUntil(() -> titles(page(1)).equals(List.of("Spa day for two"))));
        assertTrue(titles(page(0)).isEmpty());
    }

    /**
     * Totals the bookings over all groups; for example, groups holding 1 and 0 bookings give 1.
     */
    private static int count(BookingsListResponse bookings) {
        int count = 0;
        for (BookingsGroup group : bookings.getBookingsGroups()) {
            count += group.getBookings().size();
        }
        return count;
    }

    @Test
    public void aPeriodAnswersWithItsOwnBookingsAndLeavesAllBookingsWhole() {
        bookSpaDay();
        RecordingCallback<BookingsListResponse> all = new RecordingCallback<BookingsListResponse>(CallbackType.BOOKINGS_GET_ALL) {};
        BookingsManager.instance().requestAllBookings(all);
        // Waits for the answer and for any follow-up requests, so the manager's state has settled
        // before the period query.
        assertTrue(StandInBackend.idleUntil(() -> all.success != null && !StandInBackend.requestsInFlight()));

        // the cancelled tab is not handed all bookings from memory, and its answer is kept apart
        RecordingCallback<BookingsListResponse> cancelled = new RecordingCallback<BookingsListResponse>(CallbackType.BOOKINGS_GET_CANCELLED) {};
        BookingsManager.instance().requestBookingsForPeriod(cancelled, "cancelled");
        // Checked before any idling, so an answer delivered during the call would fail here.
        assertNull(cancelled.success);
        assertTrue(StandInBackend.idleUntil(() -> cancelled.success != null && !StandInBackend.requestsInFlight()));
        // The only booking is upcoming, so the cancelled period holds none.
        assertEquals(0, count(cancelled.success));

        RecordingCallback<BookingsListResponse> again = new RecordingCallback<BookingsListResponse>(CallbackType.BOOKINGS_GET_ALL) {};
        BookingsManager.instance().requestAllBookings(again);
        // Read without waiting, so the test needs the all-bookings answer to arrive during the
        // call; a count of 1 shows the cancelled answer did not replace it.
        assertEquals(1, count(again.success));
    }

    /**
     * Builds a bare booking with only its state and display time set, enough for the reminder
     * filters.
     */
    private static Booking<BookableContent> booking(String state, DateTime time) {
        Booking<BookableContent> booking = new Booking<>();
        booking.setState(state);
        booking.setTimeForDisplay(time);
        return booking;
    }

    @Test
    public void remindersTakeConfirmedTimedBookingsOfDatedGroupsAndTheDailyListTodaysComingOnes() {
        Booking<BookableContent> soon = booking("confirmed", DateTime.now().plusMinutes(30));
        Booking<BookableContent> earlier = booking("confirmed", DateTime.now().minusMinutes(30));
        BookingsGroup today = new BookingsGroup();
        today.setDate(DateTime.now());
        // Today's group holds a booking half an hour ahead, one half an hour past, a canceled one
        // and a confirmed one with no time.
        today.getBookings().addAll(List.of(soon, earlier, booking("canceled", DateTime.now().plusMinutes(30)), booking("confirmed", null)));
        BookingsGroup undated = new BookingsGroup();
        // A group without a date, so its booking tomorrow is left out by both filters.
        undated.getBookings().add(booking("confirmed", DateTime.now().plusDays(1)));
        ArrayList<BookingsGroup> groups = new ArrayList<>(List.of(today, undated));

        // Notifications keep soon and earlier; the canceled booking, the untimed booking and the
        // undated group's booking are dropped.
        assertEquals(List.of(soon, earlier), BookingsGroupExtKt.getValidBookingsForLocalNotifications(groups));
        // The daily list keeps only soon, because earlier has already passed today.
        assertEquals(List.of(soon), BookingsGroupExtKt.getValidBookingsForDailyList(groups));
    }
}
