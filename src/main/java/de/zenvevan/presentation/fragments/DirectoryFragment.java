/*
 * Lists the children of a directory folder and lets the user drill down, open details, filter,
 * search and switch to a favorites-only view. The root instance fetches its folder from the web
 * service, and the response handler feeds it into updateUI. Tapping a folder pushes a new
 * DirectoryFragment that is given that folder and mHasChildren set to true; such a child never
 * fetches and only redraws what it was given. mDirectoryOnList, mHasChildren and
 * mIsFavoriteSelected decide what each refresh path shows. A deep link walks the node path and
 * opens each level in turn, passing each new level the list position to preselect.
 */
package de.zenvevan.presentation.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;

import de.zenvevan.R;
import de.zenvevan.data.BaseObjects;
import de.zenvevan.data.directory.DirectoryContent;
import de.zenvevan.data.directory.DirectoryFolder;
import de.zenvevan.managers.DirectoryManager;
import de.zenvevan.managers.UserProximityManager;
import de.zenvevan.presentation.BaseNavigationActivity;
import de.zenvevan.presentation.FilterActivity;
import de.zenvevan.presentation.GlobalSearch;
import de.zenvevan.presentation.SlidingPaneActivity;
import de.zenvevan.presentation.components.adapters.DirectoryListAdapter;
import de.zenvevan.presentation.components.interfaces.FragmentBackHandlerInterface;
import de.zenvevan.presentation.components.model.directory.DirectoryItem;
import de.zenvevan.presentation.components.views.NoContentView;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.webservice.response.DirectoryRestResponse;
import de.zenvevan.services.webservice.volley.VolleyManager;
import de.zenvevan.utils.GAUtils;
import de.zenvevan.utils.Utils;
import de.zenvevan.utils.UtilsGUI;
import de.zenvevan.utils.brandConfig.BrandsConfig;

import java.util.ArrayList;

import ro.dralato.weather.widgets.SmallWeatherView;

public class DirectoryFragment extends DeepLinkingFragment<DirectoryContent> implements BaseFragment.BaseFragmentDetailsFavoriteStateListener,
        Toolbar.OnMenuItemClickListener, UserProximityManager.OnUserProximityChangesListener,
        FragmentBackHandlerInterface {

    private static final String DIRECTORY_ITEM_TYPE_KEY = "directory.item.type.key";

    private ListView mListView;
    private View mEmptyFooterView;
    private DirectoryListAdapter mListAdapter;
    private MenuItem favoriteMenuItem;
    private boolean mIsFavoriteSelected;
    private DirectoryItem mDirectoryItem;
    private SmallWeatherView mWeatherView;
    private boolean mHasChildren;
    private DirectoryFolder mDirectoryOnList;
    private NoContentView mNoContentView;

    /**
     * -1 means no deep-link selection is pending; shouldPreselectDeepLinkItemOnList applies any
     * other value once and resets it.
     */
    private int mDeepLinkSelectedIndex = -1;

    public static Bundle createBundle(DirectoryItem directoryItemType) {
        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putSerializable(DIRECTORY_ITEM_TYPE_KEY, directoryItemType);
        return fragmentBundle;
    }

    public static DirectoryFragment newInstance(DirectoryItem directoryItemType) {
        DirectoryFragment fragment = new DirectoryFragment();
        fragment.setArguments(DirectoryFragment.createBundle(directoryItemType));
        return fragment;
    }

    /**
     * These three setters are used on a new child instance before it is shown; they set plain
     * fields, not arguments.
     */
    private void setDirectoryOnList(DirectoryFolder directory) {
        mDirectoryOnList = directory;
    }

    private void setHasChildren(boolean hasChildren) {
        mHasChildren = hasChildren;
    }

    private void setDeepLinkSelectedIndex(int deepLinkSelectedIndex) {
        this.mDeepLinkSelectedIndex = deepLinkSelectedIndex;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.createFragmentView(R.layout.screen_directory, inflater, container);

        Bundle arguments = getArguments();
        // If the arguments lack the key, mDirectoryItem stays null and the next dereference fails,
        // so instances must be built through newInstance.
        if (arguments != null && arguments.containsKey(DIRECTORY_ITEM_TYPE_KEY)) {
            mDirectoryItem = (DirectoryItem) arguments.getSerializable(DIRECTORY_ITEM_TYPE_KEY);
        }
        setRetainInstance(true);

        mListView = (ListView) rootView.findViewById(R.id.listView);
        if (mDirectoryItem.shouldHideDefaultSeparatorLine()) {
            mListView.setDividerHeight(0);
        }

        mWeatherView = (SmallWeatherView) rootView.findViewById(R.id.directory_weather_pager);
        mNoContentView = rootView.findViewById(de.zenvevan.R.id.no_content_view);

        // adding empty footer view to listView
        mEmptyFooterView = inflater.inflate(R.layout.header_linear_layout_empty, mListView, false);
        // The footer is added as not selectable, so taps on it are not item clicks, and the
        // adapter's count never includes it.
        mListView.addFooterView(mEmptyFooterView, null, false);

        mListAdapter = new DirectoryListAdapter(getActivity(), mDirectoryItem.getDesign());
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener((parent, v, position, id) -> {

            showDetailsScreen((BaseObjects) parent.getItemAtPosition(position));
        });

        // In case we have the toolbar menu on the app's title, we will show that too
        AppBarLayout appBarLayout = rootView.findViewById(de.zenvevan.R.id.appBar);

        if (mDirectoryItem.showAppBarMenu()) {

            mActionBarConfigurator.addMenuOnTitleBar(R.menu.main_menu, this);
            // configureMenuButtons reads mHasChildren, so a child list keeps the filter action and
            // drops favorites, while the root drops filter and keeps the favorite toggle.
            configureMenuButtons(mActionBarConfigurator.getTitleToolbar().getMenu());
            mActionBarConfigurator.setActionBarTitle(mDirectoryItem.getDirectoryItemTitleResourceId());

            UtilsGUI.adjustNestedScrollContentOnPreLollipopDevices(mListView,appBarLayout);
        } else {
            mActionBarConfigurator.setTitleOnLogoAppBar(null);
            appBarLayout.setVisibility(View.GONE);
        }

        // UserProximityManager may call onUserProximityChanged later on this fragment.
        UserProximityManager.instance().setOnUserProximityChangesListenerIfNecessary(this);
        rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.list_background));
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        GAUtils.trackScreenName(mDirectoryItem.getDirectoryItemGoogleAnalyticsScreenName(), getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Code added in order to reset selected Directory -> before showing the first DirectoryFragment
        DirectoryManager.instance().setVisibleRootDirectory(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // This must be called before loading directory nodes
        UtilsGUI.couldDisplayWeatherViewIfNecessary(mWeatherView, mEmptyFooterView);

        // Runs on every resume, so returning from a details screen redraws the current folder.
        loadDirectories();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int menuItemID = item.getItemId();
        if (menuItemID == R.id.action_filter) {
            // The request code is the one that onActivityResult checks for.
            startActivityForResult(new Intent(getActivity(), FilterActivity.class), FilterActivity.REQUEST_CODE_FILTER_ACTIVITY);
            return true;
        } else if (menuItemID == R.id.action_list_favorite) {
            favoriteButtonClicked();
            return true;
        } else if (menuItemID == R.id.action_search) {
            Utils.startClassActivity(getActivity(), GlobalSearch.class, true);
            return true;
        }
        return false;
    }

    /**
     * favoriteMenuItem is only assigned in the root branch, which is the only branch that keeps
     * the favorite action.
     */
    private void configureMenuButtons(Menu menu) {

        if (mHasChildren) {
            menu.removeItem(R.id.action_list_favorite);
        } else {
            menu.removeItem(R.id.action_filter);
            favoriteMenuItem = menu.findItem(R.id.action_list_favorite);
            UtilsGUI.changeFavoriteButtonIcon(favoriteMenuItem, mIsFavoriteSelected);
            UtilsGUI.specialConfigurationOfMainMenu(getContext(), menu);
        }
    }

    public void updateUI(DirectoryFolder directory) {
        // On the root's first resume mDirectoryOnList is still null, so this returns and only the
        // fetch in loadDirectories proceeds.
        if (directory == null) {
            return;
        }

        // Loading dialogs are closed here only when cached data exists for this callback type or
        // the favorites view is on.
        if (VolleyManager.instance().hasCacheForCallbackType(mDirectoryItem.getDirectoryItemCallbackType()) || mIsFavoriteSelected) {

            dismissAllLoadingDialogs();
        }

        if (directory.getTitle() != null) {
            setupTitleOnUpperToolbarMenu(directory.getTitle());
        }

        mListAdapter.setDataSet(directory);

        // This runs after the adapter holds the new data, so the deep-link search works on the
        // folder now shown.
        handleDeepLinking(mDirectoryItem.getDirectoryItemCallbackType());

        // The call has a side effect: a pending deep-link index is checked on the list and
        // cleared, and first-item preselection is then skipped.
        if (!shouldPreselectDeepLinkItemOnList()) {

            preSelectFirstItemOnTabletLandscape();
        }

        // The empty-state view appears only in favorites mode; an empty ordinary folder shows just
        // an empty list.
        boolean displayNoContentView = mIsFavoriteSelected && directory.getChildren().isEmpty();
        mNoContentView.setVisibility(displayNoContentView ? View.VISIBLE : View.GONE);
    }

    private void setupTitleOnUpperToolbarMenu(String title) {

        if (mDirectoryItem.showAppBarMenu()) {
            mActionBarConfigurator.setActionBarTitle(title);
        } else {
            mActionBarConfigurator.setTitleOnLogoAppBar(title);
        }
    }

    /**
     * Both branches redraw the held folder; only the root then refreshes it from the web service.
     */
    private void loadDirectories() {
        if (mHasChildren) {
            updateUI(mDirectoryOnList);
        } else {
            updateUI(mDirectoryOnList);
            fetchDirectoryNodesFromWS();
        }
    }

    private void fetchDirectoryNodesFromWS() {

        showLoadingProgressBar();
        DirectoryManager.instance().loadDirectoryList(mDirectoryItem.getDirectoryType(), new DirectoryResponseHandler(mDirectoryItem.getDirectoryItemCallbackType()));
    }

    private void favoriteButtonClicked() {
        mIsFavoriteSelected = !mIsFavoriteSelected;

        // Favorites mode swaps in a folder holding only the favorite children, and leaving it
        // restores the visible root folder from the manager.
        mDirectoryOnList = updateFavoriteObjects();

        updateUI(mDirectoryOnList);
        UtilsGUI.changeFavoriteButtonIcon(favoriteMenuItem, mIsFavoriteSelected);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FilterActivity.REQUEST_CODE_FILTER_ACTIVITY) {
            // Only a changed filter triggers a reload.
            if (resultCode == FilterActivity.RESULT_CODE_FILTER_DID_CHANGED) {
                didChangeFilters();
            }
        }
    }

    /**
     * No loading dialog is shown in favorites mode, because there
     * handleSuccessfulResponseOfDirectories only dismisses dialogs and keeps the favorites list.
     */
    private void didChangeFilters() {
        if (!mIsFavoriteSelected) {
            Utils.showLoadingDialog(getActivity());
        }
        DirectoryManager.instance().loadDirectoryList(mDirectoryItem.getDirectoryType(), new DirectoryResponseHandler(mDirectoryItem.getDirectoryItemCallbackType()));
    }

    private DirectoryFolder updateFavoriteObjects() {

        return mIsFavoriteSelected ? DirectoryManager.instance().getDirectoryFolderWithFavoritesChildren(mDirectoryItem.getDirectoryType()) :
                DirectoryManager.instance().getVisibleRootDirectoryFolder();
    }

    @Override
    public void didChangeFavoriteStateOnDetailsScreen() {
        // A child keeps its own folder and only redraws, while the root rebuilds its folder for
        // the current favorites mode.
        if (mHasChildren) {
            updateUI(mDirectoryOnList);
        } else {
            mDirectoryOnList = updateFavoriteObjects();
            updateUI(mDirectoryOnList);
        }
    }

    private void showDetailsScreen(BaseObjects item) {
        // A folder opens a new list with the same DirectoryItem, and the pending deep-link index
        // is passed on so the child can preselect it; other items open the details screen. Both
        // paths need a SlidingPaneActivity host.
        if (item.getObjectType() == BaseObjects.OBJECT_TYPE.FOLDER) {
            DirectoryFolder folder = (DirectoryFolder) item;
            DirectoryFragment childrenFragment = DirectoryFragment.newInstance(mDirectoryItem);
            childrenFragment.setDirectoryOnList(folder);
            childrenFragment.setHasChildren(true);
            childrenFragment.setDeepLinkSelectedIndex(mDeepLinkSelectedIndex);

            ((SlidingPaneActivity) getActivity()).changeScreenContent(childrenFragment, true);
        } else {
            Utils.showDirectoryNodeDetails((SlidingPaneActivity) getActivity(), item, this, "Directory");
        }
    }

    private class DirectoryResponseHandler extends BaseResponseHandler<DirectoryRestResponse> {

        public <T> DirectoryResponseHandler(CallbackType callbackType) {
            super(callbackType);
        }

        @Override
        public boolean handleSuccess(DirectoryRestResponse successResponse) {
            // callbackType comes from the base handler; only the two directory callback types are
            // handled, and false is returned for any other.
            switch (callbackType) {

                case DIRECTORY_BRANDS_GET:
                case DIRECTORY_GET: {
                    handleSuccessfulResponseOfDirectories(successResponse.getDirectoryFolder());
                    return true;
                }
                default:
                    break;
            }
            return false;
        }

        @Override
        public void onFailure(String errorMessage) {

            // for this brand we do not want to display the server error
            if(BrandsConfig.sClientType != BrandsConfig.ClientType.MAGIC_LIFE_THE_FLAVOUR) {
                super.onFailure(errorMessage);
            }
        }
    }

    @Override
    protected void onRetryButtonTapped() {
        super.onRetryButtonTapped();

        // Retries the same load path as onResume.
        loadDirectories();
    }

    @Override
    public DirectoryContent searchDeepLinkedObject(String deepLinkObjectIdString, String deepLinkObjectTypeName) {
        long deepLinkObjectId = Utils.convertStringToLong(deepLinkObjectIdString);
        BaseObjects deepLinkedObjectType = (BaseObjects) Utils.createObject(deepLinkObjectTypeName);

        if (deepLinkedObjectType == null) {
            return null;
        }

        deepLinkedObjectType.setObjectId(deepLinkObjectId);

        DirectoryContent itemForDetailsScreen = null;

        ArrayList<DirectoryContent> elements = new ArrayList<>();

        DirectoryFolder folderContent = new DirectoryFolder();
        folderContent.setChildren(mDirectoryOnList.getChildren());

        // elements is read as the path from this level down to the target, with the target last.
        // For a path [A, B, C], the first pass stores B's order index and opens A. The second
        // stores C's and opens B, and the third opens C's details. Each pushed child thereby gets
        // the position of the next path item.
        if (DirectoryManager.instance().findNodePath(elements, deepLinkedObjectType, folderContent)) {
            itemForDetailsScreen = elements.get(elements.size() - 1);

            int index = 0;
            for (DirectoryContent element : elements) {
                index++;

                if (index < (elements.size())) {
                    mDeepLinkSelectedIndex = elements.get(index).getOrderIndex();
                }

                showDetailsScreen(element);
            }

            // Finally this list is given A's order index, the path's first element, so it
            // preselects the entry it drilled into. Order indexes are used directly as list
            // positions.
            mDeepLinkSelectedIndex = elements.get(0).getOrderIndex();
        }

        return itemForDetailsScreen;
    }

    @Override
    public void deepLinkingOnDetailsScreen(DirectoryContent deepLinkedObject) {

    }

    @Override
    protected boolean shouldPreselectDeepLinkItemOnList() {

        // A pending deep-link position wins over the base class's decision and is applied only
        // once.
        if (mDeepLinkSelectedIndex != -1) {
            activateSelectionOnListAtPosition(mDeepLinkSelectedIndex);
            mDeepLinkSelectedIndex = -1;
            return true;
        }

        return super.shouldPreselectDeepLinkItemOnList();
    }

    private void handleSuccessfulResponseOfDirectories(DirectoryFolder directoryFolder) {

        // In favorites mode the fresh response is not shown, so the favorites list stays on
        // screen.
        if (mIsFavoriteSelected) {
            dismissAllLoadingDialogs();

        } else {

            mDirectoryOnList = directoryFolder;
            updateUI(mDirectoryOnList);
        }
    }

    public boolean couldPreselectNextItem() {
        if (mListAdapter != null && mListAdapter.getCount() > 0) {
            // With no checked item getCheckedItemPosition gives -1, so newPosition is 0 and the
            // first item opens. At the last item newPosition equals the count and false is
            // returned.
            int newPosition = mListView.getCheckedItemPosition() + 1;

            if (newPosition < mListAdapter.getCount()) {
                BaseObjects item = (BaseObjects) mListAdapter.getItem(newPosition);

                showDetailsScreen(item);
                activateSelectionOnListAtPosition(newPosition);
                return true;
            }
        }

        return false;
    }

    private void preselectFirstItem() {
        if (mListAdapter != null && mListAdapter.getCount() > 0) {
            BaseObjects item = (BaseObjects) mListAdapter.getItem(0);

            // The first item is preselected only if nothing is checked and it is not a folder, so
            // no child list is pushed automatically.
            if ((mListView.getCheckedItemPosition() < 0) && (item.getObjectType() != BaseObjects.OBJECT_TYPE.FOLDER)) {
                showDetailsScreen(item);
                activateSelectionOnListAtPosition(0);
            }
        }
    }

    protected void preSelectFirstItemOnTabletLandscape() {
        // Preselection applies only on tablet landscape and only when no right-hand fragment is
        // already shown.
        boolean shouldPreselectFirstItem = (!(((SlidingPaneActivity) getActivity()).isRightFragmentAvailable())) && (getResources().getBoolean(R.bool.is_tablet_landscape));
        if (shouldPreselectFirstItem) {
            preselectFirstItem();
        }
    }

    protected void activateSelectionOnListAtPosition(int position) {
        // Both calls are needed: setItemChecked marks the row and setSelection scrolls it into
        // view.
        mListView.setItemChecked(position, true);
        mListView.setSelection(position);
    }

    @Override
    public void onUserProximityChanged() {

        // A child drops its visible fragments, while the root refetches its folder.
        if (mHasChildren) {
            ((SlidingPaneActivity) getActivity()).removeVisibleFragments();
        } else {
            fetchDirectoryNodesFromWS();
        }
    }

    @Override
    public boolean couldHandleOnBackPressed() {

        // The root passes back navigation to the activity and reports it handled; a child returns
        // false.
        if (!mHasChildren) {

            ((BaseNavigationActivity) getActivity()).backPressedFromFragment();
            return true;
        }

        return false;
    }
}
