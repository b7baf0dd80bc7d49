package de.zenvevan.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.tabs.TabLayout;

import de.zenvevan.R;
import de.zenvevan.data.buffet.BuffetStatisticsItem;
import de.zenvevan.data.buffet.BuffetStatisticsSection;
import de.zenvevan.presentation.fragments.BuffetIntroductionFragment;
import de.zenvevan.presentation.fragments.BuffetVotingFinishedFragment;
import de.zenvevan.presentation.fragments.BuffetVotingFragment;
import de.zenvevan.presentation.fragments.dialogs.BuffetAllergensDialog;
import de.zenvevan.services.webservice.StandInBackend;
import de.zenvevan.utils.brandConfig.BrandsConfig;

import java.net.ServerSocket;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The buffet app (BuffetActivity, as the drawer and the home tile start it, with its navigation
 * graph) against the backend stand-in, whose voting has three matches.
 */
@RunWith(RobolectricTestRunner.class)
public class BuffetTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Before
    public void checkInToTheBuffetHotel() {
        // Runs before every test with a new user, so each test starts with no match voted.
        StandInBackend.newUserCheckedInTo("BEACH");
    }

    /**
     * The screen the navigation graph currently shows: the primary fragment of the buffet
     * NavHostFragment's child manager.
     */
    private static Fragment current(FragmentActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_buffet_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Builds the activity and asserts the graph starts on the introduction.
     */
    private static BuffetActivity open() {
        BuffetActivity activity = Robolectric.buildActivity(BuffetActivity.class).setup().get();
        assertTrue(current(activity) instanceof BuffetIntroductionFragment);
        return activity;
    }

    private static BuffetActivity openWithVoteButtonEnabled() {
        BuffetActivity activity = open();
        // The vote button becomes enabled only after the config loads, so the test polls isEnabled
        // through a method reference.
        assertTrue(StandInBackend.idleUntil(activity.findViewById(R.id.voteNowButton)::isEnabled));
        return activity;
    }

    /** Once every match is voted: the same ranking's config is shown and voting stays closed. */
    private static BuffetActivity openAfterVoting() {
        // Waits until every request has finished before checking the button, so a late answer
        // cannot still enable it.
        BuffetActivity activity = open();
        assertTrue(StandInBackend.idleUntil(() -> !StandInBackend.requestsInFlight()));
        assertFalse(activity.findViewById(R.id.voteNowButton).isEnabled());
        return activity;
    }

    /** Taps the view, then waits until the next screen is shown. */
    private static void click(FragmentActivity activity, int id) {
        // Compares fragment instances, so navigating to another instance of the same screen also
        // ends the wait.
        Fragment before = current(activity);
        activity.findViewById(id).performClick();
        assertTrue(StandInBackend.idleUntil(() -> current(activity) != before));
    }

    /** A like (click) or super-like (long press), then the animation until the next match or the end. */
    private static void vote(FragmentActivity activity, int item, boolean superlike) {
        // Records the match title first; the wait ends when the title changes or the voting screen
        // is left after the last match.
        String match = text(activity, R.id.screenNameTextView);
        View card = activity.findViewById(item);
        // Each perform call reports whether a listener handled the tap, so an ignored vote fails
        // the assertion.
        assertTrue(superlike ? card.performLongClick() : card.performClick());
        assertTrue(StandInBackend.idleUntil(() -> !(current(activity) instanceof BuffetVotingFragment)
                || !match.equals(text(activity, R.id.screenNameTextView))));
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void votingShowsTheMatchesInTurnThenVotingFinished() {
        BuffetActivity activity = openWithVoteButtonEnabled();
        click(activity, R.id.voteNowButton);
        assertTrue(current(activity) instanceof BuffetVotingFragment);
        assertEquals("Paella", text(activity, R.id.item1Title));
        assertEquals("Tumbet", text(activity, R.id.item2Title));
        // The title ends with the match's position out of the three.
        assertTrue(text(activity, R.id.screenNameTextView).endsWith(" 1/3"));

        vote(activity, R.id.item1, true);
        assertEquals("Lamb shoulder", text(activity, R.id.item1Title));
        assertTrue(text(activity, R.id.screenNameTextView).endsWith(" 2/3"));
        // one super-like per voting
        assertFalse(activity.findViewById(R.id.item2).performLongClick());

        vote(activity, R.id.item2, false);
        // The third match shows Paella again.
        assertEquals("Paella", text(activity, R.id.item1Title));
        vote(activity, R.id.item1, false);

        assertTrue(current(activity) instanceof BuffetVotingFinishedFragment);
        assertEquals("Thanks! The winners are served tonight.", text(activity, R.id.votingFinishedTextView));

        // The votes reached the backend: it counted them (a super-like counts twice) ...
        assertTrue(StandInBackend.idleUntil(() -> !StandInBackend.requestsInFlight()));
        activity.finish();
        // A fresh activity reads the votes back from the backend.
        BuffetActivity ranking = openAfterVoting();
        click(ranking, R.id.winnerListLayout);
        BuffetStatisticsItem first = section(current(ranking), 0).getItems().get(0);
        // Paella was super-liked in the first match and liked in the third, so its 2 + 1 votes
        // give 3.
        assertEquals("Paella: 3 votes", first.getTitle() + ": " + first.getDescription());

        // ... and, with every match voted, the vote button stays disabled.
        ranking.finish();
        // Opening a third time must again find the button disabled.
        openAfterVoting();
    }

    @Test
    public void winnersShowTheCurrentRankingAndTheUpcomingDishesByTab() {
        BuffetActivity activity = openWithVoteButtonEnabled();
        click(activity, R.id.winnerListLayout);
        Fragment winners = current(activity);
        // Compared by simple name because that class is not referenced directly here.
        assertEquals("BuffetStatisticsFragment", winners.getClass().getSimpleName());

        assertEquals("Tonight's ranking", section(winners, 0).getSection());
        ((TabLayout) activity.findViewById(R.id.buffetTabs)).getTabAt(1).select();
        // Page 1 is the upcoming dishes, and its first group is headed "Tomorrow".
        assertEquals("Tomorrow", section(winners, 1).getSection());
        assertEquals("Sobrasada pizza", section(winners, 1).getItems().get(0).getTitle());
        // a dish without a picture is listed too
        ExpandableListView upcoming = winners.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.statisticsExpandableListView);
        // Waits until the upcoming list has laid out three rows; the third row is the dish without
        // a picture.
        assertTrue(StandInBackend.idleUntil(() -> upcoming.getChildCount() == 3));
        assertEquals("Fruit platter", ((TextView) upcoming.getChildAt(2).findViewById(R.id.buffetItemTitle)).getText().toString());
    }

    /**
     * Polls until the page's view and list adapter exist, then returns its first group as a
     * section.
     */
    private static BuffetStatisticsSection section(Fragment winners, int page) {
        ExpandableListView[] list = new ExpandableListView[1];
        assertTrue(StandInBackend.idleUntil(() -> {
            View view = winners.getChildFragmentManager().getFragments().get(page).getView();
            list[0] = view == null ? null : view.findViewById(R.id.statisticsExpandableListView);
            return list[0] != null && list[0].getExpandableListAdapter() != null;
        }));
        return (BuffetStatisticsSection) list[0].getExpandableListAdapter().getGroup(0);
    }

    @Test
    public void allergensDialogListsTheSectionsOfTheConfig() {
        BuffetActivity activity = openWithVoteButtonEnabled();
        click(activity, R.id.voteNowButton);
        // Opens the allergens info from the voting screen; the dialog is added to the voting
        // fragment's parent manager under a tag.
        activity.findViewById(R.id.infoLayout).performClick();

        FragmentManager fragments = current(activity).getParentFragmentManager();
        assertTrue(StandInBackend.idleUntil(() -> fragments.findFragmentByTag("BuffetAllergensDialog") != null));
        BuffetAllergensDialog dialog = (BuffetAllergensDialog) fragments.findFragmentByTag("BuffetAllergensDialog");
        ViewGroup sections = dialog.requireView().findViewById(R.id.allergensLayout);
        assertEquals("How it works", ((TextView) sections.getChildAt(0).findViewById(R.id.sectionTitle)).getText().toString());
        // Exactly two sections, the first titled "How it works".
        assertEquals(2, sections.getChildCount());
    }

    @Test
    public void leavingTheVotingRightAfterALikeGoesBackToTheIntroduction() {
        BuffetActivity activity = openWithVoteButtonEnabled();
        click(activity, R.id.voteNowButton);
        // Likes without waiting, so the like's animation is still running when the screen is
        // closed.
        activity.findViewById(R.id.item1).performClick();
        click(activity, R.id.closeButton);
        // the like's animation time passes with the voting screen gone
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(current(activity) instanceof BuffetIntroductionFragment);
    }

    @Test
    public void offlineTheStoredConfigIsShownAndVotingStaysOpenWhileMatchesAreLeft() throws Exception {
        // One online opening first, so a config is stored before going offline.
        openWithVoteButtonEnabled().finish();

        URL reachable = BrandsConfig.BASE_URL;
        // The socket is closed when the block ends, leaving the base URL on a local port it no
        // longer listens on, so requests cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            BrandsConfig.BASE_URL = new URL("http://127.0.0.1:" + socket.getLocalPort());
        }
        try {
            BuffetActivity activity = open();
            assertTrue(StandInBackend.idleUntil(activity.findViewById(R.id.voteNowButton)::isEnabled));
            click(activity, R.id.voteNowButton);
            assertTrue(current(activity) instanceof BuffetVotingFragment);
        } finally {
            // BASE_URL is static and shared, so it is restored even when an assertion fails.
            BrandsConfig.BASE_URL = reachable;
        }
    }
}
