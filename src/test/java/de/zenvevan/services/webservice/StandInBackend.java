package de.zenvevan.services.webservice;

import de.zenvevan.backend.BackendStandIn;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.webservice.response.HotelRestResponse;
import de.zenvevan.services.webservice.response.UserResponse;
import de.zenvevan.services.webservice.volley.VolleyManager;
import de.zenvevan.managers.HotelManager;
import de.zenvevan.managers.UserManager;
import de.zenvevan.utils.brandConfig.BrandsConfig;

import java.net.BindException;
import java.net.URL;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Test rule: starts the backend stand-in (stubs/backend) once per JVM, on the port the app's
 * settings name (another free port when that one is taken, and the app is pointed there).
 */
public class StandInBackend extends ExternalResource {

    /** JVM-wide, so a second Robolectric sandbox finds the server the first one started. */
    private static final String URL_PROPERTY = "de.zenvevan.backend.stand-in.url";

    @Override
    protected void before() throws Throwable {
        String url;
        synchronized (System.class) {
            url = System.getProperty(URL_PROPERTY);
            if (url == null) {
                BackendStandIn standIn;
                try {
                    standIn = BackendStandIn.start(BackendStandIn.DEFAULT_PORT);
                } catch (BindException e) {
                    standIn = BackendStandIn.start(0);
                }
                url = standIn.getBaseUrl();
                System.setProperty(URL_PROPERTY, url);
            }
        }
        if (!url.equals(String.valueOf(BrandsConfig.BASE_URL))) {
            BrandsConfig.BASE_URL = new URL(url);
        }
        // a new start of the app (NewProcessPerTest stops an earlier test's requests): nothing cached
        VolleyManager.instance().clearCache();
    }

    /** Runs the main looper until the condition holds (at most 10 s); returns the condition. */
    public static boolean idleUntil(BooleanSupplier done) {
        return idleUntil(done, 10_000);
    }

    public static boolean idleUntil(BooleanSupplier done, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        ShadowLooper.idleMainLooper();
        return done.getAsBoolean();
    }

    /** Whether a request is queued or not yet delivered (the filter counts and cancels none). */
    public static boolean requestsInFlight() {
        int[] count = {0};
        VolleyManager.instance().getRequestQueue().cancelAll(request -> ++count[0] < 0);
        return count[0] > 0;
    }

    /** A new user on the backend, its token kept by the app. */
    public static void newUser() {
        RecordingCallback<UserResponse> user = new RecordingCallback<UserResponse>(CallbackType.USER_CREATE) {};
        UserManager.instance().createUser(user);
        assertTrue(idleUntil(user::answered));
        assertNotNull(user.success);
    }

    /** A new user, checked in to the hotel with this code. */
    public static void newUserCheckedInTo(String hotelCode) {
        newUser();
        RecordingCallback<HotelRestResponse> checkIn = new RecordingCallback<HotelRestResponse>(CallbackType.HOTEL_CHECK_IN) {};
        HotelManager.instance().checkInUser(hotelCode, checkIn);
        assertTrue(idleUntil(checkIn::answered));
        assertNotNull(checkIn.success);
    }
}
