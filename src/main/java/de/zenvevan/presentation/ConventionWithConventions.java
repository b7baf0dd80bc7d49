package de.zenvevan.presentation;

import android.os.Bundle;

import de.zenvevan.R;
import de.zenvevan.presentation.fragments.ConventionsFragment;

/**
 * The user's conventions: the list (with sign in by code and sign out) on the left pane, a
 * convention's activities replacing it, and a convention's details on the right pane.
 */
public class ConventionWithConventions extends SlidingPaneActivity implements SlidingPaneActivity.OnDetailsSlidingListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_sliding_pane_with_logo_bar);

        setupSlidingPaneLayout(R.id.sliding_pane_layout, savedInstanceState);

        // After recreation the fragment manager restores the list, so adding it again would
        // duplicate it.
        if (savedInstanceState == null) {
            addLeftContent(new ConventionsFragment(), false);
        }

        setOnDetailsSlidingListener(this);
    }

    @Override
    public void onDetailsSlidingStateChanged(boolean isOpen) {
        if (!isOpen) {
            // Closing the details pane clears the right-hand back stack, so the next open starts
            // fresh.
            clearRightFragmentBackStack();
        }
    }
}
