package de.zenvevan.presentation.components.adapters;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import de.zenvevan.R;
import de.zenvevan.data.Interest;
import de.zenvevan.data.InterestsGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * My interests sends the user's interests only when the list reports a change.
 */
@RunWith(RobolectricTestRunner.class)
public class InterestsListAdapterTest {

    @Test
    public void tappingAnInterestTogglesItAndMarksTheListChanged() {
        Interest interest = new Interest();
        InterestsGroup group = new InterestsGroup();
        group.setInterests(new ArrayList<>(Collections.singletonList(interest)));
        InterestsListAdapter adapter = new InterestsListAdapter(RuntimeEnvironment.getApplication());
        adapter.updateDataSet(new ArrayList<>(Collections.singletonList(group)));
        assertFalse(adapter.isChanged());

        ExpandableListView parent = new ExpandableListView(RuntimeEnvironment.getApplication());
        View row = adapter.getChildView(0, 0, true, null, parent);
        row.performClick();

        assertTrue(interest.isChecked());
        assertTrue(((CheckBox) row.findViewById(R.id.interestCheckBox)).isChecked());
        assertTrue(adapter.isChanged());
    }
}
