/*
 * Shows all interests as a list whose groups stay expanded, lets the user check or clear them, and
 * sends changes to the server. On each resume it loads the stored interests from the database and
 * all interests from the server. When the server list arrives, it requests the user's own
 * selection, which then fills the adapter. Done or Next sends a PUT only when the adapter reports
 * a change. A successful PUT writes the same groups to the database, clears the request caches and
 * leaves the screen; a failed PUT reloads the database copy.
 */
package de.zenvevan.presentation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import de.zenvevan.R;
import de.zenvevan.data.Interest;
import de.zenvevan.data.InterestsGroup;
import de.zenvevan.managers.InterestsManager;
import de.zenvevan.presentation.BaseNavigationActivity;
import de.zenvevan.presentation.MyInterests;
import de.zenvevan.presentation.components.adapters.InterestsListAdapter;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.callbacks.ResponseCallback;
import de.zenvevan.services.database.managers.DBInterests;
import de.zenvevan.services.webservice.response.BaseRestResponse;
import de.zenvevan.services.webservice.response.UserInterestsResponse;
import de.zenvevan.services.webservice.volley.VolleyManager;
import de.zenvevan.utils.GAUtils;
import de.zenvevan.utils.Utils;
import de.zenvevan.utils.UtilsGUI;

import java.util.ArrayList;

import timber.log.Timber;

public class MyInterestsFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {

    private InterestsListAdapter mListAdapter;
    /**
     * Holds the groups from the last user GET, or the adapter's groups taken just before a PUT;
     * updateInterestsSucceeded writes whatever this holds when the PUT succeeds.
     */
    private ArrayList<InterestsGroup> mInterestsGroups;
    private MenuItem mDoneMenuItem;
    /**
     * True marks the flow that goes on to the navigation screen through Next; false marks the edit
     * flow that ends with Done.
     */
    private boolean mShowNextButton;
    private ExpandableListView mListView;
    private TextView mEmptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.createFragmentView(R.layout.screen_my_interests, inflater, container);
        // Keeps this instance and its fields across configuration changes, so mInterestsGroups
        // stays filled and a reload need not show the progress bar again.
        setRetainInstance(true);

        // Missing arguments or a missing key default to false, which gives Done instead of Next.
        mShowNextButton = getArguments() != null && getArguments().getBoolean(MyInterests.SCREEN_TYPE.SHOW_NEXT_BUTTON.name(), false);

        mEmptyView = view.findViewById(R.id.noInterestsTextView);
        mListView = view.findViewById(R.id.interests_list);
        // Consuming every group click stops groups from collapsing, so they stay expanded as set
        // below and after each refill.
        mListView.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        mListAdapter = new InterestsListAdapter(getActivity());
        mListView.setAdapter(mListAdapter);
        UtilsGUI.expandAllItemsOnExpendableListView(mListView, mListAdapter);

        mActionBarConfigurator.setActionBarTitle(R.string.interests);
        UtilsGUI.adjustNestedScrollContentOnPreLollipopDevices(mListView,
                (AppBarLayout) view.findViewById(de.zenvevan.R.id.appBar));
        mActionBarConfigurator.addMenuOnTitleBar(R.menu.interests_menu, this);
        configureMenu(mActionBarConfigurator.getTitleToolbar().getMenu(), mShowNextButton);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadInterests();
    }

    @Override
    public void onStart() {
        super.onStart();
        GAUtils.trackScreenName("Interests Screen", getActivity());
    }

    private void configureMenu(Menu menu, boolean showNextButton) {
        menu.findItem(R.id.action_next).setVisible(showNextButton);
        menu.findItem(R.id.action_done).setVisible(!showNextButton);
        // Kept for enableDoneButton; the item is stored even while it is hidden.
        mDoneMenuItem = menu.findItem(R.id.action_done);
    }

    private void loadInterests() {
        // The progress bar appears only while nothing has been loaded yet; a retained instance
        // with groups keeps its list visible while it refreshes.
        if (mInterestsGroups == null || mInterestsGroups.isEmpty()) {
            showLoadingProgressBar();
        }
        // The all-interests request chains the user GET when it succeeds. The database load
        // reaches updateUI through the same INTERESTS_USER_GET branch.
        InterestsManager.instance().downloadAllInterests(new MyInterestsResponseHandler(CallbackType.INTERESTS_GET_ALL));
        InterestsManager.instance().downloadInterestsFromDataBase(new MyInterestsResponseHandler(CallbackType.INTERESTS_USER_GET));
    }

    private void selectAllButtonClicked(boolean isChecked) {
        // The selection is set on a copy read from the database and is not written, so only a
        // successful save persists it. The adapter is refilled and marked changed, so Done or
        // Next sends a PUT.
        mInterestsGroups = new DBInterests().getAllInterestsGroups();
        for (InterestsGroup group : mInterestsGroups) {
            for (Interest interest : group.getInterests()) {
                interest.setChecked(isChecked);
            }
        }
        //Update the adapter
        mListAdapter.updateDataSet(mInterestsGroups);
        mListAdapter.setChanged(true);
    }


    private void doneButtonClicked() {
        // When there are changes, shouldUpdateInterests has already started the PUT and leaving
        // waits for updateInterestsSucceeded; otherwise the screen is left here.
        boolean shouldPopBackStackImmediate = !shouldUpdateInterests();
        if (shouldPopBackStackImmediate) {
            provideBackNavigation();
            Toast.makeText(getActivity(), getString(R.string.nothing_to_update), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When the next button is shown, continues to the navigation screen and closes this one.
     * Otherwise closes the hosting MyInterests activity, if that is the host.
     */
    public void provideBackNavigation() {
        if (mShowNextButton) {
            Utils.startClassActivity(getActivity(), BaseNavigationActivity.class, true);
            getActivity().finish();
        } else if (getActivity() instanceof MyInterests) {
            getActivity().finish();
        }
    }

    public void nextButtonClicked() {
        // Without changes this goes straight to the navigation screen; with changes the PUT
        // callback's provideBackNavigation does so, because mShowNextButton is true.
        boolean shouldDoNavigation = !shouldUpdateInterests();
        if (shouldDoNavigation) {
            Utils.startClassActivity(getActivity(), BaseNavigationActivity.class, true);
            getActivity().finish();
        }
    }

    public boolean shouldUpdateInterests() {

        // Done stays disabled and the spinner stays up until updateUI runs again, which happens
        // after a failed PUT through resetToLocalInterests.
        if (mListAdapter.isChanged()) {
            enableDoneButton(false);
            showLoadingProgressBar();
            mInterestsGroups = mListAdapter.getInterestsGroups();
            InterestsManager.instance().updateUserInterests(mInterestsGroups, new MyInterestsResponseHandler(CallbackType.INTERESTS_PUT));
        }

        // Callers read true as "a request is pending" and must not navigate yet.
        return mListAdapter.isChanged();
    }

    public void enableDoneButton(boolean isEnabled) {
        // Null until configureMenu has run in onCreateView.
        if (mDoneMenuItem == null) {
            return;
        }
        mDoneMenuItem.setEnabled(isEnabled);
    }


    public void updateUI(ArrayList<InterestsGroup> interestsGroups) {
        // The spinner is hidden and the empty view may show only once a user GET response is
        // cached. Example: an empty list without a cache leaves the spinner, hides the empty view
        // and passes the empty list to the adapter.
        boolean isRequestLoadedFromCache = VolleyManager.instance().hasCacheForCallbackType(CallbackType.INTERESTS_USER_GET);
        if (isRequestLoadedFromCache) {
            hideLoadingProgressBar();
        }

        enableDoneButton(true);

        boolean isInterestsGroupsEmpty = interestsGroups == null || interestsGroups.isEmpty();
        boolean isEmpty = isInterestsGroupsEmpty && isRequestLoadedFromCache;

        if (isEmpty) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mListAdapter.updateDataSet(interestsGroups);
            UtilsGUI.expandAllItemsOnExpendableListView(mListView, mListAdapter);
        }
    }

    public void updateInterestsSucceeded() {
        // Persists exactly the groups that were sent, then drops both cached responses so the next
        // loadInterests fetches fresh data.
        new DBInterests().updateInterestsList(mInterestsGroups);
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.INTERESTS_GET_ALL);
        VolleyManager.instance().clearRequestCacheForKey(CallbackType.INTERESTS_USER_GET);
        provideBackNavigation();
        Toast.makeText(getActivity(), getString(R.string.interests_updated_alert), Toast.LENGTH_SHORT).show();
    }

    public void resetToLocalInterests() {
        // After a failed PUT the adapter is refilled from the database, which discards the unsaved
        // selection.
        showLoadingProgressBar();
        InterestsManager.instance().downloadInterestsFromDataBase(new MyInterestsResponseHandler(CallbackType.INTERESTS_USER_GET));
    }

    @Override
    protected void onRetryButtonTapped() {
        super.onRetryButtonTapped();
        // A retry reruns both the server load and the database load.
        loadInterests();
    }

    private class MyInterestsResponseHandler extends BaseFragment.BaseResponseHandler<BaseRestResponse> {

        public <T> MyInterestsResponseHandler(CallbackType callbackType) {
            super(callbackType);
        }

        @Override
        public boolean handleSuccess(BaseRestResponse baseRestResponse) {
            Timber.e(callbackType.name());
            switch (callbackType) {
                case INTERESTS_GET_ALL:
                    // Clears any cached user response before requesting it again; updateUI checks
                    // this cache to decide on the spinner and the empty view.
                    VolleyManager.instance().clearRequestCacheForKey(CallbackType.INTERESTS_USER_GET);
                    //Once all interests are loaded, request the user's interests
                    InterestsManager.instance().downloadUserInterests(new MyInterestsResponseHandler(CallbackType.INTERESTS_USER_GET));
                    return true;
                case INTERESTS_USER_GET:
                    // Both the database load and the server user GET end here, so whichever
                    // arrives later sets the list that is shown.
                    UserInterestsResponse response = (UserInterestsResponse) baseRestResponse;
                    mInterestsGroups = response.getAllInterests();
                    updateUI(mInterestsGroups);
                    return true;
                case INTERESTS_PUT:
                    updateInterestsSucceeded();
                    return false;
            }
            return false;
        }

        @Override
        public void onError(BaseRestResponse data, ResponseCallback.CustomErrorType errorType) {
            super.onError(data, errorType);
            switch (callbackType) {
                // Only a failed PUT gets extra handling here; failed loads are left to the base
                // handler.
                case INTERESTS_PUT:
                    resetToLocalInterests();
                    break;
            }
        }

        @Override
        public void onFailure(String error) {
            super.onFailure(error);
            switch (callbackType) {
                case INTERESTS_PUT:
                    resetToLocalInterests();
                    break;
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_next) {
            nextButtonClicked();
            return true;
        } else if (item.getItemId() == R.id.action_done) {
            doneButtonClicked();
            return true;
        } else if (item.getItemId() == R.id.action_select_all) {
            selectAllButtonClicked(true);
            return true;
        } else if (item.getItemId() == R.id.action_deselect_all) {
            selectAllButtonClicked(false);
            return true;
        } else {
            return false;
        }
    }
}
