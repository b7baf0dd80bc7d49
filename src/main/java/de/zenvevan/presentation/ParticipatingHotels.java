package de.zenvevan.presentation;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;

import com.github.buchandersenn.android_permission_manager.PermissionManager;
import com.github.buchandersenn.android_permission_manager.PermissionRequest;
import com.github.buchandersenn.android_permission_manager.callbacks.OnPermissionCallback;

import de.zenvevan.R;
import de.zenvevan.data.HotelsGroup;
import de.zenvevan.managers.HotelManager;
import de.zenvevan.managers.LocationProvider;
import de.zenvevan.presentation.components.adapters.HotelListAdapter;
import de.zenvevan.presentation.fragments.HotelDetailsFragment;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.webservice.response.HotelRestResponse;
import de.zenvevan.services.webservice.volley.VolleyManager;
import de.zenvevan.utils.ApplicationProvider;
import de.zenvevan.utils.GAUtils;
import de.zenvevan.utils.Utils;
import de.zenvevan.utils.UtilsGUI;

import java.util.ArrayList;

public class ParticipatingHotels extends SlidingPaneActivity {

    public static final int LOCATION_PERMISSIONS_REQUEST_CODE = 111;
    public static final int LOCATION_SERVICE_ENABLE_REQUEST_CODE = 222;

    public final static String SCREEN_TITLE_KEY = "screen.title.key";
    public final static String SCREEN_TYPE_KEY = "screen.type.key";

    /** Adapter for participating hotels list. */
    private HotelListAdapter mHotelsAdapter;

    /** List of participating hotels filtered by query. */
    private ArrayList<HotelsGroup> mHotelsList;

    /** The participating hotels list view */
    private ExpandableListView mListViewHotels;

    private final PermissionManager permissionManager = PermissionManager.create(this);

    /** The title of the screen */
    private String mScreenTitle = ApplicationProvider.context().getString(R.string.participating_hotels_key);

    /** the type of the screen */
    private SCREEN_TYPE mScreenType = SCREEN_TYPE.ALL_HOTELS;

    /** Defines the type of the screen based on the entry point */
    public enum SCREEN_TYPE {

        /** Execute default click action on hotels */
        ALL_HOTELS,

        /** Always navigate back to parent screen on back click */
        ALL_HOTELS_UP_NAVIGATION,

        /** Navigate to "Hotel Details" on hotel item click action */
        ALL_HOTELS_GO_DETAILS
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /** Determine the screen type */
        if (getIntent().hasExtra(SCREEN_TYPE_KEY)) {
            // The extra must be the exact name of a SCREEN_TYPE constant. Any other value makes
            // valueOf throw.
            mScreenType = SCREEN_TYPE.valueOf(getIntent().getStringExtra(SCREEN_TYPE_KEY));
        }

        /** Determine the screen title*/
        if (getIntent().hasExtra(SCREEN_TITLE_KEY) && getIntent().getStringExtra(SCREEN_TITLE_KEY) != null) {
            mScreenTitle = getIntent().getStringExtra(SCREEN_TITLE_KEY);
        }

        // The screen and its adapter must exist before loading starts, because updateUI writes
        // into the adapter.
        setParticipatingHotelsScreen(savedInstanceState);

        loadHotelsGroupsAccordingToUserLocation();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is overridden after super.onBackPressed(). Only the up-navigation type
        // gets the slide-out-right animation.
        customAnimationsNavigationTransition(mScreenType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The location listener is reset so a late location result does not call back into this
        // destroyed activity.
        LocationProvider.instance().resetLocationListener();
    }

    /**
     * Method that update screen transition according to screen type.
     *
     * @param screenType type of the screen
     */
    private void customAnimationsNavigationTransition(@NonNull SCREEN_TYPE screenType) {
        if (screenType == SCREEN_TYPE.ALL_HOTELS_UP_NAVIGATION) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    /**
     * Loads hotels and requests location updates when no user coordinates are known yet.
     */
    public void loadHotelsGroupsAccordingToUserLocation() {
        // Hotels are loaded at once without coordinates. If a location is found later, the list is
        // loaded again.
        loadHotels();

        /** Search around current user location if he did not manually add his location */
        if (!Utils.isEmulator() && !LocationProvider.instance().haveCoordinates()) {
            requestLocationUpdates();
        }
    }

    public void loadHotels(){
        Utils.showLoadingDialog(this);
        HotelManager.instance().getParticipatingHotelsList(new HotelResponseHandler(CallbackType.HOTELS_GROUP));
    }

    /**
     * Method that request location permission and the location if it is needed.
     */
    public void requestLocationUpdates() {

        permissionManager
                .with(Manifest.permission.ACCESS_FINE_LOCATION)
                .onCallback(createLocationPermissionCallback())
                .request();
    }

    /**
     * Method called on location permission or location service was granted
     */
    public void locationPermissionWasGranted() {
        LocationProvider.instance().loadLocation(new LocationProvider.OnLocationFound() {
            @Override
            public void onLocationFound(Location location) {
                /** Retrieve content from server again now that we have user coordinates */
                VolleyManager.instance().cancelPendingRequests(CallbackType.HOTELS_GROUP);
                VolleyManager.instance().clearRequestCacheForKey(CallbackType.HOTELS_GROUP);
                loadHotels();
            }

            @Override
            public void onLocationNotFoundError(String errorMessage) {
                // It can happen that the service is disabled by the user.
                UtilsGUI.displayLocationServicesDisabledAlertDialog(ParticipatingHotels.this, LOCATION_SERVICE_ENABLE_REQUEST_CODE);

                // Ask for hotel's details always, even if user did not allow us to use location services
                loadHotels();
            }
        });
    }

    public OnPermissionCallback createLocationPermissionCallback(){
        return new OnPermissionCallback() {
            @Override
            public void onPermissionShowRationale(@NonNull PermissionRequest permissionRequest) {
                // In the rationale case a dialog is shown, and the list is still loaded without
                // location.
                UtilsGUI.displayLocationPermission(ParticipatingHotels.this, LOCATION_PERMISSIONS_REQUEST_CODE);
                loadHotels();
            }

            @Override
            public void onPermissionGranted() {
                locationPermissionWasGranted();
            }

            @Override
            public void onPermissionDenied() {
                loadHotels();               // Ask for hotel's details always, even if user did not allow us to use location services
            }
        };
    }

    /**
     * ----------------------------------------------------------------------------
     * ---------------------------- ANDROID METHODS -------------------------------
     * ----------------------------------------------------------------------------
     */

    @Override
    public void onPause(){
        super.onPause();
        /**
         * Notify the base response handler to call onResume on the activity when we come
         * back from the next screen ( when the user presses the back button )
         */
        if(mBaseResponseHandler != null && !hasWindowFocus()){
            mBaseResponseHandler.setShouldNotify(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results the permission manager consumes end here. Any other result re-checks the
        // location permission with the full callback.
        if (permissionManager.handlePermissionResult(requestCode, grantResults)) {
            return;
        }

        permissionManager
                .with(Manifest.permission.ACCESS_FINE_LOCATION)
                .onCallback(createLocationPermissionCallback())
                .check();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This code is passed to displayLocationPermission. On return, the permission is checked
        // again, and only the granted path is wired here, so a denial stays silent.
        if (requestCode == LOCATION_PERMISSIONS_REQUEST_CODE) {
            permissionManager
                    .with(Manifest.permission.ACCESS_FINE_LOCATION)
                    .onPermissionGranted(this::locationPermissionWasGranted)
                    .check();
        }
    }

    /**
     * ----------------------------------------------------------------------------
     * ---------------------- SETUP PARTICIPATING HOTELS ------------------------
     * ----------------------------------------------------------------------------
     */

    /**
     * Method used to populate screen with content.
     */
    private void setParticipatingHotelsScreen(Bundle savedInstanceState) {

        GAUtils.trackScreenName("Property List Screen", this);

        // Only the details variant uses the dual-pane layout. setupSlidingPaneLayout must run
        // after setContentView because it looks its view up by id.
        if (mScreenType == SCREEN_TYPE.ALL_HOTELS_GO_DETAILS) {
            DataBindingUtil.setContentView(this, R.layout.screen_participating_hotels_dual_pane_display);
            // Save state in sliding panel class
            setupSlidingPaneLayout(R.id.sliding_pane_layout, savedInstanceState);
        } else {
            DataBindingUtil.setContentView(this, R.layout.screen_participating_hotels_single_pane_display);
            // The up arrow is shown only for the up-navigation type.
            getSupportActionBar().setDisplayHomeAsUpEnabled(mScreenType == SCREEN_TYPE.ALL_HOTELS_UP_NAVIGATION);
        }

        boolean useCompactLayout;
        // The details variant always uses the compact rows. Otherwise compact rows are used
        // everywhere except on landscape tablets.
        if (mScreenType == SCREEN_TYPE.ALL_HOTELS_GO_DETAILS) {
            useCompactLayout = true;
        } else {
            useCompactLayout = !getResources().getBoolean(R.bool.is_tablet_landscape);
        }

        mActionBarConfigurator.setActionBarTitle(mScreenTitle);
        // The menu has to be added before findItem, or the search item would not be found.
        mActionBarConfigurator.addMenuOnTitleBar(R.menu.participating_hotels_menu, null);
        MenuItem searchHotelsItem = mActionBarConfigurator.getTitleToolbar().getMenu().findItem(R.id.action_local_search);
        configureSearchView((SearchView) searchHotelsItem.getActionView());

        mListViewHotels = findViewById(R.id.hotels_list);
        mHotelsAdapter = new HotelListAdapter(ParticipatingHotels.this, useCompactLayout);
        mListViewHotels.setAdapter(mHotelsAdapter);
        UtilsGUI.adjustNestedScrollContentOnPreLollipopDevices(mListViewHotels, findViewById(de.zenvevan.R.id.appBar)); // Adjust list view from bottom

        // Whatever HotelManager already holds is shown before the network answers. A null list
        // leaves the screen empty.
        mHotelsList = HotelManager.instance().getHotelsGroupsList();
        updateUI(mHotelsList);
    }

    // UPDATES

    public void updateUI(@Nullable ArrayList<HotelsGroup> hotelsList) {

        /** If we do not have any hotel we should not perform any action */
        if (hotelsList == null) {
            // A null list returns before hideLoadingDialog, so a loading dialog shown earlier
            // stays up until a non-null list arrives.
            return;
        }

        mHotelsAdapter.updateDataSet(hotelsList);
        UtilsGUI.expandAllItemsOnExpendableListView(mListViewHotels, mHotelsAdapter);

        // The delegate is set again on every update. The screen type is read at click time.
        mHotelsAdapter.setItemDelegate(relatedHotel -> {
            if (mScreenType == SCREEN_TYPE.ALL_HOTELS_GO_DETAILS) {
                HotelManager.instance().setSelectedHotel(relatedHotel);
                changeRightContent(new HotelDetailsFragment(), true);
            } else {
                //mark the hotel as checked and check the user in
                //in case of success, go to home screen
                Utils.showLoadingDialog(this);
                // The hotel is marked as checked before the check-in request is sent. Its object
                // id is sent as a string.
                HotelManager.instance().setCheckedHotel(relatedHotel);
                HotelManager.instance().checkInUser(String.valueOf(relatedHotel.getObjectId()), new HotelResponseHandler(CallbackType.HOTEL_CHECK_IN));
            }
        });
        Utils.hideLoadingDialog();
    }

    /**
     * ----------------------------------------------------------------------------
     * -------------------------- CUSTOM METHODS AND --------------------------------
     * ------------------  CALLBACKS RELATED PARTICIPATING HOTELS -------------------
     * ----------------------------------------------------------------------------
     */

    public void successfulCheckInPerformed() {
        // Successful check-in replaces this screen with the main navigation and also closes the
        // cached activity.
        Utils.startClassActivity(ParticipatingHotels.this, BaseNavigationActivity.class, true);
        Utils.closeCachedActivity();
        finish();
    }


    /**
     * ----------------------------------------------------------------------------
     * ------------------------ OTHER CUSTOM METHODS ------------------------------
     * ----------------------------------------------------------------------------
     */

    @Override
    protected void onRetryButtonTapped() {
        super.onRetryButtonTapped();
        // Retry repeats the full load, including the location request.
        loadHotelsGroupsAccordingToUserLocation();
    }

    /**
     * Method that creates a custom manager for our search view
     */
    private void configureSearchView(SearchView searchMenuView) {

        searchMenuView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                updateHotelListWithFilteredResults(query);
                // Returning false in both handlers leaves the SearchView's default handling in
                // place. Both submit and every text change filter the list.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                updateHotelListWithFilteredResults(newText);
                return false;
            }
        });
    }

    /**
     * Method that update user list of hotels with filtered results.
     *
     * @param query query to filter hotels.
     */
    private void updateHotelListWithFilteredResults(String query) {
        // A null filter result leaves the list unchanged, because updateUI ignores null.
        ArrayList<HotelsGroup> filteredHotels = HotelManager.instance().filterHotelList(query);
        updateUI(filteredHotels);
    }

    /**
     * ----------------------------------------------------------------------------
     * -------------------------- RESPONSE HANDLERS -------------------------------
     * ----------------------------------------------------------------------------
     */

    private class HotelResponseHandler extends BaseResponseHandler<HotelRestResponse> {

        HotelResponseHandler(CallbackType callbackType) {
            super(callbackType);
        }

        @Override
        public boolean handleSuccess(HotelRestResponse response) {

            // Only the hotel-group result returns true. Check-in navigates away and falls through
            // to false.
            switch (callbackType) {

                case HOTELS_GROUP: {
                    mHotelsList = response.getHotelsGroups();
                    updateUI(mHotelsList);
                    return true;
                }

                case HOTEL_CHECK_IN: {
                    successfulCheckInPerformed();
                    break;
                }

                default: {

                    break;
                }
            }

            return false;
        }


        @Override
        public void onFailure(String error) {

            /** Manage case for network error returned */
            if (callbackType == CallbackType.HOTELS_GROUP) {
                showNetworkErrorRetryView(error, callbackType);
            } else {
                showNetworkErrorView(error);
            }
        }
    }
}
