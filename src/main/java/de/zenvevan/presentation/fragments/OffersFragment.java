/*
 * Lists offers in expanded groups and lets the user navigate into them. Tapping an offer stores it
 * in OfferManager and opens OfferDetailsFragment through changeRightContentIfExists. Tapping a
 * folder pushes a new instance of this fragment that holds only that folder's children. Only the
 * top-level instance requests offers from the server, and it skips the request in favorites mode.
 * A toolbar item switches between all groups and favorites, and details screens report favorite
 * changes back. After each non-empty refresh, a pending deep link is resolved into the chain of
 * folders and the offer to open.
 */
package de.zenvevan.presentation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import de.zenvevan.R;
import de.zenvevan.data.BaseObjects;
import de.zenvevan.data.Offer;
import de.zenvevan.data.OfferContent;
import de.zenvevan.data.OfferFolder;
import de.zenvevan.data.OfferGroup;
import de.zenvevan.managers.OfferManager;
import de.zenvevan.presentation.BaseNavigationActivity;
import de.zenvevan.presentation.components.adapters.OffersAdapter;
import de.zenvevan.presentation.components.interfaces.FragmentBackHandlerInterface;
import de.zenvevan.presentation.components.views.NoContentView;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.webservice.response.OfferResponse;
import de.zenvevan.services.webservice.volley.VolleyManager;
import de.zenvevan.utils.GAUtils;
import de.zenvevan.utils.Utils;
import de.zenvevan.utils.UtilsGUI;
import de.zenvevan.utils.brandConfig.BrandsConfig;

import java.util.ArrayList;
import java.util.Arrays;

public class OffersFragment extends DeepLinkingFragment<OfferContent> implements BaseFragment.BaseFragmentDetailsFavoriteStateListener, Toolbar.OnMenuItemClickListener, FragmentBackHandlerInterface {

    /**
     * True while favorites are shown. In this mode no request is made, and an empty list counts as
     * truly empty.
     */
    private boolean mIsFavoriteSelected;
    private ExpandableListView mOffersExpandableListView;
    private OffersAdapter mOffersAdapter;
    private ArrayList<OfferGroup> mOfferGroups;
    private MenuItem favoriteMenuItem;
    private NoContentView mNoContentView;
    /**
     * Set on instances created for a folder. They skip the network request, drop the favorite menu
     * item and leave back presses to the caller.
     */
    private boolean mHasChildrenOffers;
    /**
     * Used as the toolbar title on folder instances; null keeps the tab title.
     */
    private String mParentFolderTitle;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.createFragmentView(R.layout.screen_offers, inflater, container);
        // Keeps the mode flags and the loaded groups across configuration changes.
        setRetainInstance(true);
        GAUtils.trackScreenName("Offer List Screen", getActivity());

        mOffersExpandableListView = view.findViewById(R.id.offers_expandable_list_view);
        mNoContentView = view.findViewById(de.zenvevan.R.id.no_content_view);
        mActionBarConfigurator.setActionBarTitle(R.string.tab_offers_key);
        mActionBarConfigurator.addMenuOnTitleBar(R.menu.offers_menu, this);
        // Reads mHasChildrenOffers, which showDetailsScreen sets on a new folder instance before
        // that instance is shown.
        configureButtonsMenu(mActionBarConfigurator.getTitleToolbar().getMenu());

        UtilsGUI.adjustNestedScrollContentOnPreLollipopDevices(mOffersExpandableListView,
                (AppBarLayout) view.findViewById(de.zenvevan.R.id.appBar));

        mOffersAdapter = new OffersAdapter(getActivity());
        mOffersExpandableListView.setAdapter(mOffersAdapter);
        mOffersAdapter.setItemDelegate(this::showDetailsScreen);

        return view;
    }


    private void showDetailsScreen(OfferContent offerContent) {

        // Content that is neither an offer nor a folder is ignored.
        boolean isOfferSelected = offerContent.getOfferContentType() == BaseObjects.OBJECT_TYPE.OFFER;

        if (isOfferSelected) {
            Offer offer = (Offer) offerContent;
            OfferManager.instance().setSelectedOffer(offer);

            OfferDetailsFragment offersDetailFragment = new OfferDetailsFragment();
            offersDetailFragment.setGoogleAnalyticsCategoryPrefix("Offers");
            // Registers this list so that a favorite change on the details screen refreshes it.
            offersDetailFragment.setFavoriteStateListener(OffersFragment.this);
            ((BaseNavigationActivity) getActivity()).changeRightContentIfExists(offersDetailFragment, true);
        } else if (offerContent.getOfferContentType() == BaseObjects.OBJECT_TYPE.OFFER_FOLDER) {
            OfferFolder folder = (OfferFolder) offerContent;
            // Wraps the folder's children in one group titled like the folder; the new instance
            // shows only that group.
            OfferGroup offerGroup = new OfferGroup(folder.getTitle(), folder.getChildren());

            OffersFragment offersFragment = new OffersFragment();
            offersFragment.setHasChildrenOffers(true);
            offersFragment.setParentFolderTitle(folder.getTitle());
            offersFragment.setOfferGroups(new ArrayList<>(Arrays.asList(offerGroup)));
            ((BaseNavigationActivity) getActivity()).changeScreenContent(offersFragment, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadOffers();
    }

    private void loadOffers() {

        // Draws the current groups first, so a returning or folder instance redraws at once.
        updateUI(mOfferGroups);

        // Folder and favorites views already hold their data, so they make no request and show no
        // spinner.
        if (mHasChildrenOffers || mIsFavoriteSelected) {
            return;
        }

        showLoadingProgressBar();

        OfferManager.instance().requestOffers(new OffersResponseHandler(CallbackType.OFFERS_GET));
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_list_favorite) {
            favoriteButtonClicked();
            return true;
        }
        return false;
    }

    private void configureButtonsMenu(Menu menu) {

        // Folder instances, and brands with the favorite feature turned off, get no favorite item,
        // and favoriteMenuItem then stays null.
        boolean condition = mHasChildrenOffers || getResources().getBoolean(R.bool.disable_favorite_functionality);

        if (condition) {
            menu.removeItem(R.id.action_list_favorite);
            return;
        }

        favoriteMenuItem = menu.findItem(R.id.action_list_favorite);
        UtilsGUI.changeFavoriteButtonIcon(favoriteMenuItem, mIsFavoriteSelected);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_list_favorite) {
            favoriteButtonClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void favoriteButtonClicked() {
        // Each tap flips the mode and swaps the list source: false to true shows OfferManager's
        // favorites, and true to false restores all offer groups.
        mIsFavoriteSelected = !mIsFavoriteSelected;
        mOfferGroups = updateFavoriteObjects();
        updateUI(mOfferGroups);
        UtilsGUI.changeFavoriteButtonIcon(favoriteMenuItem, mIsFavoriteSelected);

        // With this brand setting the item is hidden after the first tap.
        if (BrandsConfig.isTVSpecialConfiguration) {
            favoriteMenuItem.setVisible(false);
        }
    }

    private ArrayList<OfferGroup> updateFavoriteObjects() {
        return mIsFavoriteSelected ? OfferManager.instance().getFavoriteOffers() : OfferManager.instance().getOfferGroups();
    }

    @Override
    public void didChangeFavoriteStateOnDetailsScreen() {
        // Folder instances keep their fixed groups and only redraw them. The top-level list
        // rereads OfferManager, so in favorites mode an offer that is no longer a favorite drops
        // out.
        if (mHasChildrenOffers) {
            updateUI(mOfferGroups);
        } else {
            //Refresh adapter content if necessary
            mOfferGroups = updateFavoriteObjects();
            updateUI(mOfferGroups);
        }
    }

    @Override
    protected void onRetryButtonTapped() {
        super.onRetryButtonTapped();
        loadOffers();
    }

    private void setOfferGroups(ArrayList<OfferGroup> offerGroups) {
        this.mOfferGroups = offerGroups;
    }

    private void setParentFolderTitle(String parentFolderTitle) {
        this.mParentFolderTitle = parentFolderTitle;
    }

    private void setHasChildrenOffers(boolean hasChildrenOffers) {
        this.mHasChildrenOffers = hasChildrenOffers;
    }

    public void updateUI(ArrayList<OfferGroup> list) {

        boolean isResponseLoadedFromCache = VolleyManager.instance().hasCacheForCallbackType(CallbackType.OFFERS_GET);
        boolean isListEmpty = hasEmptyOffers(list);
        // Outside favorites mode the empty message needs a cached server response; before that,
        // an empty list means loading is still in progress.
        boolean isContentEmpty = (isResponseLoadedFromCache || mIsFavoriteSelected) && isListEmpty;

        // Example: with no cached OFFERS_GET, all-offers mode and an empty list, isContentEmpty is
        // false, so the list stays visible, the spinner stays and the method returns below. Once
        // the response is cached, the same empty list shows the no-content view and the spinner is
        // dismissed.
        displayEmptyInfoMessage(isContentEmpty);

        if (isResponseLoadedFromCache || mIsFavoriteSelected || !isListEmpty) {
            dismissAllLoadingDialogs();
        }

        // An empty list leaves the adapter holding its previous data.
        if (isListEmpty) {
            return;
        }

        updateActionBarWithParentOfferFolder(mParentFolderTitle);
        mOffersAdapter.updateDataSet(list);
        UtilsGUI.expandAllItemsOnExpendableListView(mOffersExpandableListView, mOffersAdapter);
        // Deep links are handled only after a non-empty list is shown, since the search walks
        // mOfferGroups.
        handleDeepLinking(CallbackType.OFFERS_GET);
    }


    private boolean hasEmptyOffers(ArrayList<OfferGroup> list) {
        return list == null || list.isEmpty();
    }

    private void displayEmptyInfoMessage(boolean hideContent) {
        boolean isResponseLoadedFromCache = VolleyManager.instance().hasCacheForCallbackType(CallbackType.OFFERS_GET);
        boolean shouldHideContent = (isResponseLoadedFromCache || mIsFavoriteSelected) && hideContent;

        // Favorites mode shows the default no-content view; all-offers mode shows only the
        // no-results text.
        if (mIsFavoriteSelected) {
            mNoContentView.loadDefaultView();
        } else {
            mNoContentView.loadViewOnlyWithText(getString(R.string.no_results));
        }

        mNoContentView.setVisibility(shouldHideContent ? View.VISIBLE : View.GONE);
        mOffersExpandableListView.setVisibility(shouldHideContent ? View.GONE : View.VISIBLE);
    }


    private void updateActionBarWithParentOfferFolder(String parentFolderTitle) {
        // An empty or null title keeps the tab title on the top-level list.
        if (Utils.isNullOrEmpty(parentFolderTitle) == false) {
            mActionBarConfigurator.setActionBarTitle(parentFolderTitle);
        }
    }


    @Override
    public void deepLinkingOnDetailsScreen(OfferContent offerContent) {

        // Each group's contents are wrapped in a temporary folder so that findOfferPath can search
        // them as a tree; it fills the empty path when the target is found.
        for (OfferGroup offerGroup : mOfferGroups) {

            ArrayList<OfferContent> path = new ArrayList<>();
            ArrayList<OfferContent> children = offerGroup.getOfferContents();

            OfferFolder folder = new OfferFolder();
            folder.setChildren(children);
            boolean isOfferFound = OfferManager.instance().findOfferPath(path, offerContent, folder);
            if (isOfferFound == false) {
                continue;
            }

            // Each path item opens in order: folders push nested list screens and the offer opens
            // its details. The search goes on through later groups after a match.
            for (OfferContent pathItem : path) {
                showDetailsScreen(pathItem);
            }
        }
    }


    @Override
    public OfferContent searchDeepLinkedObject(String dynamicLinkId, String dynamicLinkType) {
        // Tries the id as an offer first and then as a folder; if both miss, the result is null.
        long id = Utils.convertStringToLong(dynamicLinkId);
        OfferContent offerDetails = OfferManager.instance().getOfferDetails(id);
        return offerDetails != null ? offerDetails : OfferManager.instance().getOfferFolder(id);
    }


    @Override
    public boolean couldHandleOnBackPressed() {
        // The top-level list hands back presses to the activity and reports them handled; folder
        // instances return false so the caller handles back.
        if (!mHasChildrenOffers) {
            ((BaseNavigationActivity) getActivity()).backPressedFromFragment();
            return true;
        }
        return false;
    }

    protected class OffersResponseHandler extends BaseFragment.BaseResponseHandler<OfferResponse> {

        OffersResponseHandler(final CallbackType callbackType) {
            super(callbackType);
        }

        @Override
        public boolean handleSuccess(final OfferResponse object) {
            switch (callbackType) {
                case OFFERS_GET:
                    // In favorites mode the response's groups are not shown; the favorites from
                    // OfferManager are used instead, so a late response does not replace the
                    // favorites view.
                    mOfferGroups = mIsFavoriteSelected ? OfferManager.instance().getFavoriteOffers() : object.getOffersGroups();
                    updateUI(mOfferGroups);
                    return true;
                default:
                    // Any other callback type is not handled here.
                    return false;
            }
        }
    }
}
