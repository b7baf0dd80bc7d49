/*
 * Loads a web page in a WebView, first planting a login cookie taken from the current user's login
 * providers when one exists. If no provider carries a non-empty cookie, loading falls back to the
 * base activity. Otherwise the cookie is stored for the fixed account URL and persisted, that URL
 * is requested, and only after its page finishes is the requested mUrl loaded.
 */
package de.zenvevan.presentation

import android.content.Context
import android.content.Intent
import android.os.Build
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView
import android.webkit.WebViewClient

import de.zenvevan.managers.UserManager
import de.zenvevan.utils.Utils

class WebBrowserTuiBlueAccountLoginActivity : WebBrowserActivity() {

    companion object {
        private const val initialTuiAccountStringURL = "https://www.hotel-account.example/de/account/"

        fun newIntent(context: Context, url: String): Intent =
            Intent(context, WebBrowserTuiBlueAccountLoginActivity::class.java)
                .apply { putExtra("url.key", Utils.sanitizeUrl(url)) }
    }

    override fun loadUrl() {
        // Takes the cookie from the first provider whose extras hold a non-empty value, so a
        // provider with an empty cookie is skipped and null means that none has one.
        val tuiBlueCookie = UserManager.instance().user
            ?.loginProviders
            ?.firstOrNull { !it.loginProviderExtras?.tuiBlueCookie.isNullOrEmpty() }
            ?.loginProviderExtras?.tuiBlueCookie

        if (tuiBlueCookie == null) {
            // Normal behaviour
            super.loadUrl()
        } else {
            loadAccountCustomUrlWithCookieValue(tuiBlueCookie)
        }
    }

    private fun loadAccountCustomUrlWithCookieValue(tuiBlueCookie: String) {
        // Set the cookie once, before loading any URL
        val cookieManager = CookieManager.getInstance().apply { setCookie(initialTuiAccountStringURL, tuiBlueCookie) }
        // Pushes the stored cookie out before the request: flush on API 21 and later, the
        // deprecated sync manager on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush()
        } else {
            @Suppress("DEPRECATION")
            CookieSyncManager.getInstance().sync()
        }
        mWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Request the desired URL once the initial account page has finished loading
                if (view?.url.toString() == initialTuiAccountStringURL) {
                    mWebView.loadUrl(mUrl)
                }
            }
        }
        mWebView.postUrl(initialTuiAccountStringURL, null)
    }
}
