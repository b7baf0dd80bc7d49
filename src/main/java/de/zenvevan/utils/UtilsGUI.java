/*
 * Groups stateless helpers for Android screens: progress dialogs and toasts, system settings
 * screens, the keyboard and system bars, list, text and web views, menu items and the weather
 * widget. Most helpers return early on a null activity, view or menu, but several act on their
 * argument without a check. The only static state is the one progress dialog, which
 * createAndShowProgressDialog replaces and hideProgressDialog clears. The three settings dialogs
 * share one builder whose Settings button runs a launcher, and that launcher picks
 * startActivityForResult or startActivity by the sign of the request code. The weather helpers
 * read the checked hotel from HotelManager and register a blur callback with WeatherManager.
 */
package de.zenvevan.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.johnpersano.supertoasts.SuperActivityToast;
import com.github.johnpersano.supertoasts.SuperToast;
import com.github.johnpersano.supertoasts.util.OnClickWrapper;

import de.zenvevan.R;
import de.zenvevan.data.Hotel;
import de.zenvevan.managers.HotelManager;
import de.zenvevan.utils.customFont.FontLoader;

import java.lang.ref.WeakReference;

import ro.dralato.weather.managers.WeatherManager;
import ro.dralato.weather.widgets.SmallWeatherView;

import timber.log.Timber;

/**
 * Static helpers for views, toasts, system screens and the weather widget.
 */
public final class UtilsGUI {

    /**
     * Passed as the radius to BlurEffect when the snapshot behind the weather details screen is
     * blurred.
     */
    private static final int WEATHER_DETAILS_BLUR_RADIUS = 10;
    /**
     * Used both in the style sheet links and as the page's base URL, so relative paths in the HTML
     * resolve against the app's assets folder.
     */
    private static final String ASSETS_BASE_URL = "file:///android_asset/";

    /**
     * The dialog last shown by createAndShowProgressDialog, or null once hidden, so only one
     * progress dialog is tracked at a time.
     */
    private static ProgressDialog sProgressDialog;

    private UtilsGUI() {
    }

    //region Dialogs and toasts

    /**
     * A horizontal progress dialog (0 to 100) that stays until hideProgressDialog or its task
     * dismisses it.
     */
    public static ProgressDialog createAndShowProgressDialog(Context context) {
        // An earlier dialog is dismissed first, so a second call does not leave a dialog on screen
        // that nothing tracks.
        hideProgressDialog();
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        // Back and outside taps cannot close it, so it is removed only by hideProgressDialog or by
        // the caller dismissing the returned dialog.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.download));
        progressDialog.show();
        sProgressDialog = progressDialog;
        return progressDialog;
    }

    public static void hideProgressDialog() {
        // Only a showing dialog is dismissed, but the field is cleared either way.
        if (sProgressDialog != null && sProgressDialog.isShowing()) {
            try {
                sProgressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its window is already gone with its activity
            }
        }
        // Cleared even when the dialog was already closed or dismiss failed, so the next call
        // starts from nothing.
        sProgressDialog = null;
    }

    public static void createCustomDefaultToast(Activity activity, String message) {
        // A finishing activity can no longer host the toast, so nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        SuperActivityToast.create(activity, message, SuperToast.Duration.LONG).show();
    }

    /**
     * A toast with a retry button that runs the wrapper's listener.
     */
    public static void createCustomRetryToast(Activity activity, String message, OnClickWrapper onRetryClickWrapper) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The BUTTON type gives the toast an action button; the wrapper set below handles its
        // clicks.
        SuperActivityToast toast = new SuperActivityToast(activity, SuperToast.Type.BUTTON);
        toast.setText(message);
        toast.setDuration(SuperToast.Duration.EXTRA_LONG);
        toast.setButtonText(activity.getString(R.string.retry));
        toast.setOnClickWrapper(onRetryClickWrapper);
        toast.show();
    }

    /**
     * Explains a missing permission and offers the app's settings screen, where it can be granted.
     */
    public static void displayRationaleDialogForPermissions(Activity activity, String title, String message) {
        // The -1 request code opens the app settings screen without waiting for a result; a null
        // activity is caught by showSettingsDialog.
        showSettingsDialog(activity, title, message, () -> displayApplicationSettings(activity, -1));
    }

    public static void displayLocationPermission(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        showSettingsDialog(activity, activity.getString(R.string.permissions_info), activity.getString(R.string.grant_location_permission),
                () -> displayApplicationSettings(activity, requestCode));
    }

    public static void displayLocationServicesDisabledAlertDialog(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        showSettingsDialog(activity, activity.getString(R.string.permissions_info), activity.getString(R.string.enable_location),
                () -> displayLocationSetting(activity, requestCode));
    }

    /**
     * Shows nothing for a null or finishing activity; Settings runs the given launcher, while
     * Cancel only closes the dialog.
     */
    private static void showSettingsDialog(Activity activity, String title, String message, Runnable openSettings) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.settings, (dialog, which) -> openSettings.run())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * A negative request code starts the screen without waiting for a result.
     */
    public static void displayLocationSetting(Activity activity, int requestCode) {
        startSettingsActivity(activity, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }

    public static void displayApplicationSettings(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        // The package: URI built from this app's package name makes the system open this app's own
        // details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        startSettingsActivity(activity, intent, requestCode);
    }

    private static void startSettingsActivity(Activity activity, Intent intent, int requestCode) {
        if (activity == null) {
            return;
        }
        try {
            // Zero counts as a valid request code; any negative value, such as the -1 from the
            // rationale dialog, starts the screen without a result.
            if (requestCode >= 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            // When no activity handles the settings action, the failure is logged and nothing
            // opens.
            Timber.e(e, "No settings screen for %s", intent.getAction());
        }
    }

    //endregion

    //region Views

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // The view's window token tells the input method which window's keyboard to close;
            // flags 0 adds no conditions.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Full screen: status and navigation bars hidden until the user swipes them in.
     */
    public static void hideSystemUI(Activity activity) {
        // With IMMERSIVE_STICKY the swiped-in bars hide again by themselves; the LAYOUT flags lay
        // content out at full size, so it does not jump as the bars show or hide.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void changeStatusBarColor(Activity activity, int colorResId) {
        // colorResId is a color resource id, not a color value; ContextCompat resolves it to the
        // actual color first.
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorResId));
    }

    public static int getStatusBarHeight() {
        // Reads the platform's own dimension, so no context is needed; getIdentifier returns 0
        // when the resource does not exist, and then the height is 0.
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Before Lollipop a nested-scrolling list does not shrink when the app bar collapses, so it
     * gets the app bar's height as bottom padding to keep its last rows reachable.
     */
    public static void adjustNestedScrollContentOnPreLollipopDevices(View content, View appBar) {
        // Nothing is done from Lollipop on or when either view is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP || content == null || appBar == null) {
            return;
        }
        // Posted so it runs after layout, when the app bar has its measured height; called
        // earlier, getHeight would give 0. The height is added to the existing bottom padding,
        // e.g. 16 px plus a 56 px app bar gives 72 px, and each call adds it again.
        appBar.post(() -> content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(),
                content.getPaddingBottom() + appBar.getHeight()));
    }

    public static void expandAllItemsOnExpendableListView(ExpandableListView listView, ExpandableListAdapter adapter) {
        if (listView == null || adapter == null) {
            return;
        }
        // Expands groups 0 through getGroupCount() - 1; an empty adapter expands nothing.
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            listView.expandGroup(group);
        }
    }

    /**
     * Selects the child; with scroll, the list also scrolls to it.
     */
    public static void selectAndScrollAtChildOnExpandableListView(ExpandableListView listView, int groupPosition, int childPosition, boolean scroll) {
        if (listView == null) {
            return;
        }
        // A child of a collapsed group has no flat position, so the group is expanded before the
        // lookup.
        listView.expandGroup(groupPosition);
        // Packs group and child into one long, then maps it to the row index in the visible list,
        // header rows included; e.g. with group 0 expanded with 2 children, child 1 of group 1 is
        // row 5 (header, 2 children, header, child 0, child 1).
        int flatPosition = listView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, childPosition));
        // Checking the row marks it in the list's choice mode; setSelectedChild then moves the
        // selection, and its true argument lets it expand the group.
        listView.setItemChecked(flatPosition, true);
        listView.setSelectedChild(groupPosition, childPosition, true);
        if (scroll) {
            listView.smoothScrollToPosition(flatPosition);
        }
    }

    public static void removeRecyclerViewItemDecorations(RecyclerView recyclerView) {
        // Index 0 is removed until none remain, because each removal shifts the others down.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
    }

    public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // Only the same listener instance that was added is removed.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    /**
     * Links (web, e-mail, phone) in the text become clickable, also in text set later.
     */
    public static void clickableLinksOnTextView(TextView textView) {
        // The auto-link mask is applied whenever text is set, which is why text set later gets
        // links too; LinkMovementMethod makes the link spans react to taps.
        textView.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        textView.setLinksClickable(true);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows the HTML in the web view inside the app's page frame, with the default and the brand
     * style sheets from the assets.
     */
    public static void loadHtmlTextOnWebViewUsingDefaultCssStyles(WebView webView, String html) {
        if (webView == null) {
            return;
        }
        Context context = webView.getContext();
        // The css_style_link string takes a style sheet URL; both links are joined with the
        // default first, so brand rules come later in the page and win where both set the same
        // thing.
        String styles = context.getString(R.string.css_style_link, ASSETS_BASE_URL + Constants.CSS_STYLE_DEFAULT)
                + context.getString(R.string.css_style_link, ASSETS_BASE_URL + Constants.CSS_STYLE_BRAND);
        // The html_page string takes the style links and the body; null HTML becomes an empty
        // body.
        String page = context.getString(R.string.html_page, styles, html == null ? "" : html);
        webView.loadDataWithBaseURL(ASSETS_BASE_URL, page, "text/html", Constants.UTF_8, null);
    }

    public static void setupCustomFontOnSearchView(SearchView searchView, String fontKey) {
        if (searchView == null) {
            return;
        }
        // The query field is an inner view of the AppCompat SearchView, found by the library's id.
        TextView searchText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        Typeface typeface = FontLoader.getTypefaceUsingFontKey(fontKey, Typeface.NORMAL);
        // If the field is missing or the key yields no typeface, the default font stays.
        if (searchText != null && typeface != null) {
            searchText.setTypeface(typeface);
        }
    }

    //endregion

    //region Menus

    public static void changeFavoriteButtonIcon(MenuItem favoriteMenuItem, boolean isFavoriteSelected) {
        if (favoriteMenuItem == null) {
            return;
        }
        // The checked state follows the icon, so callers can read the current favourite state from
        // the item.
        favoriteMenuItem.setChecked(isFavoriteSelected);
        favoriteMenuItem.setIcon(isFavoriteSelected ? R.drawable.favorite_icon_selected : R.drawable.favorite_icon_unselected);
    }

    /**
     * Removes the menu actions the brand turns off (favourites, sharing).
     */
    public static void specialConfigurationOfMainMenu(Context context, Menu menu) {
        if (context == null || menu == null) {
            return;
        }
        // Brand switches come from boolean resources; removing an id that is not in the menu does
        // nothing.
        if (context.getResources().getBoolean(R.bool.disable_favorite_functionality)) {
            menu.removeItem(R.id.action_list_favorite);
        }
        if (context.getResources().getBoolean(R.bool.disable_share_functionality)) {
            menu.removeItem(R.id.action_share);
        }
    }

    //endregion

    //region Weather

    /**
     * Shows the weather widget, loading the checked hotel's weather, when the hotel shows weather;
     * the empty footer then keeps the widget's height. Otherwise the widget is hidden. Returns
     * whether it is shown.
     */
    public static boolean couldDisplayWeatherViewIfNecessary(SmallWeatherView weatherView, View emptyFooterView) {
        if (weatherView == null) {
            return false;
        }
        Hotel hotel = HotelManager.instance().getCheckedHotel();
        String weatherUrl = HotelManager.instance().getWeatherUrl();
        // Hidden when no hotel is checked, the hotel turns weather off, or there is no weather
        // URL.
        if (hotel == null || !hotel.isShowWeather() || weatherUrl == null) {
            weatherView.setVisibility(View.GONE);
            return false;
        }
        weatherView.setVisibility(View.VISIBLE);
        // Loads the weather for the URL taken from HotelManager.
        weatherView.refreshData(weatherUrl);
        if (emptyFooterView != null) {
            emptyFooterView.setMinimumHeight(weatherView.getResources().getDimensionPixelSize(R.dimen.small_weather_view_height));
        }
        return true;
    }

    /**
     * The weather details screen opened from this activity shows a blurred picture of it as its
     * background.
     */
    public static void configureWeatherDetailsBlurListener(Activity activity) {
        if (activity == null) {
            return;
        }
        // A weak reference, because WeatherManager keeps the listener beyond this activity; once
        // the activity is collected the callback does nothing.
        final WeakReference<Activity> activityReference = new WeakReference<>(activity);
        WeatherManager.instance().setWeatherDetailsBackgroundListener(backgroundImageView -> {
            Activity sourceActivity = activityReference.get();
            // Returns without blurring when the activity is gone or has no window.
            if (sourceActivity == null || sourceActivity.getWindow() == null) {
                return;
            }
            try {
                // Takes a snapshot of the activity's whole decor view and puts the blurred picture
                // into the details screen's image view.
                BlurEffect.takeSnapshotOfViewAndApplyBlurIfPossible(sourceActivity.getWindow().getDecorView().getRootView(),
                        backgroundImageView, WEATHER_DETAILS_BLUR_RADIUS);
            } catch (RuntimeException e) {
                // RenderScript is not available on this device; the plain background stays
                Timber.e(e, "Blur of the weather details background failed");
            }
        });
    }

    //endregion
}
