/*
 * Shows the selected directory page in a WebView at a per-user URL fetched from UserManager.
 * updateUI first checks PreferencesManager for saved credentials. If there are none, it shows a
 * registration dialog: finishing it starts the URL request and cancelling it pops this fragment.
 * The response handler stores the URL in mUrl and loads it, so later updateUI calls skip the
 * request. onViewCreated sets up a download receiver, which onResume registers and onPause
 * unregisters, and a WebViewClient that toggles the progress bar and treats one hard-coded URL as
 * logout.
 */
package de.zenvevan.presentation.fragments

import android.app.Activity
import android.app.DownloadManager
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import de.zenvevan.data.directory.PcCaddiePage
import de.zenvevan.data.favorite.BaseFavorite
import de.zenvevan.data.favorite.FavoriteDirectoryPage
import de.zenvevan.managers.DirectoryManager
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.BaseActivity
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.PCCaddieUserResponse
import de.zenvevan.utils.Utils
import de.zenvevan.utils.WebViewDownloadHandler

/**
 * The fragment displaying website details for a [PcCaddiePage]. Fragment needs
 * to handle PC Caddie external URl request as a part of the logged in user
 */

class DirectoryPcCaddiePageFragment : DirectoryContentBaseWebsiteFragment<PcCaddiePage>() {

    /* Variables */

    /**
     * Web view download receiver
     */
    protected var mDownloadReceiver: WebViewDownloadHandler.DownloadReceiver? = null

    /**
     * A reference to download handler for the web view
     */
    protected var mWebViewDownloadHandler: WebViewDownloadHandler = WebViewDownloadHandler()

    /**
     * The PC Caddie page URL obtained from the API. Requested only once while it is not set.
     */
    private var mUrl: String? = null


    /* Object Lifecycle */

    override fun getSelectedObject(): PcCaddiePage? {
        // The selection is held globally by DirectoryManager; if it is another content type, null
        // is returned instead of failing a cast.
        val selectedObject = DirectoryManager.instance().selectedBaseContent

        return if (selectedObject is PcCaddiePage) selectedObject else null
    }

    /**
     * Favorites toggled on this screen are stored as the directory-page favorite type.
     */
    override fun favoritePersistenceObject(): BaseFavorite {
        return FavoriteDirectoryPage()
    }

    override fun updateUI(selectedObject: PcCaddiePage?) {
        // With no matching page selected, nothing is shown or requested.
        if (selectedObject != null) {

            /* Favorite button */
            mFavoriteFloatingActionButton.isSelected = selectedObject.isFavorite

            /* Display short caddie configuration, if necessary */
            if (!PreferencesManager.instance().isPCCaddieConfigured) {
                val caddieRegistrationDialogFragment = CaddieRegistrationDialogFragment()
                caddieRegistrationDialogFragment.caddieRegistrationDialogListener =
                        object : CaddieRegistrationDialogFragment.CaddieRegistrationDialogListener {

                    // Without credentials the page cannot be shown, so cancelling leaves the
                    // screen.
                    override fun onCaddieRegistrationCanceled() {
                        // Navigate back
                        activity?.supportFragmentManager?.popBackStack()
                    }

                    override fun onCaddieRegistrationFinished() {
                        // Credentials now exist, so the URL can be requested right away.
                        requestExternalIdForPcCaddie()
                    }
                }
                caddieRegistrationDialogFragment.show(childFragmentManager,
                        CaddieRegistrationDialogFragment::class.java.name)
            } else if (mUrl == null) {
                // The request runs only while mUrl is null, so later updateUI calls after a
                // success do not call the API again.
                requestExternalIdForPcCaddie()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast to BaseActivity inside configureWebViewListeners throws if the host activity is
        // of another type.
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

        // This pairs with the registration in onResume, so completed downloads are handled only
        // while the fragment is resumed.
        activity?.unregisterReceiver(mDownloadReceiver)
    }


    /* Utils */

    private fun requestExternalIdForPcCaddie() {
        // The bar stays visible until the loaded page reaches onPageFinished, which hides it.
        showLoadingProgressBar()

        // The handler is tagged with USER_PC_CADDIE_EXTERNAL_URL, and handleSuccess acts only on
        // that tag.
        UserManager.instance().requestExternalUrlForUser(
                "pc_caddie:teetimes", DirectoryPcCaddiePageResponseHandler(CallbackType.USER_PC_CADDIE_EXTERNAL_URL))
    }

    private fun configureWebViewListeners() {
        // Web view download handler
        mDownloadReceiver = mWebViewDownloadHandler.configureDownloadListener(activity as
        Activity?, mWebView, (activity as BaseActivity).permissionsRequester)

        // Web view setttings
        val webSettings = mWebView.settings
        // Wide viewport plus overview mode make pages open zoomed out to fit the screen width;
        // zoom controls and JavaScript are enabled for the site.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.builtInZoomControls = true
        webSettings.javaScriptEnabled = true

        mWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {

                // Handle logout case
                if (url == "https://www.pccaddie.net/clubs/0498820/app.php?service=logout") {
                    // Clearing credentials means the next visit shows the registration dialog
                    // again, and returning true stops the WebView from loading the logout URL.
                    PreferencesManager.instance().clearPCCaddieCredentials()
                    activity?.supportFragmentManager?.popBackStack()

                    return true
                }

                // Every other URL gets the default WebViewClient handling.
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Each page load, including redirects within the site, shows the bar again until
                // onPageFinished.
                showLoadingProgressBar()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideLoadingProgressBar()
            }
        }
    }


    /* Classes */

    /**
     * Pc Caddie external URL response handler
     */
    private inner class DirectoryPcCaddiePageResponseHandler(requestType: CallbackType)
        : BaseFragment.BaseResponseHandler<PCCaddieUserResponse>(requestType) {

        /**
         * The method returns true only after loading the URL for the expected callback type; any
         * other type returns false.
         */
        override fun handleSuccess(response: PCCaddieUserResponse): Boolean {
            when (callbackType) {
                CallbackType.USER_PC_CADDIE_EXTERNAL_URL -> {
                    mUrl = response.externalUrl
                    // mUrl keeps the raw URL, while the WebView gets the version Utils may
                    // reformat for PDF display.
                    mWebView.loadUrl(Utils.formatUrlForGooglePdfReaderIfNecessary(mUrl))

                    return true
                }
                else -> {}
            }

            return false
        }
    }


}
