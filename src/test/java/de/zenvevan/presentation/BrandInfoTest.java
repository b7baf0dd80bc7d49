package de.zenvevan.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.zenvevan.R;
import de.zenvevan.data.directory.DirectoryContentType;
import de.zenvevan.managers.BrandManager;
import de.zenvevan.managers.HotelManager;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.database.managers.DBDirectoryFolder;
import de.zenvevan.services.webservice.RecordingCallback;
import de.zenvevan.services.webservice.StandInBackend;
import de.zenvevan.services.webservice.response.DirectoryRestResponse;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job group 11: the brand's home before check-in, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandInfoTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    /** Lays the brand's whole list out (as if scrolled through); the texts the screen shows. */
    static List<String> entries(BrandInfoActivity brand) {
        RecyclerView list = brand.findViewById(R.id.brand_info_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(Math.max(list.getWidth(), 480), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + Math.max(list.getWidth(), 480), list.getTop() + 10000);
        return Screens.texts(brand);
    }

    static void tapBrandEntry(BrandInfoActivity brand, String title) {
        ShadowLooper.idleMainLooper();
        entries(brand);
        Screens.tap(brand, title);
    }

    @Test
    public void brandInfoBeforeCheckInOpensItsFoldersAndChecksInForTheComingStay() {
        StandInBackend.newUserCheckedInTo("BEACH");
        // the stay is known to the backend, the app keeps no hotel
        HotelManager.instance().clearCache();
        // the brand's list stored, as on any start after the first: on a first start, a stored
        // "none" that comes between the server's list and the user leaves the stay undrawn
        BrandManager.INSTANCE.requestDirectoryBrandInfo(new RecordingCallback<DirectoryRestResponse>(CallbackType.BRAND_DIRECTORY_INFO) {});
        assertTrue(StandInBackend.idleUntil(() -> new DBDirectoryFolder()
                .loadFilteredDirectoryRootFolder(DirectoryContentType.DIRECTORY_BRAND_INFO).hasChildren()));
        Screens.launch();
        BrandInfoActivity brand = Screens.next(BrandInfoActivity.class);
        // the stored list and the server's may come in either order: what both hold
        List<String> both = List.of("Seno Beach Resort", "Stories", "Our hotels");
        assertTrue(entries(brand).toString(), StandInBackend.idleUntil(() -> entries(brand).containsAll(both)));

        tapBrandEntry(brand, "Stories");
        assertTrue(StandInBackend.idleUntil(() -> Screens.texts(brand).contains("Our beaches")));
        brand.onBackPressed();
        tapBrandEntry(brand, "Our hotels");
        assertEquals(ParticipatingHotels.class.getName(), Screens.nextStart().getComponent().getClassName());

        tapBrandEntry(brand, "Seno Beach Resort");
        Screens.next(BaseNavigationActivity.class);
        assertEquals("seno-beach", HotelManager.instance().getCheckedHotel().getSlug());
    }

}
