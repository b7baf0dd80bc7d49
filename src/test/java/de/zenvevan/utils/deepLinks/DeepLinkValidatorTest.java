/*
 * Checks the two deep link path formats that the validators parse into DeepLinkEntity, and the
 * check that a link belongs to a given hotel. The new format carries the venue, section, object
 * type, object id and base id. The old format derives the section from the details type or from
 * the tab name. Paths of neither shape give null.
 */
package de.zenvevan.utils.deepLinks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Parsing of both deep link formats, and the check that a link belongs to the checked hotel.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkValidatorTest {

    /**
     * After the version come the brand slug, the venue id with its slug, the section, the object
     * type, the object id with its slug, and the base id.
     */
    private static final String NEW_FORMAT = "https://links.example/deeplink/v1/seno-resort/12-seno-resort/DIRECTORY/PAGES/345-spa/678";

    @Test
    public void newFormatNamesVenueSectionObjectAndBaseId() {
        DeepLinkEntity link = new DeepLinkValidatorNewFormat(Uri.parse(NEW_FORMAT)).getParsedDeepLink();
        // Only the leading number of an id-slug segment is kept: 12-seno-resort gives venue 12,
        // and 345-spa gives object 345.
        assertEquals(Long.valueOf(12), link.getVenueId());
        assertEquals("DIRECTORY", link.getSection());
        assertEquals("PAGES", link.getObjectType());
        assertEquals("345", link.getObjectId());
        assertEquals("678", link.getBaseId());
        assertTrue(link.couldNavigateToDetails());
    }

    @Test
    public void newFormatWithoutSectionOpensTheActivitiesTabWithoutDetails() {
        DeepLinkEntity link = new DeepLinkValidatorNewFormat(Uri.parse("https://links.example/deeplink/v1/seno-resort/12")).getParsedDeepLink();
        assertEquals(Long.valueOf(12), link.getVenueId());
        // With only a venue id, the section falls back to ACTIVITIES and there is no object whose
        // details could open.
        assertEquals("ACTIVITIES", link.getSection());
        assertFalse(link.couldNavigateToDetails());
    }

    @Test
    public void oldFormatTakesTheSectionFromTheDetailsType() {
        // In the old format the lowercase type "pages" is upper-cased as the object type and
        // mapped to the DIRECTORY section.
        DeepLinkEntity details = new DeepLinkValidatorOldFormat(Uri.parse("https://links.example/venues/12-seno/pages/345")).getParsedDeepLink();
        assertEquals(Long.valueOf(12), details.getVenueId());
        assertEquals("PAGES", details.getObjectType());
        assertEquals("DIRECTORY", details.getSection());
        assertEquals("345", details.getObjectId());

        DeepLinkEntity tab = new DeepLinkValidatorOldFormat(Uri.parse("https://links.example/venues/12/offers")).getParsedDeepLink();
        // When nothing follows the venue, the last segment is the tab itself, upper-cased to
        // OFFERS.
        assertEquals("OFFERS", tab.getSection());
        assertFalse(tab.couldNavigateToDetails());
    }

    @Test
    public void otherPathsAreNoDeepLinks() {
        Uri page = Uri.parse("https://links.example/about/12");
        // A path of neither shape gives null from both validators, so neither one claims the
        // other's links or foreign pages.
        assertNull(new DeepLinkValidatorNewFormat(page).getParsedDeepLink());
        assertNull(new DeepLinkValidatorOldFormat(page).getParsedDeepLink());
    }

    @Test
    public void onlyLinksOfTheCheckedHotelAreAccepted() {
        // A match of the venue id with the hotel id returns the link parsed as a Uri, and a
        // mismatch returns null; the checkin path carries the id as its second segment and is
        // accepted too.
        assertEquals(Uri.parse(NEW_FORMAT), new HotelDeepLinkMembershipValidator(12, NEW_FORMAT).getValidatedDeepLink());
        assertEquals(Uri.parse("https://links.example/checkin/12"),
                new HotelDeepLinkMembershipValidator(12, "https://links.example/checkin/12").getValidatedDeepLink());
        assertNull(new HotelDeepLinkMembershipValidator(13, NEW_FORMAT).getValidatedDeepLink());
    }
}
