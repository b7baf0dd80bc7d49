/*
 * Hosts global search in a sliding pane, with the search fragment on the left and details on the
 * right. The fragment is added only on first creation, because after recreation the fragment
 * manager restores it. When the details pane closes, the right back stack is cleared, and the up
 * arrow stays enabled in both states.
 */
package de.zenvevan.presentation;

import android.os.Bundle;

import de.zenvevan.R;
import de.zenvevan.presentation.fragments.GlobalSearchFragment;
import de.zenvevan.utils.GAUtils;

public class GlobalSearch extends SlidingPaneActivity implements SlidingPaneActivity.OnDetailsSlidingListener {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_sliding_pane_with_logo_bar);

        setupSlidingPaneLayout(R.id.sliding_pane_layout, savedInstanceState);

        if (savedInstanceState == null) {
            GlobalSearchFragment globalSearchFragment = new GlobalSearchFragment();
            addLeftContent(globalSearchFragment, false);
        }

        setOnDetailsSlidingListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        GAUtils.trackScreenName("Search Screen", this);
    }

    @Override
    public void onDetailsSlidingStateChanged(boolean isOpen) {
        if (!isOpen) {
            clearRightFragmentBackStack();
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
