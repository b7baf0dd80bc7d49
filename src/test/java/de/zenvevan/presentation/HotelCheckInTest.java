/*
 * Covers the way from a fresh launch, through BrandInfoActivity's Our hotels entry and
 * ParticipatingHotels, to a check-in. It also covers the hotel search after the cache is cleared,
 * and the convention code login. The first test checks the checked-in hotel's slug and the drawer
 * titles read by drawerTitles, which is package-visible for use by other tests. The code login
 * test enters an empty, an unknown and a known code, in that order, on one ConventionEmpty screen.
 */
package de.zenvevan.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;

import de.zenvevan.R;
import de.zenvevan.managers.HotelManager;
import de.zenvevan.services.webservice.StandInBackend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The hotel list with the check-in it leads to, and the code login.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelCheckInTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Test
    public void fromTheLauncherTheHotelListChecksInAndOpensTheDrawerWithTheHotelsEntries() {
        // No user is checked in here, so the launch leads to the brand info screen.
        Screens.launch();
        BrandInfoActivity brandInfo = Screens.next(BrandInfoActivity.class);
        assertTrue(StandInBackend.idleUntil(() -> BrandInfoTest.entries(brandInfo).contains("Our hotels")));
        BrandInfoTest.tapBrandEntry(brandInfo, "Our hotels");
        ParticipatingHotels hotels = Screens.next(ParticipatingHotels.class);
        // Region names and hotel names both appear among the screen's texts, so both are waited
        // for.
        assertTrue(StandInBackend.idleUntil(() -> Screens.texts(hotels).containsAll(
                Arrays.asList("Mallorca", "Seno Beach Resort", "Tyrol", "Seno Alpine Lodge"))));

        Screens.tap(hotels, "Seno Beach Resort");
        BaseNavigationActivity navigation = Screens.next(BaseNavigationActivity.class);

        // Tapping a hotel checks in to it directly, as the slug shows.
        assertEquals("seno-beach", HotelManager.instance().getCheckedHotel().getSlug());
        // the beach hotel's custom settings give the menu of the home screen with tabs
        assertEquals(Arrays.asList("Home", "Brands", "Directory", "Map", "Activities", "Directions"), drawerTitles(navigation));
    }

    @Test
    public void aHotelSearchAfterTheStoredHotelsAreClearedFindsNone() {
        HotelManager.instance().clearCache();
        // With the stored hotels cleared, a search for the chain's own name finds nothing.
        assertTrue(HotelManager.instance().filterHotelList("Seno").isEmpty());
    }

    /**
     * Expects each top-level menu item to be a section with a submenu, and calls getSubMenu
     * without a null check. Only the items inside the sections are collected, in menu order;
     * section titles are not.
     */
    static List<String> drawerTitles(BaseNavigationActivity navigation) {
        List<String> titles = new ArrayList<>();
        Menu menu = ((NavigationView) navigation.findViewById(R.id.nav_view)).getMenu();
        for (int section = 0; section < menu.size(); section++) {
            Menu items = menu.getItem(section).getSubMenu();
            for (int i = 0; i < items.size(); i++) {
                titles.add(items.getItem(i).getTitle().toString());
            }
        }
        return titles;
    }

    @Test
    public void codeLoginRefusesAnEmptyOrUnknownCodeAndOpensTheConventionsForItsCode() {
        StandInBackend.newUserCheckedInTo("BEACH");
        ConventionEmpty codeLogin = Robolectric.setupActivity(ConventionEmpty.class);
        EditText code = codeLogin.findViewById(R.id.conventionCode);

        // An empty code sets a field error and sends no request.
        codeLogin.doneButtonClicked();
        assertEquals("This field must not be empty", code.getError().toString());

        code.setText("0000");
        // Code 0000 is not one the backend knows; the loading dialog has to go before the error
        // alert is read.
        codeLogin.doneButtonClicked();
        // the loading dialog shows until the answer has come
        assertTrue(StandInBackend.idleUntil(() -> !StandInBackend.requestsInFlight()));
        // String.valueOf turns a missing title into "null", so the assertion fails instead of
        // throwing.
        assertEquals("Error", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));

        code.setText("7401");
        // A known code on the same screen still leads on after the earlier failures.
        codeLogin.doneButtonClicked();
        Screens.next(ConventionWithConventions.class);
    }
}
