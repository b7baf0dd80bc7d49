/*
 * Saves app data objects through the database manager classes and reads them back under
 * Robolectric, checking which fields, links and flags survive. Before each test the database is
 * opened. The builders hotel, activity and page make objects from backend-style JSON through GSON,
 * or from setters. Each test then writes with one manager and reads with a fresh manager instance,
 * so every value it checks comes from the stored rows and not from the object it saved. Besides
 * single fields, the tests check row counts after a repeated save, the activity filter and the
 * home-screen folder tree.
 */
package de.zenvevan.services.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.activeandroid.query.Select;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.zenvevan.data.Activity;
import de.zenvevan.data.Hotel;
import de.zenvevan.data.HotelCustomOptions;
import de.zenvevan.data.Interest;
import de.zenvevan.data.InterestsGroup;
import de.zenvevan.data.Place;
import de.zenvevan.data.RadioStream;
import de.zenvevan.data.customSettings.CustomSettings;
import de.zenvevan.data.customSettings.SettingContent;
import de.zenvevan.data.customSettings.SettingItem;
import de.zenvevan.data.directory.DirectoryContent;
import de.zenvevan.data.directory.DirectoryContentType;
import de.zenvevan.data.directory.DirectoryFolder;
import de.zenvevan.data.directory.Page;
import de.zenvevan.data.tags.ProximityTag;
import de.zenvevan.data.tags.Tags;
import de.zenvevan.services.database.managers.DBActivities;
import de.zenvevan.services.database.managers.DBDirectoryFolder;
import de.zenvevan.services.database.managers.DBHotels;
import de.zenvevan.services.database.managers.DBInterests;
import de.zenvevan.services.database.managers.DBPlaces;
import de.zenvevan.utils.ApplicationProvider;

import net.danlew.android.joda.JodaTimeAndroid;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
// the app's own application class does not compile yet; the test opens the database itself
@Config(application = Application.class)
public class DBRoundTripTest {
    /** The naming the app's web-service parsing uses, so the test data has the backend's keys. */
    private static final Gson GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create();

    /**
     * Runs before every test in a fresh Robolectric application. Joda time is set up first,
     * because the builders and the activity test create DateTime values, and the database is
     * opened last, after the locale context it may need.
     */
    @Before
    public void setUp() {
        Application context = RuntimeEnvironment.getApplication();
        JodaTimeAndroid.init(context);
        ApplicationProvider.setUpdatedLocaleContext(context);
        DBUtils.initializeActiveAndroidDataBase(context);
    }

    /**
     * Parses the hotel from JSON, then adds custom settings the JSON does not carry: showMap on,
     * and one MAP item whose default-language content has a URL. The first test reads both back,
     * so they must pass through the save and load like the parsed fields.
     */
    private static Hotel hotel(String json) {
        Hotel hotel = GSON.fromJson(json, Hotel.class);
        SettingItem map = new SettingItem(SettingItem.Type.MAP);
        SettingContent content = new SettingContent(SettingItem.Type.MAP, SettingItem.LanguageType.DEFAULT);
        content.setUrl("https://maps.example/x");
        map.addContent(SettingItem.LanguageType.DEFAULT, content);
        CustomSettings settings = new CustomSettings();
        settings.setShowMap(true);
        settings.addItem(map);
        hotel.setCustomSettings(settings);
        return hotel;
    }

    /**
     * The keys are lower case with underscores, matching the GSON naming policy, so for example
     * places_enabled fills a field named placesEnabled. The two places keep their order (Court at
     * index 0, Pool at 1), and the radio_stream object gives the second test a row it can count.
     */
    private static final String HOTEL_JSON = "{\"id\": 12, \"title\": \"Seeblick\", \"slug\": \"seeblick\", \"timezone\": \"Europe/Berlin\", \"places_enabled\": true,"
            + " \"has_interests\": true, \"places\": [{\"id\": 7, \"name\": \"Court\"}, {\"id\": 8, \"name\": \"Pool\"}],"
            + " \"phone_numbers\": [{\"label\": \"Desk\", \"number\": \"+49 1\"}],"
            + " \"custom_options\": {\"show_door_key\": true, \"radio_stream\": {\"url\": \"http://radio\", \"title\": \"Lake FM\"}}}";

    @Test
    public void checkedHotelIsReadBackWithItsPlacesNumbersOptionsAndSettings() {
        // New manager instances for the write and the read, so nothing can come back from a field
        // held in memory.
        new DBHotels().updateOrInsertCheckedHotel(hotel(HOTEL_JSON));

        Hotel hotel = new DBHotels().getCheckedHotelSync();

        assertEquals("Seeblick", hotel.getTitle());
        // The JSON has no checked-in field, so the flag is expected to be set by saving the hotel
        // as the checked one.
        assertTrue(hotel.isCheckedIn());
        assertEquals(Arrays.asList("Court", "Pool"), Arrays.asList(hotel.getPlaces().get(0).getName(), hotel.getPlaces().get(1).getName()));
        assertEquals("+49 1", hotel.getFirstPhoneNumber().getNumber());
        HotelCustomOptions options = hotel.getCustomOptions();
        // The slug sits at the top level of the JSON, not inside custom_options, yet the test
        // expects the options to report it after loading.
        assertEquals("seeblick", options.getHotelSlug());
        assertEquals(Boolean.TRUE, options.getShowDoorKey());
        assertEquals("Lake FM", options.getRadioStream().getTitle());
        assertTrue(hotel.getCustomSettings().isShowMap());
        assertEquals("https://maps.example/x", hotel.getCustomSettings().getItem(SettingItem.Type.MAP).getDefaultContent().getUrl());
    }

    @Test
    public void aCheckedPlaceStaysCheckedWhenTheHotelIsLoadedAgain() {
        // The first save gives the stored places; Pool is then marked checked and the place filter
        // is written on its own, before the same hotel is saved again.
        new DBHotels().updateOrInsertCheckedHotel(hotel(HOTEL_JSON));
        ArrayList<Place> places = new DBHotels().getCheckedHotelSync().getPlaces();
        places.get(1).setChecked(true);
        new DBPlaces().setPlaceFilterChecked(places);

        // the same hotel, fresh from the backend, replaces the stored one and its custom options
        new DBHotels().updateOrInsertCheckedHotel(hotel(HOTEL_JSON));

        Hotel hotel = new DBHotels().getCheckedHotelSync();
        // One Hotel row and one RadioStream row after two saves: the second save must replace rows
        // rather than add a copy of the hotel or its stream.
        assertEquals(1, new Select().from(Hotel.class).execute().size());
        assertEquals(1, new Select().from(RadioStream.class).execute().size());
        // The checked flags are expected to survive the replace: Court stays unchecked and Pool
        // stays checked, though the new hotel object came from JSON without any flag.
        assertFalse(hotel.getPlaces().get(0).isChecked());
        assertTrue(hotel.getPlaces().get(1).isChecked());
        assertEquals("Lake FM", hotel.getCustomOptions().getRadioStream().getTitle());
    }

    /**
     * Builds an activity whose id and title come from JSON (id 3 gives the title "A3"); it starts
     * one hour before end and is linked to exactly one place and one interest.
     */
    private static Activity activity(long id, DateTime end, Place place, Interest interest) {
        Activity activity = GSON.fromJson("{\"id\": " + id + ", \"title\": \"A" + id + "\"}", Activity.class);
        activity.setStart(end.minusHours(1));
        activity.setEnd(end);
        activity.getPlaceIds().add(place);
        activity.getInterestIds().add(interest);
        return activity;
    }

    /**
     * Court is the only checked place and Tennis (id 5) the only chosen interest. Of the four
     * activities, 1 ends in three hours at Court with Tennis and is kept; 2 ended five minutes
     * ago; 3 has Golf; 4 is at Pool. So exactly one activity, id 1, is expected.
     */
    @Test
    public void activitiesAreFilteredByEndCheckedInterestsAndCheckedPlaces() {
        new DBHotels().updateOrInsertCheckedHotel(hotel(HOTEL_JSON));
        ArrayList<Place> places = new DBHotels().getCheckedHotelSync().getPlaces();
        places.get(0).setChecked(true);
        new DBPlaces().setPlaceFilterChecked(places);
        InterestsGroup sport = GSON.fromJson("{\"name\": \"Sport\", \"interests\": [{\"id\": 5, \"name\": \"Tennis\"}, {\"id\": 6, \"name\": \"Golf\"}]}",
                InterestsGroup.class);
        new DBInterests().saveInterestsList(new ArrayList<>(Arrays.asList(sport)));
        // The user's interests are saved as a list holding only the id 5, which matches Tennis in
        // the saved group.
        new DBInterests().saveUserInterestsList(new ArrayList<>(Arrays.asList(GSON.fromJson("{\"id\": 5}", Interest.class))));
        Place court = places.get(0);
        Place pool = places.get(1);
        Interest tennis = sport.getInterests().get(0);
        Interest golf = sport.getInterests().get(1);
        // Three hours ahead, so activities ending then, with starts two hours ahead, are still to
        // come when the filter runs.
        DateTime later = DateTime.now().plusHours(3);

        new DBActivities().saveActivities(new ArrayList<>(Arrays.asList(
                activity(1, later, court, tennis),
                activity(2, DateTime.now().minusMinutes(5), court, tennis),
                activity(3, later, court, golf),
                activity(4, later, pool, tennis))));

        ArrayList<Activity> filtered = new DBActivities().loadActivitiesFiltered();
        assertEquals(1, filtered.size());
        assertEquals(1, filtered.get(0).getObjectId());
    }

    /**
     * Tags ending in "_proximity" become a proximity tag; any other tag is set as the start-page
     * tag, so a second such tag would overwrite the first. With no tags, setTags is not called at
     * all.
     */
    private static Page page(long id, String title, String... tags) {
        Page page = new Page();
        page.setObjectId(id);
        page.setTitle(title);
        if (tags.length > 0) {
            Tags pageTags = new Tags();
            for (String tag : tags) {
                if (tag.endsWith("_proximity")) {
                    pageTags.setProximityTag(new ProximityTag(tag));
                } else {
                    pageTags.setShowOnStartPageTag(tag);
                }
            }
            page.setTags(pageTags);
        }
        return page;
    }

    /**
     * The saved tree holds page 10 (start page), page 20 (no tag), folder 30 with page 31 (start
     * page) and page 32 (no tag), and page 40 (start page, close_proximity). The home screen is
     * expected to keep page 10 and folder 30 holding only page 31, in that order; page 40 is
     * expected to drop out though it has the start-page tag.
     */
    @Test
    public void homeScreenJoinsTagsToShowStartPageContentForTheUsersProximity() {
        DirectoryFolder folder = new DirectoryFolder(new ArrayList<>(Arrays.<DirectoryContent>asList(
                page(31, "In folder, start page", "show_on_startpage"), page(32, "In folder"))));
        folder.setObjectId(30);
        DirectoryFolder root = new DirectoryFolder(new ArrayList<>(Arrays.<DirectoryContent>asList(
                page(10, "Start page", "show_on_startpage"), page(20, "Plain"), folder,
                page(40, "Start page, close guests only", "show_on_startpage", "close_proximity"))));
        // The root is saved under the DIRECTORY content type, which is the same type the
        // home-screen load asks for below.
        new DBDirectoryFolder().saveDirectoryRootFolder(DirectoryContentType.DIRECTORY, root);

        DirectoryFolder home = new DBDirectoryFolder().loadDirectoryRootFolderForHomeScreen(DirectoryContentType.DIRECTORY);

        assertEquals(2, home.getChildrenCount());
        assertEquals("Start page", home.getChildren().get(0).getTitle());
        // The folder keeps its place after page 10 and is expected to stay a folder, with its
        // untagged page 32 removed.
        DirectoryFolder homeFolder = (DirectoryFolder) home.getChildren().get(1);
        assertEquals(1, homeFolder.getChildrenCount());
        assertEquals("In folder, start page", homeFolder.getChildren().get(0).getTitle());
    }
}
