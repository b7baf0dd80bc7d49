/*
 * Hosts a provider's login page in an AdvancedWebView and ends the login flow when the page
 * navigates to the app's custom redirect url, which reaches this fragment through onPageError. The
 * login url from the arguments gets a redirect_back_to parameter appended, and it is loaded on
 * first creation and again whenever the retry button is tapped. Page callbacks switch between the
 * progress bar, the web view and the retry view. For a redirect url, its status query parameter
 * decides whether to post a success event, show a failure message or just finish the activity.
 * Pages that ask for a new window are sent back into the same login web view through a temporary
 * WebView.
 */
package de.zenvevan.presentation.account.login

import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import de.zenvevan.R
import de.zenvevan.extensions.handleBackPressed
import de.zenvevan.presentation.account.login.validator.events.EventBusAccountSuccessfulLoginInEmbeddedWebView
import de.zenvevan.presentation.components.interfaces.FragmentBackHandlerInterface
import de.zenvevan.utils.Utils

import im.delight.android.webview.AdvancedWebView

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * Login fragment showing the web login panel in an embedded web view
 */
class LoginEmbeddedWebViewFragment : Fragment(), AdvancedWebView.Listener, FragmentBackHandlerInterface {

    /**
     * The provider's login url with the redirect back to the app added to its query.
     */
    val loginStringUrl: String by lazy {
        val url = arguments?.getString(EXTRA_LOGIN_URL_KEY).orEmpty()
        url + (if (url.contains("?")) "&" else "?") + FORMATTED_REDIRECT_SCHEME
    }

    companion object {
        private val ACCOUNT_CUSTOM_REDIRECT_HOST = "loginProvider.mobile.com"
        private val ACCOUNT_CUSTOM_REDIRECT_URL = "mssngr://$ACCOUNT_CUSTOM_REDIRECT_HOST"
        private val EXTRA_LOGIN_URL_KEY = "login.url.key"
        private val FORMATTED_REDIRECT_SCHEME = "redirect_back_to=$ACCOUNT_CUSTOM_REDIRECT_URL"
        private val KEY_STATUS = "status"
        private val KEY_FAILURE = "failure"
        private val KEY_SUCCESS = "success"
        private val KEY_MESSAGE = "message"

        /** Creates a new instance of this fragment for the given login url
         * @param loginUrlString the login url to load */
        fun newInstance(loginUrlString: String): LoginEmbeddedWebViewFragment {
            val fragment = LoginEmbeddedWebViewFragment()
            val args = Bundle()
            args.putString(EXTRA_LOGIN_URL_KEY, loginUrlString)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The instance is retained across configuration changes, so the lazily built url and the
        // arguments stay with it.
        retainInstance = true
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.account_login_embedded_web_view_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatButton>(R.id.retry_button).setOnClickListener {
            view.findViewById<AdvancedWebView>(R.id.login_web_view).loadUrl(loginStringUrl)
        }
        val webView = view.findViewById<AdvancedWebView>(R.id.login_web_view)
        // Registers this fragment for the page callbacks below, and onDestroyView clears that
        // registration.
        webView.setListener(activity, this)
        // With multiple windows enabled on the next lines, new-window requests from the page go to
        // this chrome client's onCreateWindow.
        webView.webChromeClient = InterceptTargetBlankWebViewClient()
        webView.settings.allowFileAccess = false
        webView.settings.setSupportMultipleWindows(true)
        // Loads only on first creation. On recreation, onViewStateRestored brings back the web
        // view's saved state instead.
        if (savedInstanceState == null) {
            view.findViewById<AdvancedWebView>(R.id.login_web_view).loadUrl(loginStringUrl)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops page callbacks from reaching this fragment once its view is torn down.
        requireView().findViewById<AdvancedWebView>(R.id.login_web_view).setListener(activity, null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        requireView().findViewById<AdvancedWebView>(R.id.login_web_view).saveState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        requireView().findViewById<AdvancedWebView>(R.id.login_web_view).restoreState(savedInstanceState)
    }

    override fun onPageFinished(url: String?) {
        Timber.e("onPageFinished" + url)
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        // Hides the retry view too, so a successful retry brings the web view back.
        requireView().findViewById<LinearLayout>(R.id.retry_view).visibility = View.GONE
        requireView().findViewById<AdvancedWebView>(R.id.login_web_view).visibility = View.VISIBLE
    }

    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        Timber.e("onPageError" + failingUrl + description + errorCode)
        // Redirect urls end here, because shouldHandleKnownError has already hidden the views and
        // finished the activity or shown the dialog.
        if (shouldHandleKnownError(failingUrl)) {
            return
        }
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        requireView().findViewById<AdvancedWebView>(R.id.login_web_view).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.retry_view).visibility = View.VISIBLE
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
    }

    override fun onDownloadRequested(url: String?, userAgent: String?, contentDisposition: String?, mimeType: String?, contentLength: Long) {
        // NOP
    }

    override fun onExternalPageRequest(url: String?) {
        // NOP
    }

    private fun isKnownError(failingUrl: String?): Boolean {
        if (failingUrl == null) {
            return false
        }
        return failingUrl.startsWith(ACCOUNT_CUSTOM_REDIRECT_URL, ignoreCase = true)
    }

    private fun shouldHandleKnownError(failingUrl: String?): Boolean {
        if (!isKnownError(failingUrl)) {
            return false
        }
        requireView().findViewById<AdvancedWebView>(R.id.login_web_view).visibility = View.GONE
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        val uri = Uri.parse(failingUrl)
        val status = uri.getQueryParameter(KEY_STATUS)
        if (status == KEY_SUCCESS) {
            handleCustomSchemeWithSuccessfulStatus()
        } else if (status == KEY_FAILURE) {
            handleCustomSchemeWithFailureStatus(uri)
        } else {
            activity?.finish()
        }
        return true
    }

    /** Handles the custom schema with failure status
     * @param uri the uri status parameter */
    private fun handleCustomSchemeWithFailureStatus(uri: Uri) {
        val message = uri.getQueryParameter(KEY_MESSAGE)
        // With a message, the activity finishes only after OK is tapped. A null or empty message
        // finishes it at once.
        if (message != null && message.isNotEmpty()) {
            Utils.showOkAlertDialog(context, getString(R.string.app_name_long), message, DialogInterface.OnClickListener { _, _ -> activity?.finish() })
        } else {
            activity?.finish()
        }
    }

    /** Handles the custom schema with successful status */
    private fun handleCustomSchemeWithSuccessfulStatus() {
        // The activity is finished before the event is posted on the default EventBus, so the
        // listener must be registered on that bus outside this activity's screen.
        activity?.finish()
        EventBus.getDefault().post(EventBusAccountSuccessfulLoginInEmbeddedWebView())
    }

    override fun couldHandleOnBackPressed(): Boolean {
        val webView = requireView().findViewById<AdvancedWebView>(R.id.login_web_view)
         return webView.handleBackPressed()
    }

    /** Chrome client that hands new windows (target blank links) to a separate web view */
    inner class InterceptTargetBlankWebViewClient : WebChromeClient(){
        /**
         * The temporary WebView is passed through the transport and is never shown. Its url load
         * is cancelled and loaded in the login web view instead, so target blank links stay in one
         * view.
         */
        override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
            val dummyWebView = WebView(view?.context)
            dummyWebView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    requireView().findViewById<AdvancedWebView>(R.id.login_web_view).loadUrl(url)
                    return true
                }
            }
            // If the message is null or does not carry a transport, nothing is sent, but true is
            // still returned.
            if (resultMsg?.obj is WebView.WebViewTransport) {
                val t = resultMsg.obj as WebView.WebViewTransport
                t.webView = dummyWebView
                resultMsg?.sendToTarget()
            }
            return true
        }
    }
}
