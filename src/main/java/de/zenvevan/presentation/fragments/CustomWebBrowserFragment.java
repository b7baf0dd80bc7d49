/*
 * Loads one URL into an AdvancedWebView, taking it from a one-time intent extra, a URL argument,
 * or a setting item's localized or default URL, in that order. The fragment is retained and
 * remembers the last sanitized URL it loaded, so a re-created view reloads only when the requested
 * URL changes. The web view's own state travels through the saved instance bundle. Page callbacks
 * toggle the loading bar, a download receiver is registered only while the fragment is resumed,
 * and back presses go through a web view extension.
 */
package de.zenvevan.presentation.fragments;

import android.app.DownloadManager;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import de.zenvevan.R;
import de.zenvevan.data.customSettings.SettingItem;
import de.zenvevan.extensions.WebViewExtKt;
import de.zenvevan.presentation.BaseActivity;
import de.zenvevan.presentation.BaseNavigationActivity;
import de.zenvevan.presentation.components.interfaces.FragmentBackHandlerInterface;
import de.zenvevan.utils.Utils;
import de.zenvevan.utils.WebViewDownloadHandler;

import im.delight.android.webview.AdvancedWebView;

import timber.log.Timber;

/**
 * Shows a URL in a web view. The URL comes from an extra on the launching intent, or from the
 * arguments (a URL or a SettingItem).
 */
public class CustomWebBrowserFragment extends BaseFragment implements AdvancedWebView.Listener, FragmentBackHandlerInterface {
    private static final String URL_KEY = "url.key";
    private static final String SETTINGS_ITEM_KEY = "settings.item.key";
    private static final String TITLE_KEY = "title_key";

    private AdvancedWebView mWebView;
    /**
     * Builds the receiver that configureDownloadListener returns; that receiver is registered in
     * onResume and unregistered in onPause.
     */
    private WebViewDownloadHandler mWebViewDownloadHandler = new WebViewDownloadHandler();
    private WebViewDownloadHandler.DownloadReceiver mDownloadReceiver;
    /**
     * Sanitized form of the last loaded URL; it survives rotation because the instance is
     * retained.
     */
    private String mUrl;

    public static Bundle createBundleCustomWebBrowserFragment(SettingItem settingItem) {
        Bundle args = new Bundle();
        args.putSerializable(SETTINGS_ITEM_KEY, settingItem);
        // The title is resolved when the bundle is built, so it uses the locale active at that
        // moment.
        args.putString(TITLE_KEY, settingItem.getType().getNavigationItemType().createTitleLocalised());
        return args;
    }

    public static Bundle createBundleCustomWebBrowserFragment(String url) {
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps this instance, and with it mUrl, across configuration changes.
        setRetainInstance(true);
        View view = super.createFragmentView(R.layout.custom_web_browser_fragment, inflater, container);
        mWebView = view.findViewById(R.id.advancedWebView);
        String url;
        // The intent extra takes priority and is removed after reading, so a later view creation
        // in the same activity falls back to the arguments.
        if (getActivity().getIntent().hasExtra(URL_KEY)) {
            url = getActivity().getIntent().getStringExtra(URL_KEY);
            ((BaseNavigationActivity) getActivity()).removeIntentExtras();
            getActivity().getIntent().removeExtra(URL_KEY);
        } else if (getArguments().containsKey(URL_KEY)) {
            url = getArguments().getString(URL_KEY);
        } else {
            // With no URL in the intent or the arguments, the arguments are expected to hold a
            // setting item from the other bundle factory.
            SettingItem settingItem = (SettingItem) getArguments().getSerializable(SETTINGS_ITEM_KEY);
            url = getUrlFromSettingItem(settingItem);
        }
        // Only the setting-item bundle adds a title; URL-only bundles leave the action bar title
        // unchanged.
        if (getArguments().containsKey(TITLE_KEY)) {
            String title = getArguments().getString(TITLE_KEY);
            mActionBarConfigurator.setActionBarTitle(title);
        }
        mWebView.setListener(getActivity(), this);
        mDownloadReceiver = mWebViewDownloadHandler.configureDownloadListener(getActivity(), mWebView, ((BaseActivity) getActivity()).getPermissionsRequester());
        mWebView.getSettings().setBuiltInZoomControls(true);
        updateUI(url, savedInstanceState);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so the calls stay paired and the receiver
        // hears download completions only while the fragment is resumed.
        getActivity().registerReceiver(mDownloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(mDownloadReceiver);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the web view's history and page state; onViewStateRestored hands it back.
        mWebView.saveState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        mWebView.restoreState(savedInstanceState);
    }

    private void updateUI(String url, Bundle savedInstanceState) {
        // A null URL, such as from a setting item with neither a localized nor a default URL,
        // loads nothing.
        if (url == null) return;

        // Example: after rotation savedInstanceState is non-null and the retained mUrl equals the
        // sanitized argument, so shouldLoad is false and the restored page is kept.
        boolean shouldLoad = !Utils.isNullOrEmpty(url) && !Utils.sanitizeUrl(url).equalsIgnoreCase(mUrl);
        // load on first creation, or when the requested URL differs from the one already shown
        if (savedInstanceState == null || shouldLoad) {
            mUrl = Utils.sanitizeUrl(url);
            mWebView.loadUrl(mUrl);
        }
    }

    private String getUrlFromSettingItem(SettingItem settingItem) {
        String settingItemUrl = settingItem.getLocalizedContent().getUrl();
        // Falls back to the default content only when the localized URL is null; an empty
        // localized URL is used as it is.
        if (settingItemUrl == null) {
            settingItemUrl = settingItem.getDefaultContent().getUrl();
        }
        return settingItemUrl;
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        Timber.e("onPageStarted " + url);
        showLoadingProgressBar();
    }

    @Override
    public void onPageFinished(String url) {
        Timber.e("onPageFinished " + url);
        hideLoadingProgressBar();
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        Timber.e("onPageError " + description);
        // Errors also hide the bar, so it does not stay visible after a failed load.
        hideLoadingProgressBar();
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, String contentDisposition, long contentLength) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    @Override
    public boolean couldHandleOnBackPressed() {
        // Returns the web view extension's result unchanged.
        return WebViewExtKt.handleBackPressed(mWebView);
    }
}
