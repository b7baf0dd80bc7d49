/*
 * Runs the app's main navigation screen: a drawer inside a sliding pane layout, where picking a
 * navigation item swaps the screen content for a new fragment or runs the item's custom action. On
 * a fresh start it either opens the tab named in the launch intent or opens the first item and
 * then refreshes location, user and checked hotel. Location outcomes go to UserProximityManager
 * and trigger three web requests. Their BaseNavigationResponseHandler results refresh the drawer
 * header, and the hotel result also adjusts the radio stream, cache and brand preloading. The
 * activity also syncs the FCM token, runs beacon proximity observation and keeps the up indicator
 * in step with the back stack.
 */
package de.zenvevan.presentation;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.github.buchandersenn.android_permission_manager.PermissionRequest;
import com.github.buchandersenn.android_permission_manager.callbacks.OnPermissionCallback;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import de.zenvevan.R;
import de.zenvevan.data.Hotel;
import de.zenvevan.data.beacons.BeaconZone;
import de.zenvevan.data.customSettings.CustomSettings;
import de.zenvevan.managers.BeaconManager;
import de.zenvevan.managers.ConventionManager;
import de.zenvevan.managers.DirectoryManager;
import de.zenvevan.managers.HotelManager;
import de.zenvevan.managers.LocationProvider;
import de.zenvevan.managers.ObjectsManager;
import de.zenvevan.managers.PreferencesManager;
import de.zenvevan.managers.UserManager;
import de.zenvevan.managers.UserProximityManager;
import de.zenvevan.presentation.components.views.navigation.ApplicationNavigationImpl;
import de.zenvevan.presentation.components.views.navigation.model.NavigationItem;
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType;
import de.zenvevan.presentation.fragments.HomeWelcomeHotelFragment;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.callbacks.ResponseCallback;
import de.zenvevan.services.webservice.response.BaseRestResponse;
import de.zenvevan.services.webservice.response.ConventionRestResponse;
import de.zenvevan.services.webservice.response.HotelRestResponse;
import de.zenvevan.services.webservice.volley.VolleyManager;
import de.zenvevan.utils.ApplicationProvider;
import de.zenvevan.utils.BaseApplicationStateListener;
import de.zenvevan.utils.BluetoothUtils;
import de.zenvevan.utils.NotificationUtils;
import de.zenvevan.utils.Utils;
import de.zenvevan.utils.UtilsGUI;
import de.zenvevan.utils.beacons.BeaconPermissions;
import de.zenvevan.utils.mediaServices.RadioStreamService;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * This class represents the base navigation activity for the whole application.
 */
public class BaseNavigationActivity extends SlidingPaneActivity implements
        FragmentManager.OnBackStackChangedListener, SlidingPaneActivity.OnDetailsSlidingListener, LocationProvider.OnLocationFound,
        ApplicationNavigationImpl.NavigationCallbacks, HomeWelcomeHotelFragment.OnBeaconZonesReadyListener {

    /**
     * Intent extra keys. Whether TAB_KEY is present decides between custom navigation and normal
     * navigation, and CHILD_UTOKEN is only written, for DoorLocksActivity.
     */
    public static final String CHILD_ID_KEY = "child.id";
    public static final String CHILD_NAME_KEY = "child.key";
    public static final String CHILD_FILTER_KEY = "child.filter";
    public static final String CHILD_PARENT_ID_KEY = "child.parent.id";
    public static final String CHILD_BASE_ID_KEY = "child.base.id";
    public static final String CHILD_UTOKEN = "child.deepLinkUToken";
    public static final String TAB_KEY = "tab.key";

    /**
     * Built in the constructor so it exists before onCreate, which relies on it to set up the
     * drawer.
     */
    private ApplicationNavigationImpl applicationNavigation;
    /**
     * Created in onStart only when BLE is supported and the beacons notification flag is on;
     * otherwise it stays null, which is why onStop checks it.
     */
    private BeaconPermissions beaconPermissions;
    private DrawerLayout drawerLayout;
    /**
     * Created in onCreate, stopped in onDestroy, and restarted with new zones by startBeacons.
     */
    private BeaconManager beaconManager;
    /**
     * Shown while conventions load and hidden by ConventionsResponseHandler on both success and
     * error.
     */
    private ProgressBar progressBar;

    public BaseNavigationActivity() {
        applicationNavigation = new ApplicationNavigationImpl(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity's setContentView override creates mActionBarConfigurator, so this call must
        // come before getLogoToolbar() below.
        setContentView(R.layout.main_navigation);

        drawerLayout = findViewById(R.id.drawer_layout);
        progressBar = findViewById(R.id.progressBar);
        applicationNavigation.setUp(mActionBarConfigurator.getLogoToolbar(), this);

        setupSlidingPaneLayout(R.id.sliding_pane_layout, savedInstanceState);
        setOnDetailsSlidingListener(this);

        // First navigation event
        if (savedInstanceState == null) {
            // Runs only when there is no saved state, so a recreated activity does not repeat the
            // startup navigation.
            defaultNavigationOnStartUp();
        }

        // The drawer is shown once on the very first start; setFirstStart() persists that, so
        // later starts skip it.
        if (PreferencesManager.Companion.instance().isFirstStart()) {
            applicationNavigation.openDrawer();
            PreferencesManager.Companion.instance().setFirstStart();
        }

        // From here on every back stack change re-runs updateFragmentActionBar.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        registerOnFCM();

        // Beacons
        beaconManager = new BeaconManager();
        // Beacons start here only when the checked hotel has estimote data. Otherwise they can
        // still start later through onBeaconZonesReady from HomeWelcomeHotelFragment.
        if(HotelManager.instance().getCheckedHotel().getEstimote() != null) {
            startBeacons(beaconManager.getBeaconZones());
        }
    }

    /**
     * Paired with onStop, which stops the permission observers created here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (BluetoothUtils.isBleSupported() && getResources().getBoolean(R.bool.beacons_notifications_enabled)) {
            this.beaconPermissions = new BeaconPermissions(this, mPermissionsRequester);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if(this.beaconPermissions != null) {
            this.beaconPermissions.stopPermissionsObservers();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        updateFragmentActionBar();
        applicationNavigation.updateHeaderView();

        // Marks the app as foreground each time this activity resumes.
        ApplicationProvider.isAppInBackground = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // After a restart, the app returning to the foreground reruns applicationBecomeActive, so
        // location, user and hotel are refreshed again.
        ApplicationProvider.addApplicationStateChangeListener(new BaseApplicationStateListener() {
            @Override
            public void onApplicationWillEnterForeground() {
                applicationBecomeActive();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        beaconManager.stopProximityObservation();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof HomeWelcomeHotelFragment) {
            ((HomeWelcomeHotelFragment) fragment).setOnBeaconZonesReadyListener(this);
        }
    }

    private void applicationBecomeActive() {
        // On an emulator the location step is skipped, but user and hotel are still refreshed
        // through the failure path.
        if (Utils.isEmulator()) {
            handleLocationCannotBeDetermined();
            return;
        }

        // Three outcomes. A rationale goes on without location. A denial shows the location
        // permission prompt and then goes on without location. A grant calls loadLocation, which
        // reports back through onLocationFound or onLocationNotFoundError.
        mPermissionsRequester.requestLocationPermission(new OnPermissionCallback() {
            @Override
            public void onPermissionShowRationale(PermissionRequest permissionRequest) {
                handleLocationCannotBeDetermined();
            }

            @Override
            public void onPermissionDenied() {
                UtilsGUI.displayLocationPermission(BaseNavigationActivity.this, -1);
                handleLocationCannotBeDetermined();
            }

            @Override
            public void onPermissionGranted() {
                LocationProvider.instance().loadLocation(BaseNavigationActivity.this);
            }
        });
    }

    /**
     * The fallback shares the user and hotel refresh with onLocationFound; only the proximity
     * manager call differs.
     */
    private void handleLocationCannotBeDetermined() {
        updateCurrentUserAndCheckedHotel();
        UserProximityManager.instance().onLocationUpdateFailed();
    }

    @Override
    public void onLocationFound(Location location) {
        updateCurrentUserAndCheckedHotel();
        UserProximityManager.instance().onLocationUpdateSucceed(location);
    }

    @Override
    public void onLocationNotFoundError(String paramString) {
        /*
         * Follow the same procedure when location cannot be determined.
         */
        UtilsGUI.displayLocationServicesDisabledAlertDialog(this, -1);
        handleLocationCannotBeDetermined();
    }

    private void updateCurrentUserAndCheckedHotel() {
        // Each request gets its own handler. The BaseResponseHandler constructor stores each one
        // in mBaseResponseHandler, so after this method the HOTEL_CHECKED handler is the one
        // enableServiceCallbacks toggles.
        UserManager.instance().showUser(new BaseNavigationResponseHandler(CallbackType.USER_SHOW));
        UserManager.instance().requestActivateUser(new BaseNavigationResponseHandler(CallbackType.USER_ACTIVATE));
        HotelManager.instance().loadCheckedHotelFromWebService(new BaseNavigationResponseHandler(CallbackType.HOTEL_CHECKED));
    }

    public void defaultNavigationOnStartUp() {
        if (hasCustomNavigation()) {
            Bundle extras = getIntent().getExtras();
            // Safe to read because hasCustomNavigation() just confirmed TAB_KEY is among the
            // extras.
            String tabKey = extras.getString(TAB_KEY);
            // If no navigation item matches the tab name, the OK button of the dialog opens
            // StartScreen and finishes this activity.
            if (!applicationNavigation.navigateToItemByNavigationTypeNameIfPossible(tabKey)) {
                Utils.showOkAlertDialog(this, getString(R.string.not_found), getString(R.string.page_not_found), (dialog, which) -> {
                        Intent intent = new Intent(this, StartScreen.class);
                        startActivity(intent);
                        finish();
                    });
            }

            // Clear the cache to reload data from server, except for Beacon notifications
            NotificationUtils.Category category = Utils.getEnumFromString(NotificationUtils.Category.class,
                    extras.getString("notification_category"));

            deleteLocalCacheForCustomNavigationWithCategoryIfNotOfflineMode(category);
        } else {
            // Only the normal path triggers applicationBecomeActive; the custom-navigation path
            // relies on the onRestart listener for later refreshes.
            applicationNavigation.navigateToFirstItem();
            applicationBecomeActive();
        }
    }

    public ApplicationNavigationImpl getApplicationNavigation() {
        return applicationNavigation;
    }

    public void backPressedFromFragment() {
        applicationNavigation.navigateToStartIfPossible();
    }

    /**
     * The guards run in order. When offline, nothing is cleared. A BEACON_LOCAL_NOTIFICATION keeps
     * the cache. Any other category, including null, clears the cache of objects that support
     * custom navigation.
     */
    private void deleteLocalCacheForCustomNavigationWithCategoryIfNotOfflineMode(NotificationUtils.Category notificationCategory) {
        if(!Utils.isNetworkConnected()) {
            return;
        }

        if(notificationCategory == NotificationUtils.Category.BEACON_LOCAL_NOTIFICATION) {
            return;
        }

        ObjectsManager.instance().clearVolleyCacheForObjectsWithCustomNavigationSupport();
    }

    public boolean hasCustomNavigation() {
        return getIntent().hasExtra(TAB_KEY);
    }

    // ============================================================================================
    // ==  Navigation Drawer handling
    // ============================================================================================

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The navigation gets the first chance, for the drawer toggle. Other items close the
        // drawer and fall through to BaseActivity, where android.R.id.home triggers onBackPressed.
        if (applicationNavigation.onHomeMenuSelected(item)) {
            return true;
        }

        applicationNavigation.closeDrawer();
        return super.onOptionsItemSelected((item));
    }

    @Override
    public void changeRightContentIfExists(Fragment replaceFragment, boolean addToBackStack) {
        // right_frame only exists in layouts with a detail pane. Without it, the fragment replaces
        // the main content instead.
        if (findViewById(R.id.right_frame) == null) {
            // Should replace fragment in parent..
            changeScreenContent(replaceFragment, addToBackStack);
        } else {
            changeRightContent(replaceFragment, addToBackStack);
        }
    }

    public void closeMenu() {
        applicationNavigation.closeDrawer();
    }

    public void updateFragmentActionBar() {
        // The up arrow follows the back stack, and the options menu of the fragment in
        // content_frame is re-enabled after each change.
        boolean shouldEnableHomeUpNavigation = validateBackStackForUpNavigation();

        applicationNavigation.displayHomeUp(getSupportActionBar(), shouldEnableHomeUpNavigation);
        enableFragmentOptionsMenu(getSupportFragmentManager().findFragmentById(R.id.content_frame), true);
    }

    @Override
    public void onBackStackChanged() {
        updateFragmentActionBar();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up pops one back stack entry rather than finishing the activity; returning true marks
        // the event as handled.
        getSupportFragmentManager().popBackStack();
        return true;
    }

    /**
     * Removing TAB_KEY makes hasCustomNavigation() return false afterwards, so hotel updates go
     * back to their full normal handling.
     */
    public void removeIntentExtras() {
        getIntent().removeExtra(CHILD_ID_KEY);
        getIntent().removeExtra(TAB_KEY);
        getIntent().removeExtra(CHILD_NAME_KEY);
        getIntent().removeExtra(CHILD_FILTER_KEY);
    }

    @Override
    public void onNavigationItemSelected(NavigationItem item) {
        // Items with a fragment class replace the screen, items with only a custom action run it,
        // and items with neither do nothing.
        if(item.getFragmentClass() != null) {
            // Clear fragments from stack
            removeVisibleFragments();

            // Added without back stack after clearing the visible fragments, so each drawer
            // selection starts from an empty stack.
            Fragment f = Fragment.instantiate(this, item.getFragmentClass().getName(), item.getArguments());
            changeScreenContent(f, false);

            applicationNavigation.closeDrawer();
            openSlidingPaneLayoutWithDelay(true);
            adaptSlidingPaneFrames(item.isWithoutSplitViewOnTablet());
        } else if(item.getCustomAction() != null) {
            item.getCustomAction().invoke();
        }
    }

    public void hotelUpdatedSuccessfully(Hotel hotel) {
        // This runs before the custom-navigation check, so proximity is updated from the stored
        // user location in both modes.
        UserProximityManager.instance().onLocationUpdateSucceed(PreferencesManager.Companion.instance().getPreferenceUserLocation());

        // With custom navigation, the radio and home refresh, the cache check and the brand
        // preload are all skipped.
        if (hasCustomNavigation()) return;

        if (hotel.getCustomOptions() != null) {
            // Playing radio is stopped only when the new hotel options have no stream. Because of
            // the else-if, stopping the radio skips the HOME refresh; otherwise, if HOME is the
            // checked item, the first item is opened again.
            final boolean newRadioStreamEnabled = hotel.getCustomOptions().getRadioStream() != null;

            // Normal navigation available but "stop" needed..
            if (RadioStreamService.Companion.isRadioPlaying() && !newRadioStreamEnabled) {
                startService(RadioStreamService.Companion.newStopIntent(this));
            } else if (applicationNavigation.getCheckedNavigationItemType() == NavigationItemType.HOME) {
                applicationNavigation.navigateToFirstItem();
            }
        }

        // Posted to the UI queue so the cache check runs after the current navigation work has
        // finished.
        drawerLayout.post(() -> {
            // check for removing outdated, potentially completely not existing, cache
            if (applicationNavigation.shouldInvalidateNavigationForHotel(hotel)) {
                ObjectsManager.instance().deleteCurrentCacheForHotel(hotel);
            }
        });

        CustomSettings customSetting = hotel.getCustomSettings();
        // Brands are preloaded only when both showBrands and showMap are set.
        if (customSetting != null && customSetting.isShowBrands() && customSetting.isShowMap()) {
            DirectoryManager.instance().preloadBrands(new BaseNavigationResponseHandler(CallbackType.DIRECTORY_BRANDS_GET));
        }
    }

    public void navigateToItemByType(NavigationItemType itemType) {
        applicationNavigation.navigateToItemByType(itemType);
    }

    // ============================================================================================
    // ==  Specific handling used by certain hotels that have custom navigation
    // ============================================================================================

    public void checkOutButtonClicked() {
        // Checkout needs network; when offline, only an OK dialog with the connectivity message is
        // shown.
        if (Utils.isNetworkConnected()) {
            Utils.setActivityToClearLatter(this);
            Utils.startClassActivity(this, CheckOutOverlayActivity.class, false);
        } else {
            Utils.showOkAlertDialog(this, null, getString(R.string.no_connectivity_error_message), null);
        }
    }

    public void conventionButtonClicked() {
        // Stays visible until ConventionsResponseHandler hides it in handleSuccess or onError.
        progressBar.setVisibility(View.VISIBLE);
        ConventionManager.instance().loadUserConventions(new ConventionsResponseHandler(CallbackType.CONVENTION_USER));
    }

    public void doorLocksButtonClicked() {
        Intent intent = new Intent(this, DoorLocksActivity.class);
        startActivity(intent);
    }

    public void buffetButtonClicked() {
        startActivity(new Intent(this, BuffetActivity.class));
    }

    public void startDoorLocksActivityWithUToken() {
        // The deep-link token arrives under CHILD_ID_KEY. It is moved to CHILD_UTOKEN and removed
        // from this intent so a later call does not reuse it.
        String uToken = getIntent().getExtras().getString(CHILD_ID_KEY);

        Intent intent = new Intent(this, DoorLocksActivity.class);
        if (uToken != null) {
            intent.putExtra(CHILD_UTOKEN, uToken);
            getIntent().removeExtra(CHILD_ID_KEY);
        }
        startActivity(intent);
    }


    // ============================================================================================
    // ==  Callback handling
    // ============================================================================================

    private class ConventionsResponseHandler extends BaseResponseHandler<ConventionRestResponse> {

        ConventionsResponseHandler(CallbackType callbackType) {
            super(callbackType);
        }

        @Override
        public boolean handleSuccess(ConventionRestResponse response) {
            // Returns false, so BaseActivity.onSuccess still hides the loading dialog after the
            // conventions screen starts.
            if (callbackType == CallbackType.CONVENTION_USER) {
                Utils.runOnUIThread(() -> progressBar.setVisibility(View.GONE));
                Utils.startClassActivity(BaseNavigationActivity.this, ConventionWithConventions.class, true);
            }
            return false;
        }

        @Override
        public void onError(ConventionRestResponse response, CustomErrorType errorType) {
            // The progress bar is hidden for every error. CONVENTION_USER errors open
            // ConventionEmpty instead of the default dialog or application reset in
            // BaseActivity.onError.
            Utils.runOnUIThread(() -> progressBar.setVisibility(View.GONE));
            if (callbackType == CallbackType.CONVENTION_USER) {
                ConventionEmpty.launch(BaseNavigationActivity.this, ConventionEmpty.SCREEN_TYPE.CONVENTION_LOGIN_UP_NAVIGATION,
                        true, getString(R.string.prefs_conventions_key));
                return;
            }

            super.onError(response, errorType);
        }
    }

    private class BaseNavigationResponseHandler extends BaseResponseHandler<BaseRestResponse> {
        BaseNavigationResponseHandler(CallbackType callbackType) {
            super(callbackType);
        }

        @Override
        public boolean handleSuccess(BaseRestResponse response) {
            // HOTEL_CHECKED responses are cast to HotelRestResponse. Other types, such as
            // USER_ACTIVATE or DIRECTORY_BRANDS_GET, add nothing here, and the false return lets
            // the loading dialog be hidden.
            switch (callbackType) {
                case HOTEL_CHECKED:
                    Hotel hotel = ((HotelRestResponse) response).getHotel();
                    hotelUpdatedSuccessfully(hotel);
                    break;
                case USER_SHOW:
                    applicationNavigation.updateHeaderView();
                    break;
            }
            return false;
        }

        /**
         * Overriding onFailure keeps these background refreshes from showing the retry or error
         * toast that BaseActivity would show.
         */
        @Override
        public void onFailure(String message) {
            // we ignore network failure here
        }
    }

    // ============================================================================================
    // ==  Helper methods
    // ============================================================================================

    private void registerOnFCM() {
        // Runs once per onCreate and completes asynchronously, writing to preferences only when
        // the token changes.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Timber.e("getInstanceId failed" + task.getException());
                        return;
                    }
                    InstanceIdResult result = task.getResult();

                    // Get new Instance ID token
                    if (result == null) {
                        return;
                    }

                    String token = result.getToken();
                    // The token is compared case-insensitively with the stored id. Only a
                    // different token is saved and then sent through a new user activation.
                    if (token.equalsIgnoreCase(PreferencesManager.Companion.instance().getPreferenceGcmRegistrationId())) {
                        return;
                    }
                    PreferencesManager.Companion.instance().setPreferenceGcmRegistrationId(token);
                    sendRegistrationIdToServer();
                    Timber.d("+++ FCM Registration Token was updated");
                });
    }

    @Override
    public void onDetailsSlidingStateChanged(boolean open) {
        // Ignore when list and detail are displayed side by side
        if (getResources().getBoolean(R.bool.is_tablet_landscape) || open) {
            return;
        }

        // Listen for changes on right fragment back stack to update actionbar as well
        if (isRightFragmentAvailable()) {
            // In portrait, with the detail pane closed, the arrow needs at least two entries. For
            // example, a list plus one detail gives a count of 2, so the arrow shows; a count of 1
            // hides it.
            boolean shouldShowHomeAsUp = getSupportFragmentManager().getBackStackEntryCount() >= 2;
            applicationNavigation.displayHomeUp(getSupportActionBar(), shouldShowHomeAsUp);
        }
    }

    @Override
    public void onBeaconZonesReady(ArrayList<BeaconZone> beaconZones) {
        startBeacons(beaconZones);
    }

    private void startBeacons(ArrayList<BeaconZone> beaconZones) {
        // The previous observation always stops first, so new zones from onBeaconZonesReady
        // replace the old ones. If Bluetooth is off, observation stays stopped.
        beaconManager.stopProximityObservation();
        if(BluetoothUtils.isBluetoothEnabled()) {
            beaconManager.createProximityObserver(this);
            beaconManager.createProximityZones(beaconZones);
            beaconManager.startProximityObservation();
        }
    }

    private void sendRegistrationIdToServer() {
        // Pending USER_ACTIVATE requests, such as the one from updateCurrentUserAndCheckedHotel,
        // are dropped before the new one is sent. This plain ResponseCallback does not replace
        // mBaseResponseHandler.
        VolleyManager.instance().cancelPendingRequests(CallbackType.USER_ACTIVATE);
        UserManager.instance().requestActivateUser(new ResponseCallback<BaseRestResponse>(CallbackType.USER_ACTIVATE) {
            @Override
            public void onSuccess(BaseRestResponse response) {
                // Ignore for now..
            }

            @Override
            public void onError(BaseRestResponse response, CustomErrorType errorType) {
                // Ignore for now..
            }

            @Override
            public void onFailure(String error) {
                // Ignore for now..
            }
        });
    }
}
