/*
 * Runs database managers against an ActiveAndroid store set up before each test: favourites kept
 * by DBFavoriteManager, availabilities stored by DBAvailability per room id, and tags handled by
 * DBTags per section. The website helper saves each row at once so the managers and Select queries
 * can find it. Tags must be saved through DBTags before they are attached to a website, because
 * deleting a section's tags also removes the content tagged with them.
 */
package de.zenvevan.services.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;

import de.zenvevan.data.booking.Availability;
import de.zenvevan.data.booking.AvailabilityTextsForDisplay;
import de.zenvevan.data.directory.Website;
import de.zenvevan.data.favorite.FavoriteDirectoryWebsite;
import de.zenvevan.data.tags.ProximityTag;
import de.zenvevan.data.tags.TagType;
import de.zenvevan.data.tags.Tags;
import de.zenvevan.services.database.managers.DBAvailability;
import de.zenvevan.services.database.managers.DBFavoriteManager;
import de.zenvevan.services.database.managers.DBTags;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBManagersTest {

    @Before
    public void setUp() {
        // what DBUtils.initializeActiveAndroidDataBase does first at the app's start
        ActiveAndroid.initialize(RuntimeEnvironment.getApplication());
    }

    /**
     * The row is saved at once; its object id is what isFavorite and the object_id ordering use
     * later.
     */
    private static Website website(long objectId, String title, Tags tags) {
        Website website = new Website();
        website.setObjectId(objectId);
        website.setTitle(title);
        website.setTags(tags);
        website.save();
        return website;
    }

    /**
     * The tags are stored through saveOrUpdate under the given section, and the returned object,
     * not the unsaved one, is attached to the website.
     */
    private static Tags tags(String section, String proximityType) {
        Tags tags = new Tags();
        tags.setProximityTag(new ProximityTag(proximityType));
        return new DBTags().saveOrUpdate(tags, section);
    }

    @Test
    public void aFavouriteIsListedUntilItIsToggledOff() {
        Website spa = website(5, "Spa", null);
        website(6, "Golf", null);

        // Marking a favourite stores a new favourite record for the website; Golf is never marked
        // and must not be listed.
        DBFavoriteManager.updateFavorite(true, spa, new FavoriteDirectoryWebsite());
        List<Website> favourites = DBFavoriteManager.getFavoriteObjects(Website.class);
        assertEquals(1, favourites.size());
        assertEquals("Spa", favourites.get(0).getTitle());
        // isFavorite looks the favourite up by the website's object id, 5 here.
        assertTrue(DBFavoriteManager.isFavorite(FavoriteDirectoryWebsite.class, 5));

        // Toggling off removes the record, so both the list and the lookup change.
        DBFavoriteManager.updateFavorite(false, spa, new FavoriteDirectoryWebsite());
        assertTrue(DBFavoriteManager.getFavoriteObjects(Website.class).isEmpty());
        assertFalse(DBFavoriteManager.isFavorite(FavoriteDirectoryWebsite.class, 5));
    }

    @Test
    public void anAvailabilitySavedAgainForTheSameRoomReplacesTheStoredOne() {
        // Both saves use room id 42; the second, sold out and labelled Full, is expected to
        // replace the first rather than add a row.
        new DBAvailability().save(new Availability(0, 1, new AvailabilityTextsForDisplay("Book", Availability.AVAILABLE),
                null, null, null, Availability.AVAILABLE), 42);
        new DBAvailability().save(new Availability(0, 2, new AvailabilityTextsForDisplay("Full", Availability.SOLD_OUT),
                null, null, null, Availability.SOLD_OUT), 42);

        List<Availability> stored = new Select().from(Availability.class).execute();
        assertEquals(1, stored.size());
        assertEquals(Availability.SOLD_OUT, stored.get(0).getAvailabilityState());
        assertEquals("Full", stored.get(0).getTextsForDisplay().getBookButton());
    }

    @Test
    public void deletingASectionsTagsDeletesTheContentTaggedWithThem() {
        // Websites 1 and 3 get tags under different sections and website 2 gets none, so only one
        // of them is linked to the section deleted below.
        website(1, "Tagged", tags(TagType.DIRECTORY, "close_proximity"));
        website(2, "Untagged", null);
        website(3, "Other section", tags(TagType.DIRECTORY_BRANDS, "far_proximity"));

        // Deleting the directory section's tags also deletes website 1, which carries them; the
        // brands section is untouched.
        new DBTags().delete(TagType.DIRECTORY);

        ArrayList<String> remaining = new ArrayList<>();
        // Ordering by object_id gives a fixed order for the remaining titles: 2 before 3.
        for (Website website : new Select().from(Website.class).orderBy("object_id").<Website>execute()) {
            remaining.add(website.getTitle());
        }
        assertEquals(Arrays.asList("Untagged", "Other section"), remaining);
        // Only the proximity tag of the brands section survives the delete.
        assertEquals(1, new Select().from(ProximityTag.class).execute().size());
    }
}
