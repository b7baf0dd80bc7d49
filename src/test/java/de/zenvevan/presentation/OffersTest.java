/*
 * Tests for the offers list and offer details, run under Robolectric. Before each test, a user
 * checked in to BEACH, with the hotel's custom settings cleared, opens the drawer's Offers entry,
 * and the setup waits until "Catamaran tour" is listed. The helpers read the rows of the
 * OffersAdapter behind the expandable list in the content frame. They tap a row by building its
 * child view and clicking it, and they find the details fragment in the right frame if there is
 * one, else in the content frame. Tests then go from a folder to its list, or from an offer to its
 * booking form and the favourites filter.
 */
package de.zenvevan.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import de.zenvevan.R;
import de.zenvevan.managers.HotelManager;
import de.zenvevan.data.OfferContent;
import de.zenvevan.presentation.components.adapters.OffersAdapter;
import de.zenvevan.presentation.fragments.OfferDetailsFragment;
import de.zenvevan.presentation.fragments.OffersFragment;
import de.zenvevan.services.webservice.StandInBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The offers from the drawer's offers entry, against the backend stand-in (two groups, one with the
 * folder "Dining deals").
 */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    private BaseNavigationActivity navigation;

    @Before
    public void checkInAndOpenTheOffersEntry() {
        StandInBackend.newUserCheckedInTo("BEACH");
        // the default drawer, as for a hotel without custom settings
        HotelManager.instance().getCheckedHotel().setCustomSettings(null);
        navigation = Robolectric.buildActivity(BaseNavigationActivity.class).setup().get();
        JobsTestViews.openDrawerEntry(navigation, "Offers");
        // names returns an empty list until the fragment, its view, the adapter and a visible list
        // all exist, so this polls without failing on a half-built screen.
        assertTrue(StandInBackend.idleUntil(() -> names(navigation).contains("Catamaran tour")));
    }

    /**
     * The cast throws if the content frame holds something other than an OffersFragment, such as
     * the details that open in place of the list.
     */
    static OffersFragment list(BaseNavigationActivity navigation) {
        return (OffersFragment) navigation.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    static List<String> names(BaseNavigationActivity navigation) {
        List<String> names = new ArrayList<>();
        OffersFragment list = list(navigation);
        // Each step may be missing while loading; a missing one leaves the rest null, and the loop
        // below then adds nothing.
        ExpandableListView listView = list == null || list.getView() == null ? null : list.getView().findViewById(R.id.offers_expandable_list_view);
        OffersAdapter adapter = listView == null ? null : (OffersAdapter) listView.getExpandableListAdapter();
        // A list that is not visible counts as empty, so the names of a hidden list are never
        // reported.
        for (int group = 0; adapter != null && listView.getVisibility() == View.VISIBLE && group < adapter.getGroupCount(); group++) {
            for (int child = 0; child < adapter.getChildrenCount(group); child++) {
                // Names come group by group, children in order. In the first test that is three
                // rows across the two groups, with the folder counted as a row.
                names.add(adapter.getChild(group, child).getOfferContentName());
            }
        }
        return names;
    }

    /** Taps the row of the offer or folder with this name. */
    static void tap(BaseNavigationActivity navigation, String name) {
        ExpandableListView listView = list(navigation).getView().findViewById(R.id.offers_expandable_list_view);
        OffersAdapter adapter = (OffersAdapter) listView.getExpandableListAdapter();
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            for (int child = 0; child < adapter.getChildrenCount(group); child++) {
                OfferContent content = adapter.getChild(group, child);
                if (name.equals(content.getOfferContentName())) {
                    // A fresh row from getChildView, with no convertView, is clicked directly.
                    // Only the row's own click listener runs, not a child-click listener on the
                    // list. Idling then runs any fragment change the click posted.
                    adapter.getChildView(group, child, false, null, listView).performClick();
                    ShadowLooper.idleMainLooper();
                    return;
                }
            }
        }
        // An unknown name fails the test and names the missing row.
        throw new AssertionError("not listed: " + name);
    }

    static OfferDetailsFragment openOffer(BaseNavigationActivity navigation, String name) {
        tap(navigation, name);
        // the right pane on tablets, else in place of the list
        Fragment right = navigation.getSupportFragmentManager().findFragmentById(R.id.right_frame);
        return (OfferDetailsFragment) (right != null ? right : navigation.getSupportFragmentManager().findFragmentById(R.id.content_frame));
    }

    @Test
    public void groupsListTheOffersAndAFolderOpensItsOwnList() {
        // The folder "Dining deals" is listed as a row among the offers, between the other two.
        assertEquals(List.of("Spa day for two", "Dining deals", "Catamaran tour"), names(navigation));

        // Tapping the folder puts a new OffersFragment with the folder's own offers in the content
        // frame, and its toolbar title is the folder's name.
        tap(navigation, "Dining deals");
        assertEquals(List.of("Paella night", "Wine tasting"), names(navigation));
        assertEquals("Dining deals", ((TextView) list(navigation).getView().findViewById(R.id.customTitleToolBar)).getText().toString());
    }

    @Test
    public void detailsShowTheOfferWithItsBookingButtonAndItsFavouriteFillsTheFavouritesView() {
        // The details fragment comes from the right frame when the layout has one, else from the
        // content frame.
        OfferDetailsFragment details = openOffer(navigation, "Spa day for two");
        assertEquals("Spa day for two", ((TextView) details.getView().findViewById(R.id.titleTextView)).getText().toString());
        assertTrue(JobsTestViews.buttons(details.getView()).contains("Book treatment"));
        // its booking button, through the login check (no login needed here), opens the form
        for (View view : JobsTestViews.descendants(details.getView().findViewById(R.id.details_buttons_view))) {
            // Looks for the row among the descendants of the details button area whose text view
            // reads "Book treatment", and clicks that row.
            if (view.getId() == R.id.details_layout
                    && "Book treatment".contentEquals(((TextView) view.findViewById(R.id.details_text_view)).getText())) {
                view.performClick();
            }
        }
        // The click must start the booking form activity; Screens.nextStart takes that start.
        assertEquals(BookingEditFormActivity.class.getName(), Screens.nextStart().getComponent().getClassName());

        // Stars the offer, then goes back to the list. The toolbar's favourites action then leaves
        // only the starred offer listed.
        JobsTestViews.tapButton(details.getView(), R.string.starred);
        navigation.onBackPressed();
        ShadowLooper.idleMainLooper();
        Toolbar toolbar = list(navigation).getView().findViewById(R.id.toolbar_actionbar_title);
        toolbar.getMenu().performIdentifierAction(R.id.action_list_favorite, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Spa day for two"), names(navigation));
    }
}
