/*
 * Tests for where the app's start goes, run under Robolectric. Most tests launch the launcher
 * activity through Screens, take the next activity it brings to the front and check its class. The
 * route is set by the user's state, changed first through StandInBackend, or by BrandsConfig
 * fields set in the test. One test serves changed sample data from its own BackendStandIn, and one
 * leaves the splash early and checks that nothing follows. The last test calls
 * Utils.defaultStartupBeforeHotelCheckin directly and reads the intents it starts.
 */
package de.zenvevan.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import de.zenvevan.R;
import de.zenvevan.backend.BackendStandIn;
import de.zenvevan.managers.HotelManager;
import de.zenvevan.managers.PreferencesManager;
import de.zenvevan.presentation.account.login.AccountLoginActivity;
import de.zenvevan.services.webservice.StandInBackend;
import de.zenvevan.utils.Utils;
import de.zenvevan.utils.brandConfig.BrandsConfig;

import java.io.IOException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: the launcher's splash and where it routes (token, checked hotel, venue id,
 * brand info, default start).
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Test
    public void firstStartCreatesAUserThenShowsTheBrandInfo() {
        // On a first start no user exists yet, so the token is still invalid while the splash
        // shows.
        assertTrue(Screens.launch() instanceof StartScreen);
        assertTrue(PreferencesManager.Companion.instance().hasInvalidUserToken());

        // Getting to the brand info means a user was created on the way, which the token checks
        // below confirm.
        BrandInfoActivity brandInfo = Screens.next(BrandInfoActivity.class);

        assertFalse(PreferencesManager.Companion.instance().hasInvalidUserToken());
        assertFalse(brandInfo.isFinishing());
    }

    @Test
    public void aBrandThatShowsALoginAtTheStartOffersItWithASkipThatGoesOn() throws IOException {
        // Sample data whose login configuration asks for one provider at startup, served by its
        // own BackendStandIn. BASE_URL points the app at it, and finally stops it even when the
        // test fails.
        JsonObject data = BackendStandIn.sampleData();
        JsonArray startupLogin = new JsonArray();
        startupLogin.add("seno-id");
        data.getAsJsonObject("login_configuration").add("startup_shows_login_with", startupLogin);
        BackendStandIn brandWithLogin = BackendStandIn.start(0, data);
        try {
            BrandsConfig.BASE_URL = new URL(brandWithLogin.getBaseUrl());
            Screens.launch();

            AccountLoginActivity login = Screens.next(AccountLoginActivity.class);
            ShadowLooper.idleMainLooper();
            // the one provider the start asks for: its login page straight away
            String page = shadowOf((WebView) login.findViewById(R.id.login_web_view)).getLastLoadedUrl();
            // With a single provider, the login screen loads that provider's login page from the
            // test's server at once.
            assertTrue(page, page.startsWith(brandWithLogin.getBaseUrl() + "/login/seno-id?"));
            // Skipping the login goes on to the brand info, as a start without that login setting
            // does.
            shadowOf(login).clickMenuItem(R.id.action_skip);

            Screens.next(BrandInfoActivity.class);
        } finally {
            brandWithLogin.stop();
        }
    }

    @Test
    public void aStartLeftWithinTheSplashTimeStartsNothing() {
        // The splash is torn down at once. The looper is then run for 3 s and the test waits for
        // open requests, after which no user has been created and no activity has been started.
        ActivityController<StartScreen> start = Robolectric.buildActivity(StartScreen.class).setup();
        start.pause().stop().destroy();

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(StandInBackend.idleUntil(() -> !StandInBackend.requestsInFlight()));
        assertTrue(PreferencesManager.Companion.instance().hasInvalidUserToken());
        assertNull(shadowOf(start.get()).getNextStartedActivity());
    }

    @Test
    public void withACheckedHotelTheStartGoesToTheMainNavigation() {
        // A user already checked in to a hotel goes straight to the main navigation.
        StandInBackend.newUserCheckedInTo("BEACH");

        Screens.launch();

        Screens.next(BaseNavigationActivity.class);
    }

    @Test
    public void aVenueIdChecksTheUserInToThatHotel() {
        StandInBackend.newUser();
        // A new user with no hotel: venue id "12" checks them in to the hotel whose slug is
        // asserted below.
        BrandsConfig.VENUE_ID = "12";

        Screens.launch();

        Screens.next(BaseNavigationActivity.class);

        assertEquals("seno-alpine", HotelManager.instance().getCheckedHotel().getSlug());
    }

    @Test
    public void defaultStartOpensTheHotelListOrOnAnnounceBrandsTheCodeLogin() {
        // Built but not set up, the activity only serves as the context from which the start
        // method launches its activities.
        StartScreen start = Robolectric.buildActivity(StartScreen.class).get();

        // This brand is not an announce brand, so the call starts the hotel list with its screen
        // type and title as extras.
        Utils.defaultStartupBeforeHotelCheckin(start, ParticipatingHotels.SCREEN_TYPE.ALL_HOTELS_UP_NAVIGATION,
                ConventionEmpty.SCREEN_TYPE.CONVENTION_LOGIN_UP_NAVIGATION, "Our hotels");
        Intent hotels = shadowOf(start).getNextStartedActivity();
        // Once the brand is an announce brand, the same call starts ConventionEmpty instead. With
        // a null title, that intent has no title extra.
        BrandsConfig.IS_ANNOUNCE_BRAND = true;
        Utils.defaultStartupBeforeHotelCheckin(start, ParticipatingHotels.SCREEN_TYPE.ALL_HOTELS,
                ConventionEmpty.SCREEN_TYPE.CONVENTION_LOGIN, null);
        Intent code = shadowOf(start).getNextStartedActivity();

        assertEquals(ParticipatingHotels.class.getName(), hotels.getComponent().getClassName());
        assertEquals("ALL_HOTELS_UP_NAVIGATION", hotels.getStringExtra(ParticipatingHotels.SCREEN_TYPE_KEY));
        assertEquals("Our hotels", hotels.getStringExtra(ParticipatingHotels.SCREEN_TITLE_KEY));
        assertEquals(ConventionEmpty.class.getName(), code.getComponent().getClassName());
        assertEquals("CONVENTION_LOGIN", code.getStringExtra(ConventionEmpty.SCREEN_TYPE_KEY));
        assertFalse(code.hasExtra(ConventionEmpty.SCREEN_TITLE_KEY));
    }
}
