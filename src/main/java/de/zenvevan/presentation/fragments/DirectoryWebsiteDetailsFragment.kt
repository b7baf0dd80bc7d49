/*
 * Shows the selected website in a WebView and reflects its favorite state. Its URL may be
 * reformatted by Utils for PDF display before loading. onViewCreated applies WebView settings, a
 * WebViewClient that toggles the loading progress bar, and a download handler. That handler's
 * receiver is registered for download completion in onResume and unregistered in onPause. The
 * share menu item passes the site's URL to Utils.couldStartViewIntent.
 */
package de.zenvevan.presentation.fragments

import android.app.Activity
import android.app.DownloadManager
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import de.zenvevan.R
import de.zenvevan.data.directory.Website
import de.zenvevan.data.favorite.BaseFavorite
import de.zenvevan.data.favorite.FavoriteDirectoryWebsite
import de.zenvevan.managers.DirectoryManager
import de.zenvevan.presentation.BaseActivity
import de.zenvevan.utils.Utils
import de.zenvevan.utils.WebViewDownloadHandler

/**
 * A fragment used for displaying website detail view. Fragment needs to handle downloading
 * various files
 */
class DirectoryWebsiteDetailsFragment : DirectoryContentBaseWebsiteFragment<Website>() {


    /* Variables */

    /**
     * Web view download receiver
     */
    protected var mDownloadReceiver: WebViewDownloadHandler.DownloadReceiver? = null

    /**
     * A reference to download handler for the web view
     */
    protected var mWebViewDownloadHandler: WebViewDownloadHandler = WebViewDownloadHandler()


    /* Object Lifecycle */

    override fun getSelectedObject(): Website? {
        // Returns null when the global selection is not a website, so updateUI loads nothing.
        val selectedObject = DirectoryManager.instance().selectedBaseContent

        return if (selectedObject is Website) selectedObject else null
    }

    override fun favoritePersistenceObject(): BaseFavorite {
        return FavoriteDirectoryWebsite()
    }

    override fun updateUI(selectedObject: Website?) {
        if (selectedObject != null) {
            // The URL may be rewritten by Utils so that PDF links display in the WebView.
            val options = Utils.formatUrlForGooglePdfReaderIfNecessary(selectedObject.url)

            mWebView.loadUrl(options)

            // Favorite
            mFavoriteFloatingActionButton.isSelected = selectedObject.isFavorite
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The download receiver created here must exist before onResume registers it.
        configureWebViewListeners()
    }

    override fun onResume() {
        super.onResume()

        /* Handle downloaded files from WebView */
        activity?.registerReceiver(mDownloadReceiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    override fun onPause() {
        super.onPause()

        // This mirrors the registration in onResume, keeping the receiver active only while
        // resumed.
        activity?.unregisterReceiver(mDownloadReceiver)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.share, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Handle action bar item clicks here.
        val id = item.itemId

        if (id == R.id.action_share) {
            // If nothing is selected or the URL is null, nothing opens, yet the click is still
            // consumed by returning true.
            getSelectedObject()?.url?.let {
                Utils.couldStartViewIntent(activity as Activity?, it)
            }

            return true
        }

        return super.onOptionsItemSelected(item)
    }


    /* Utils */

    private fun configureWebViewListeners() {
        // Web view download handler
        mDownloadReceiver = mWebViewDownloadHandler.configureDownloadListener(activity as
        Activity?, mWebView, (activity as BaseActivity).permissionsRequester)

        // Web view setttings
        val webSettings = mWebView.settings
        // These settings show pages zoomed out to screen width, with zoom controls and JavaScript
        // enabled.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.builtInZoomControls = true
        webSettings.javaScriptEnabled = true

        mWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                // Each clicked link is loaded into this same WebView, and returning false also
                // lets the WebView handle it, so navigation stays inside the fragment.
                view?.loadUrl(url)

                return false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The bar is shown for every page start and hidden again in onPageFinished.
                showLoadingProgressBar()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideLoadingProgressBar()
            }
        }
    }


}
