/*
 * Shows one web page in an AdvancedWebView and closes itself in two cases: when a link opens a
 * custom scheme, or when a logout page finishes loading. The URL comes from the URL_KEY intent
 * extra. It is loaded only after the client, the listener and the download handling are set up.
 * The download-complete receiver is registered in onResume and unregistered in onPause, so the two
 * calls must stay paired. Back presses, activity results and permission results are passed on to
 * the web view or the permission requester.
 */
package de.zenvevan.presentation;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import de.zenvevan.R;
import de.zenvevan.managers.PreferencesManager;
import de.zenvevan.utils.Constants;
import de.zenvevan.utils.LogPrinter;
import de.zenvevan.utils.PermissionsRequester;
import de.zenvevan.utils.Utils;
import de.zenvevan.utils.WebViewDownloadHandler;

import im.delight.android.webview.AdvancedWebView;

public class WebBrowserActivity extends BaseActivity implements AdvancedWebView.Listener {

    private static final String TAG = WebBrowserActivity.class.getSimpleName();

    public static final String URL_KEY = "url.key";

    protected AdvancedWebView mWebView;
    protected ProgressBar mProgressBar;
    protected String mUrl;
    /**
     * Built at construction with this activity, before onCreate runs; onRequestPermissionsResult
     * later hands results to its permission manager.
     */
    protected PermissionsRequester mPermissionsRequester = new PermissionsRequester(this);

    protected WebViewDownloadHandler mWebViewDownloadHandler = new WebViewDownloadHandler();
    /**
     * Assigned in onCreate, which always runs before the onResume registration and onPause
     * unregistration that use it.
     */
    protected WebViewDownloadHandler.DownloadReceiver mDownloadReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser);
        shouldEnableUpNavigation();
        mWebView = (AdvancedWebView) findViewById(R.id.webView);
        mProgressBar = findViewById(de.zenvevan.R.id.progress_bar);
        // Without the extra, mUrl stays null.
        if (getIntent().hasExtra(URL_KEY)) {
            mUrl = getIntent().getStringExtra(URL_KEY);
        }

        // Passing true clears disk-cached files too, so each new activity instance fetches the
        // page again.
        mWebView.clearCache(true);
        // The activity serves as both host and listener, so the onPage* and download callbacks
        // below receive the web view's events.
        mWebView.setListener(this, this);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setAllowFileAccess(true);
        // Returning true stops the web view from loading the URL. That happens only when the
        // helper handled a custom scheme, and then the activity also finishes. Ordinary links
        // return false and load in place.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean custom = Utils.validateAndOpenCustomScheme(WebBrowserActivity.this, url);
                if (custom) {
                    finish();
                }
                return custom;
            }
        });

        // The returned receiver is the one registered for download-complete broadcasts while the
        // activity is resumed.
        mDownloadReceiver = mWebViewDownloadHandler.configureDownloadListener(this, mWebView, mPermissionsRequester);

        // Called last so the page loads only after the client, listener and download listener are
        // in place.
        loadUrl();
    }

    /**
     * The start URL is passed through a Utils helper that may rewrite it before loading; this
     * method is protected, so subclasses can replace the loading step.
     */
    protected void loadUrl() {
        mWebView.loadUrl(Utils.formatUrlForGooglePdfReaderIfNecessary(mUrl));
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(mDownloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(mDownloadReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwarded so the web view receives results of activities it started itself.
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the web history; only when there is none does the default
        // handling close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {
        // The logout page ends the session: stored credentials and history are cleared and the
        // activity closes. Reaching a URL containing the start URL clears history instead, so Back
        // from the start page leaves the activity rather than going to earlier pages.
        if (url.contains(Constants.PC_CADDIE_LOGOUT_URL)) {
            PreferencesManager.Companion.instance().clearPCCaddieCredentials();
            mWebView.clearHistory();
            finish();
        } else if (url.contains(mUrl)) {
            mWebView.clearHistory();
        }
        // Runs for every finished page, including the logout branch; onPageStarted is empty here,
        // so this method never makes the bar visible again.
        mProgressBar.setVisibility(View.GONE);
        LogPrinter.print(TAG, "onPageFinished" + url);
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // Errors hide the bar too, so a failed load does not leave it spinning.
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimeType,
                                    long contentLength) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code and grant results go to the requester's permission manager, so whatever
        // asked for the permission through mPermissionsRequester learns the outcome.
        mPermissionsRequester.getPermissionManager().handlePermissionResult(requestCode, grantResults);
    }
}
