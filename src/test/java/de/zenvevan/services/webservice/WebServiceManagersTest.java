/*
 * Runs the app's manager singletons against the server that the StandInBackend rule starts and
 * checks two things: the parsed answer a callback receives, and the state the managers keep
 * afterwards. That state is the token in preferences, the user and checked hotel the managers
 * hold, and the loaded activities list. Most tests begin with newUser or newUserCheckedInTo. These
 * helpers wait until creating the user and the check-in have succeeded, so every request after
 * them is sent with a known user and hotel. Each test then waits with idleUntil, because answers
 * are delivered on the main looper.
 */
package de.zenvevan.services.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.zenvevan.data.Activity;
import de.zenvevan.data.Hotel;
import de.zenvevan.data.HotelsGroup;
import de.zenvevan.data.booking.BookableContent;
import de.zenvevan.data.booking.Booking;
import de.zenvevan.data.directory.DirectoryContent;
import de.zenvevan.data.directory.DirectoryContentType;
import de.zenvevan.data.directory.DirectoryFolder;
import de.zenvevan.data.directory.Document;
import de.zenvevan.data.directory.Page;
import de.zenvevan.data.directory.Recipe;
import de.zenvevan.managers.ActivitiesManager;
import de.zenvevan.managers.BookingsManager;
import de.zenvevan.managers.DirectoryManager;
import de.zenvevan.managers.HotelManager;
import de.zenvevan.managers.PreferencesManager;
import de.zenvevan.managers.UserManager;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.callbacks.ResponseCallback.CustomErrorType;
import de.zenvevan.services.webservice.response.ActivityRestResponse;
import de.zenvevan.services.webservice.response.BookingResponse;
import de.zenvevan.services.webservice.response.BookingsListResponse;
import de.zenvevan.services.webservice.response.DirectoryRestResponse;
import de.zenvevan.services.webservice.response.HotelRestResponse;
import de.zenvevan.services.webservice.response.UserResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's managers against the backend stand-in: each request goes out through Volley, and the
 * parsed answer reaches the callback after the manager has processed it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebServiceManagersTest {

    /**
     * A new rule instance for each test; the server itself is started only once per JVM.
     */
    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Test
    public void createUserKeepsTheTokenTheBackendHandsOut() {
        RecordingCallback<UserResponse> callback = new RecordingCallback<UserResponse>(CallbackType.USER_CREATE) {};
        UserManager.instance().createUser(callback);

        assertTrue(StandInBackend.idleUntil(callback::answered));
        // The token from the response must equal the one in preferences and the one on the
        // manager's user, so creating a user stores it in both places.
        String token = callback.success.getUser().getToken();
        assertNotNull(token);
        assertEquals(token, PreferencesManager.Companion.instance().getUserToken());
        assertEquals(token, UserManager.instance().getUser().getToken());
        assertEquals("seno-id", callback.success.getUser().getLoginProviders().get(0).getSlug());
    }

    @Test
    public void hotelListThenCheckInMakesTheHotelTheCheckedOne() {
        StandInBackend.newUser();
        RecordingCallback<HotelRestResponse> list = new RecordingCallback<HotelRestResponse>(CallbackType.HOTELS_GROUP) {};
        HotelManager.instance().getParticipatingHotelsList(list);

        // The wait needs the groups list itself, so an error answer makes the assertion fail after
        // the ten-second limit.
        assertTrue(StandInBackend.idleUntil(() -> list.success != null && list.success.getHotelsGroups() != null));
        ArrayList<HotelsGroup> groups = list.success.getHotelsGroups();
        assertEquals("Mallorca", groups.get(0).getName());
        Hotel beach = groups.get(0).getHotels().get(0);
        assertEquals("seno-beach", beach.getSlug());
        assertEquals(3, beach.getPlaces().size());
        // The first hotel of the first group has custom settings and the first of the second group
        // has none, so a missing settings object is expected to stay null and not become empty
        // settings.
        assertNotNull(beach.getCustomSettings());
        assertNull(groups.get(1).getHotels().get(0).getCustomSettings());

        RecordingCallback<HotelRestResponse> checkIn = new RecordingCallback<HotelRestResponse>(CallbackType.HOTEL_CHECK_IN) {};
        HotelManager.instance().checkInUser("BEACH", checkIn);

        assertTrue(StandInBackend.idleUntil(checkIn::answered));
        assertEquals("seno-beach", checkIn.success.getHotel().getSlug());
        // After the held hotel is cleared, getCheckedHotel is expected to return seno-beach again,
        // so the check-in must have stored it beyond the field.
        HotelManager.instance().setCheckedHotel(null);
        assertEquals("seno-beach", HotelManager.instance().getCheckedHotel().getSlug());
    }

    @Test
    public void checkOutClearsTheCheckedHotelHereAndOnTheBackend() {
        StandInBackend.newUserCheckedInTo("BEACH");
        RecordingCallback<HotelRestResponse> checkOut = new RecordingCallback<HotelRestResponse>(CallbackType.HOTEL_CHECK_OUT) {};
        HotelManager.instance().checkOutUserFromHotel(checkOut);

        assertTrue(StandInBackend.idleUntil(checkOut::answered));
        assertEquals("success", checkOut.success.getStatus());
        // A successful check-out is expected to leave no checked hotel in the app.
        assertNull(HotelManager.instance().getCheckedHotel());

        RecordingCallback<HotelRestResponse> checked = new RecordingCallback<HotelRestResponse>(CallbackType.HOTEL_CHECKED) {};
        // Asking the server afterwards is expected to give an error message, so the check-out also
        // reached the server.
        HotelManager.instance().loadCheckedHotelFromWebService(checked);
        assertTrue(StandInBackend.idleUntil(checked::answered));
        assertEquals(CustomErrorType.ErrorMessage, checked.errorType);
    }

    @Test
    public void activitiesOfTheCheckedHotelArriveWithTimesPlacesAndAvailability() {
        StandInBackend.newUserCheckedInTo("BEACH");
        RecordingCallback<ActivityRestResponse> callback = new RecordingCallback<ActivityRestResponse>(CallbackType.ACTIVITIES_GET) {};
        ActivitiesManager.instance().loadActivitiesFromWS(callback, null);

        assertTrue(StandInBackend.idleUntil(callback::answered));
        Activity yoga = null;
        for (Activity activity : callback.success.getActivitiesArray()) {
            // Keeps the activity with id 102; with no match yoga stays null and the next line
            // throws.
            yoga = activity.getObjectId() == 102 ? activity : yoga;
        }
        assertEquals("Sunrise yoga", yoga.getTitle());
        // 60 × 60 × 1000 = 3,600,000 ms, so start and end must be parsed exactly one hour apart.
        assertEquals(60 * 60 * 1000, yoga.getEnd().getMillis() - yoga.getStart().getMillis());
        assertEquals(2, yoga.getPlaceIds().get(0).getObjectId());
        assertEquals(11, yoga.getInterestIds().get(0).getObjectId());
        assertEquals(50102, yoga.getAvailability().getAvailabilityId());
        assertTrue(yoga.getIcon().getTwoToOne_L().endsWith("/images/yoga-256x128.png"));
        // The manager is expected to keep the loaded activities, not only hand them to the
        // callback.
        assertFalse(ActivitiesManager.instance().getActivitiesList().isEmpty());
    }

    @Test
    public void directoryOfTheCheckedHotelArrivesAsAFolderTree() {
        StandInBackend.newUserCheckedInTo("BEACH");
        RecordingCallback<DirectoryRestResponse> callback = new RecordingCallback<DirectoryRestResponse>(CallbackType.DIRECTORY_GET) {};
        DirectoryManager.instance().loadDirectoriesFromWS(DirectoryContentType.DIRECTORY, callback);

        assertTrue(StandInBackend.idleUntil(callback::answered));
        DirectoryFolder dining = null;
        for (DirectoryContent node : callback.success.getDirectoryFolder().getChildren()) {
            // Picks the child titled Dining and casts it, so a node with that title must be parsed
            // as a folder.
            dining = "Dining".equals(node.getTitle()) ? (DirectoryFolder) node : dining;
        }
        ArrayList<DirectoryContent> children = dining.getChildren();
        // The node order is kept, and each node becomes its own subclass: a Page, a Recipe, then a
        // Document whose content type is PDF.
        assertTrue(children.get(0) instanceof Page);
        assertTrue(children.get(1) instanceof Recipe);
        assertEquals("application/pdf", ((Document) children.get(2)).getContentType());
    }

    @Test
    public void aBookingMadeIsListedByTheBackend() {
        StandInBackend.newUserCheckedInTo("BEACH");
        // The booking form's fields, passed as string pairs.
        HashMap<String, String> fields = new HashMap<>();
        fields.put("persons", "2");
        fields.put("room", "214");
        RecordingCallback<BookingResponse> create = new RecordingCallback<BookingResponse>(CallbackType.BOOKING_CREATE) {};
        // 50102 is the availability id of the Sunrise yoga activity checked in the activities
        // test, and the booking's bookable is expected to carry that title.
        BookingsManager.instance().requestCreateBooking(50102, fields, create);

        assertTrue(StandInBackend.idleUntil(create::answered));
        Booking<BookableContent> booking = create.success.getBooking();
        assertEquals("confirmed", booking.getState());
        assertEquals("Sunrise yoga", booking.getBookable().getTitle());

        // The manager's cache is cleared before the list request, so the check below uses the list
        // that request brings back.
        BookingsManager.instance().clearCache();
        RecordingCallback<BookingsListResponse> list = new RecordingCallback<BookingsListResponse>(CallbackType.BOOKINGS_GET_ALL) {};
        BookingsManager.instance().requestAllBookings(list);

        assertTrue(StandInBackend.idleUntil(list::answered));
        // The first booking in the first group must have the code of the booking just made.
        assertEquals(booking.getCode(), list.success.getBookingsGroups().get(0).getBookings().get(0).getCode());
    }
}
