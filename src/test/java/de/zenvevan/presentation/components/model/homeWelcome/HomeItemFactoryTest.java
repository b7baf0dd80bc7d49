/*
 * Checks how HomeItemFactory turns a hotel's flags and custom options into home items: a hotel
 * image header, then a tile for each enabled feature in a fixed order. setUp writes static brand
 * settings before each test, so those static values persist for later code in the same process.
 * The hotel helper always turns on the call area, and its old-contact option decides between a
 * contact and a call tile. Tile background colours cycle through three resources by tile position.
 */
package de.zenvevan.presentation.components.model.homeWelcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.zenvevan.R;
import de.zenvevan.data.Hotel;
import de.zenvevan.data.HotelCustomOptions;
import de.zenvevan.presentation.components.adapters.HomeItem;
import de.zenvevan.presentation.components.model.homeWelcome.items.HomeItemHotelImage;
import de.zenvevan.presentation.components.model.homeWelcome.items.tiles.HomeItemTile;
import de.zenvevan.presentation.components.model.homeWelcome.items.tiles.HomeItemTileDoorLock;
import de.zenvevan.presentation.components.model.homeWelcome.items.tiles.HomeItemTileTab;
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType;
import de.zenvevan.utils.brandConfig.BrandsConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The home screen's tiles come from the checked hotel's options.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeItemFactoryTest {

    @Before
    public void setUp() {
        // A brand that never shows conventions, with a venue id, so no check-out tile either.
        BrandsConfig.sClientType = BrandsConfig.ClientType.ANNOUNCE;
        BrandsConfig.VENUE_ID = "venue";
    }

    /**
     * The title and slug are filled in, the call area is always on, and only the old-contact
     * option varies between the tests.
     */
    private static Hotel hotel(boolean showOldContactPage) {
        Hotel hotel = new Hotel();
        hotel.setTitle("Seaside");
        hotel.setSlug("seaside");
        hotel.setShowCallArea(true);
        HotelCustomOptions options = new HotelCustomOptions();
        options.setShowOldContactPage(showOldContactPage);
        hotel.setCustomOptions(options);
        return hotel;
    }

    private static NavigationItemType tab(ArrayList<HomeItem> items, int index) {
        // The cast throws for any item that is not a tab tile, such as the door-lock tile, so it
        // is only used on tab positions.
        return ((HomeItemTileTab) items.get(index)).getNavigationType();
    }

    @Test
    public void onlyTheEnabledTilesFollowTheHeaderInTheirOrderWithCyclingColours() {
        Hotel hotel = hotel(false);
        hotel.setShowActivities(true);
        hotel.setShowOffers(true);
        hotel.getCustomOptions().setShowDoorKey(true);

        // The second argument is null, so only the hotel decides which items are created.
        ArrayList<HomeItem> items = new HomeItemFactory().create(hotel, null);

        // The header plus four tiles: activities, door lock, offers and contact.
        assertEquals(5, items.size());
        assertTrue(items.get(0) instanceof HomeItemHotelImage);
        assertEquals(NavigationItemType.ACTIVITIES, tab(items, 1));
        assertTrue(items.get(2) instanceof HomeItemTileDoorLock);
        assertEquals(NavigationItemType.OFFERS, tab(items, 3));
        assertEquals(NavigationItemType.CONTACT, tab(items, 4));
        // Three colours repeat by tile position: the fourth tile, contact, takes the first colour
        // again, and the door-lock tile at position 2 takes part in the cycle.
        int[] colours = {R.color.welcome_home_tab_background_1, R.color.welcome_home_tab_background_2,
                R.color.welcome_home_tab_background_3, R.color.welcome_home_tab_background_1};
        for (int i = 0; i < colours.length; i++) {
            assertEquals(colours[i], ((HomeItemTile) items.get(i + 1)).getColorBackgroundId());
        }
    }

    @Test
    public void theOldContactPageOptionShowsTheCallTileInsteadOfContact() {
        // With activities, offers and the door key all off, only the header and one contact-style
        // tile remain.
        ArrayList<HomeItem> items = new HomeItemFactory().create(hotel(true), null);

        // Header plus the call tile: the old-contact option replaces the contact tile rather than
        // adding a second one.
        assertEquals(2, items.size());
        assertEquals(NavigationItemType.CALL, tab(items, 1));
    }
}
