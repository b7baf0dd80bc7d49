/*
 * Runs a search screen whose query box lives in the options menu and whose results fill an
 * expandable list grouped into sections. Default sections load asynchronously when the view is
 * created. Each arrival of defaults, and each query change, starts performSearch, which searches
 * on a worker thread and applies only the latest query's results on the UI thread. Tapping a
 * result opens a details pane and registers this fragment as its favorite-state listener, so the
 * list is redrawn after a favorite changes. Collapsing the search item finishes the host activity.
 */
package de.zenvevan.presentation.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import de.zenvevan.R;
import de.zenvevan.data.Activity;
import de.zenvevan.data.BaseObjects;
import de.zenvevan.managers.ActivitiesManager;
import de.zenvevan.managers.GlobalSearchManager;
import de.zenvevan.presentation.GlobalSearch;
import de.zenvevan.presentation.SlidingPaneActivity;
import de.zenvevan.presentation.components.adapters.GlobalSearchListAdapter;
import de.zenvevan.presentation.components.model.SearchResultsSection;
import de.zenvevan.utils.Utils;
import de.zenvevan.utils.UtilsGUI;

import java.util.ArrayList;

public class GlobalSearchFragment extends BaseFragment implements BaseFragment.BaseFragmentDetailsFavoriteStateListener, MenuItem.OnActionExpandListener {
    /**
     * Latest query text, and the only key that decides whether finished search results are still
     * current.
     */
    private String mLastSearch;
    private SearchView mSearchView;
    private GlobalSearchListAdapter mListAdapter;
    private TextView mEmptyTextView;
    private ExpandableListView mListView;
    private GlobalSearchManager mGlobalSearchManager = new GlobalSearchManager();
    private GlobalSearchManager.SearchDefaultValuesListener mSearchDefaultValuesListener;
    private ArrayList<SearchResultsSection<? extends BaseObjects>> mSearchResultsList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.createFragmentView(R.layout.screen_global_search, inflater, container);

        setHasOptionsMenu(true);
        // Retaining the instance keeps mLastSearch and the results when the activity is recreated,
        // so onCreateOptionsMenu can restore the query.
        setRetainInstance(true);

        mListView = view.findViewById(R.id.listView);
        mEmptyTextView = view.findViewById(R.id.emptyTextView);

        // Each delivery of defaults replaces the stored sections and re-runs the current query;
        // before anything is typed, mLastSearch is still null and that null is searched.
        mSearchDefaultValuesListener = new GlobalSearchManager.SearchDefaultValuesListener() {
            @Override
            public void onUpdateDefaultValues(ArrayList<SearchResultsSection<? extends BaseObjects>> data) {
                mSearchResultsList = data;
                performSearch(mLastSearch);
            }

            @Override
            public void onLoadingDefaultValuesStarted() {
                showLoadingProgressBar();
            }

            @Override
            public void onLoadingDefaultValuesFinished() {
                hideLoadingProgressBar();
            }
        };

        mGlobalSearchManager.getDefaultValuesAsync(mSearchDefaultValuesListener);

        // The adapter starts with whatever mSearchResultsList holds at this moment; updateUI swaps
        // in each later result set.
        mListAdapter = new GlobalSearchListAdapter(getActivity(), mSearchResultsList);
        mListView.setAdapter(mListAdapter);

        mListView.setOnChildClickListener((elv, v, groupPosition, childPosition, id) -> {
            BaseObjects object = (BaseObjects) mListAdapter.getChild(groupPosition, childPosition);

            mSearchView.clearFocus();
            // With the listener detached, query changes made while details are open start no
            // searches and do not remove the right pane until onCreateOptionsMenu attaches a new
            // listener.
            mSearchView.setOnQueryTextListener(null);

            // The selected activity is stored in ActivitiesManager before its details fragment is
            // built; every other object type goes to the directory details helper.
            if (object.getObjectType() == BaseObjects.OBJECT_TYPE.ACTIVITY) {
                ActivitiesManager.instance().setSelectedMessage((Activity) object);
                ActivityDetailsFragment fragment = new ActivityDetailsFragment();
                fragment.setGoogleAnalyticsCategoryPrefix("Activities");
                fragment.setFavoriteStateListener(GlobalSearchFragment.this);
                ((SlidingPaneActivity) getActivity()).changeRightContent(fragment, true);
            } else {
                Utils.showDirectoryNodeDetails((SlidingPaneActivity) getActivity(), object, GlobalSearchFragment.this, "Directory");
            }

            return false;
        });

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.global_search_menu, menu);

        final MenuItem searchItem = menu.findItem(R.id.action_local_search);
        searchItem.setOnActionExpandListener(this);
        // The search view is expanded at once; onMenuItemActionExpand accepts it, and collapsing
        // it later closes the activity.
        searchItem.expandActionView();
        mSearchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        mSearchView.setQueryHint(getString(R.string.search));

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                mSearchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // The query is stored before searching so the UI-thread check in performSearch
                // compares against it; an empty query also clears the right-hand details pane.
                mLastSearch = s;
                performSearch(s);
                if (TextUtils.isEmpty(mLastSearch)) {
                    ((GlobalSearch) getActivity()).removeRightFragment();
                }
                return true;
            }
        });

        // Re-applies the remembered query after the menu is rebuilt, with the listener above
        // already attached.
        if (searchItem.isActionViewExpanded()) {
            mSearchView.setQuery(mLastSearch, true);
        }

        UtilsGUI.setupCustomFontOnSearchView(mSearchView, getString(R.string.font_default));
    }

    private void performSearch(final String searchString) {
        // Searching runs off the UI thread. Results are applied on the UI thread, and only if they
        // still belong to the latest query.
        new Thread(() ->
                {
                    final ArrayList<SearchResultsSection<? extends BaseObjects>> results = mGlobalSearchManager.searchFor(searchString, mSearchDefaultValuesListener);
                    Utils.runOnUIThread(() -> {
                        // Example: typing "ab" then "abc" starts two searches; if the "ab" search
                        // finishes after mLastSearch became "abc", its results are dropped.
                        // TextUtils.equals treats two nulls as equal.
                        if (TextUtils.equals(searchString, mLastSearch)) {
                            mSearchResultsList = results;
                            updateUI(results);
                        }
                    });
                }
        ).start();
    }

    public void updateUI(ArrayList<SearchResultsSection<? extends BaseObjects>> searchResultsSections) {
        // The empty-state text shows for both a null and an empty result list.
        mEmptyTextView.setVisibility(searchResultsSections == null || searchResultsSections.isEmpty() ? View.VISIBLE : View.GONE);
        mListAdapter.setAdapterDataSet(searchResultsSections);
        expandAllItems();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search item is consumed here so it never reaches the base class handling.
        if (item.getItemId() == R.id.action_local_search) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void expandAllItems() {
        if (mListAdapter == null) {
            return;
        }

        // Expands groups 0 through count minus one; with two sections, groups 0 and 1 are opened
        // so all children show.
        int groupCount = mListAdapter.getDataSetCount();
        for (int i = 0; i < groupCount; i++) {
            mListView.expandGroup(i);
        }
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        return menuItem.getItemId() == R.id.action_local_search;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        // Collapsing the search item ends the screen; false tells the menu not to collapse the
        // item.
        getActivity().finish();
        return false;
    }

    @Override
    public void didChangeFavoriteStateOnDetailsScreen() {
        // Redraws the stored results without a new search so changes made on a details screen
        // appear in the list.
        updateUI(mSearchResultsList);
    }
}
