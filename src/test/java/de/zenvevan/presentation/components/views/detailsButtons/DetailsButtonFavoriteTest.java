/*
 * Checks that a details-screen favourite row starts selected when the activity is already a
 * favourite, flips its mark on each tap, and passes each new state to the callback given to
 * DetailsButtonFavorite.
 */
package de.zenvevan.presentation.components.views.detailsButtons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.zenvevan.R;
import de.zenvevan.data.Activity;
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonFavorite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The favourite row of a details screen shows the stored state and hands each tap's new state on.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsButtonFavoriteTest {

    @Test
    public void eachTapTogglesTheMarkAndReportsTheNewState() {
        Activity activity = new Activity();
        // Starting as a favourite means the first tap must report false.
        activity.setFavorite(true);
        List<Boolean> reported = new ArrayList<>();
        // The callback appends each reported state, keeping the order of the taps.
        DetailButtonView buttonView = new DetailButtonView(RuntimeEnvironment.getApplication(),
                new DetailsButtonFavorite(activity, reported::add));

        assertTrue(buttonView.getImageView().isSelected());

        buttonView.findViewById(R.id.details_layout).performClick();
        assertFalse(buttonView.getImageView().isSelected());
        buttonView.findViewById(R.id.details_layout).performClick();

        // Two taps starting from true report false, then true, and leave the mark selected again.
        assertEquals(Arrays.asList(false, true), reported);
        assertTrue(buttonView.getImageView().isSelected());
    }
}
