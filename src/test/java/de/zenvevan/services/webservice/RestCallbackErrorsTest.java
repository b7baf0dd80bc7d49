/*
 * Each test makes the app get one kind of answer other than a plain success and checks which
 * callback method receives it. Requests go through the app's managers to the server that the
 * StandInBackend rule starts, and RecordingCallback keeps what arrives. Because answers are
 * delivered on the main looper, every test waits with idleUntil, which runs the looper until the
 * callback has answered or the time is up. The cases are a refused connection, error answers from
 * the server, a request cancelled by its type, and an answer the app takes as unchanged.
 */
package de.zenvevan.services.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.zenvevan.R;
import de.zenvevan.managers.HotelManager;
import de.zenvevan.managers.PinboardManager;
import de.zenvevan.managers.PreferencesManager;
import de.zenvevan.managers.UserManager;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.callbacks.ResponseCallback.CustomErrorType;
import de.zenvevan.services.webservice.response.HotelRestResponse;
import de.zenvevan.services.webservice.response.PostRestResponse;
import de.zenvevan.services.webservice.response.UserResponse;
import de.zenvevan.services.webservice.volley.GsonVolleyRequest;
import de.zenvevan.services.webservice.volley.VolleyManager;
import de.zenvevan.utils.ApplicationProvider;
import de.zenvevan.utils.brandConfig.BrandsConfig;

import java.net.ServerSocket;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How answers other than a fresh success reach the callbacks (RestCallback, GsonVolleyRequest).
 */
@RunWith(RobolectricTestRunner.class)
public class RestCallbackErrorsTest {

    /**
     * Before each test the rule points BASE_URL at the running server, when it differs, and clears
     * the Volley cache.
     */
    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Test
    public void withoutAConnectionTheFailureCarriesTheConnectivityMessage() throws Exception {
        // Binding to port 0 gets a free port; try-with-resources closes the socket at once, so
        // nothing listens there and the connection is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // This override lasts for this test only: the rule's before() sets BASE_URL back when it
        // does not match the server's URL.
        BrandsConfig.BASE_URL = new URL("http://127.0.0.1:" + closedPort);
        RecordingCallback<UserResponse> callback = new RecordingCallback<UserResponse>(CallbackType.USER_CREATE) {};
        UserManager.instance().createUser(callback);

        assertTrue(StandInBackend.idleUntil(callback::answered));
        // The failure carries the app's localized no-connectivity string, not the text of the
        // network error.
        assertEquals(ApplicationProvider.context().getString(R.string.no_connectivity_error_message), callback.failure);
    }

    @Test
    public void anErrorAnswerReachesOnErrorWithTheServersMessage() {
        StandInBackend.newUserCheckedInTo("BEACH");
        RecordingCallback<HotelRestResponse> callback = new RecordingCallback<HotelRestResponse>(CallbackType.HOTEL_CHECK_IN) {};
        // A code the server does not know, asked after a successful check-in to BEACH.
        HotelManager.instance().checkInUser("NOWHERE", callback);

        assertTrue(StandInBackend.idleUntil(callback::answered));
        assertEquals(CustomErrorType.ErrorMessage, callback.errorType);
        assertTrue(callback.error.getMessage().contains("NOWHERE"));
        // The failed check-in is expected to leave the earlier checked hotel in place.
        assertEquals("seno-beach", HotelManager.instance().getCheckedHotel().getSlug());
    }

    @Test
    public void anUnknownTokenIsAnInvalidUser() {
        // The token is put in preferences without creating a user, so the server does not know it.
        PreferencesManager.Companion.instance().setUserToken("no-such-user");
        RecordingCallback<UserResponse> callback = new RecordingCallback<UserResponse>(CallbackType.USER_SHOW) {};
        UserManager.instance().loadUserFromWS(callback, null);

        assertTrue(StandInBackend.idleUntil(callback::answered));
        assertEquals(CustomErrorType.ErrorInvalidUser, callback.errorType);
    }

    @Test
    public void aForbiddenPostAsksForTheAccountTheConfigurationRequires() {
        StandInBackend.newUserCheckedInTo("BEACH");
        RecordingCallback<PostRestResponse> callback = new RecordingCallback<PostRestResponse>(CallbackType.PINBOARD_NEW_POST) {};
        // The new user made by newUserCheckedInTo is expected to lack the account a post requires,
        // so the server refuses the post.
        PinboardManager.INSTANCE.newPost("Hello", "Anyone for tennis?", callback);

        assertTrue(StandInBackend.idleUntil(callback::answered));
        assertEquals(CustomErrorType.ErrorPinboardAccountRequired, callback.errorType);
    }

    @Test
    public void aRequestCancelledByItsTypeDeliversNothing() {
        StandInBackend.newUser();
        RecordingCallback<UserResponse> callback = new RecordingCallback<UserResponse>(CallbackType.USER_SHOW) {};
        UserManager.instance().loadUserFromWS(callback, null);
        // Cancelled straight after enqueuing, before the looper has run, so no answer can have
        // been delivered yet.
        VolleyManager.instance().cancelPendingRequests(CallbackType.USER_SHOW);

        // The wait is cut to one second; false means the callback received nothing in that time.
        assertFalse(StandInBackend.idleUntil(callback::answered, 1000));
    }

    @Test
    public void anUnchangedAnswerGoesToTheStatusListenerInsteadOfTheCallback() {
        StandInBackend.newUserCheckedInTo("BEACH");
        RecordingCallback<UserResponse> first = new RecordingCallback<UserResponse>(CallbackType.USER_SHOW) {};
        UserManager.instance().loadUserFromWS(first, null);
        // The first load must finish, so the same request a second time finds an answer it can
        // compare with.
        assertTrue(StandInBackend.idleUntil(first::answered));

        AtomicInteger notModified = new AtomicInteger();
        RecordingCallback<UserResponse> second = new RecordingCallback<UserResponse>(CallbackType.USER_SHOW) {};
        // The status listener counts its calls; the test expects exactly one, for the unchanged
        // answer.
        UserManager.instance().loadUserFromWS(second, (GsonVolleyRequest.RequestStatusListener<UserResponse>) notModified::incrementAndGet);

        assertTrue(StandInBackend.idleUntil(() -> notModified.get() == 1));
        // The second callback is expected to get no success at all, so an unchanged answer is not
        // passed on as new data.
        assertNull(second.success);
    }
}
