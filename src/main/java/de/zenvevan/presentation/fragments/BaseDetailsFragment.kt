/*
 * An abstract base fragment for a details screen. It inflates a shared layout and binds the
 * gallery, info, buttons, title and HTML description views, then lets a subclass supply the object
 * and fill these views through updateUI. onCreateView binds the views, sends every WebView link
 * tap to handleURl, then runs updateUI, analytics tracking and toolbar setup in that order, so the
 * toolbar setup sees the gallery's visibility as updateUI left it. On phones the activity's logo
 * toolbar is swapped for a title toolbar, which is reverted in onDestroy, and a TransitionDrawable
 * cross-fades that bar as the app bar collapses. Share taps build a ShareHelper that subclasses
 * may adjust before it is shown.
 */
package de.zenvevan.presentation.fragments

import android.graphics.PorterDuff
import android.graphics.drawable.TransitionDrawable
import android.net.MailTo
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

import de.zenvevan.R
import de.zenvevan.data.BaseObjects
import de.zenvevan.data.ImageSet
import de.zenvevan.data.PhoneNumber
import de.zenvevan.data.VideoStream
import de.zenvevan.presentation.WebBrowserTuiBlueAccountLoginActivity
import de.zenvevan.presentation.components.adapters.ShareHelper
import de.zenvevan.presentation.components.model.ImageWrapperFactory
import de.zenvevan.presentation.components.views.DetailsScreenButtonsView
import de.zenvevan.presentation.components.views.DetailsScreenInfoView
import de.zenvevan.presentation.components.views.gallery.GalleryPageView
import de.zenvevan.presentation.components.views.gallery.models.DetailsGalleryPageItemsFormatter
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsGUI
import de.zenvevan.utils.deepLinks.DeepLinkUtils

abstract class BaseDetailsFragment<T : BaseObjects?> : BaseFragment(), Toolbar.OnMenuItemClickListener {
    protected lateinit var mDetailsScreenInfoView: DetailsScreenInfoView
    protected lateinit var mDetailsButtonsView: DetailsScreenButtonsView

    private lateinit var mTitleBarTransitionDrawable: TransitionDrawable
    private lateinit var mImagesGallery: GalleryPageView
    private lateinit var mCollapsingToolbarLayout: CollapsingToolbarLayout
    private lateinit var mNestedScrollView: NestedScrollView
    private lateinit var mAppBarLayout: AppBarLayout
    private lateinit var mDescriptionWebView: WebView
    private lateinit var mTitleTextView: TextView
    private lateinit var mCustomTitleToolBar: TextView

    /**
     * T is nullable, so this may be null; analytics tracking and sharing then do nothing because
     * both read it through ?.let.
     */
    abstract val selectedObject: T
    abstract fun updateUI(selectedObject: T)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keeps this instance across configuration changes, while each new view hierarchy rebinds
        // the lateinit view fields below.
        setRetainInstance(true)

        val rootView = createFragmentView(R.layout.screen_main_details, inflater, container)

        mCustomTitleToolBar = rootView.findViewById(R.id.customTitleToolBar)
        mAppBarLayout = rootView.findViewById(R.id.appBarLayoutDetailsScreen)
        mNestedScrollView = rootView.findViewById(R.id.nestedScrollView)
        mCollapsingToolbarLayout = rootView.findViewById(R.id.collapsing_toolbar)
        mTitleTextView = rootView.findViewById(R.id.titleTextView)
        mImagesGallery = rootView.findViewById(R.id.activity_images_gallery)
        mDetailsScreenInfoView = rootView.findViewById(R.id.details_info_screen)
        mDescriptionWebView = rootView.findViewById(R.id.activity_description)
        mDetailsButtonsView = rootView.findViewById(R.id.details_buttons_view)

        context?.let {
            val backgroundColor = ContextCompat.getColor(it, R.color.content_details_background)
            rootView.setBackgroundColor(backgroundColor)
            mDescriptionWebView.setBackgroundColor(backgroundColor)
        }
        // Returning true stops the WebView from loading any link itself, so every navigation from
        // the description goes through handleURl.
        mDescriptionWebView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                handleURl(url)
                return true
            }
        })
        updateUI(selectedObject)
        defaultGoogleAnalyticsTracking()
        defaultSetupOfTitleActionBar()
        return rootView
    }

    private fun defaultSetupOfTitleActionBar() {
        setupTranslucentTitleBarOnPhone()
        // The share menu goes on the title bar only on tablets; phones get it through
        // onCreateOptionsMenu, whose check is the same except that it requires a non-tablet
        // device.
        if (resources.getBoolean(R.bool.is_tablet) && !resources.getBoolean(R.bool.disable_share_functionality)) {
            mActionBarConfigurator.addMenuOnTitleBar(shareMenuResId, this)
        }
        val titleToolbar = mActionBarConfigurator.titleToolbar
        configureTitleBarScrollOffsetChangedListener(titleToolbar)
        context?.let {
            // startTransition(0) jumps straight to the drawable's end state; the scroll listener
            // uses this same state whenever no collapsed title is shown.
            mTitleBarTransitionDrawable = ContextCompat.getDrawable(it, R.drawable.action_bar_cross_fade) as TransitionDrawable
            mTitleBarTransitionDrawable.setCrossFadeEnabled(true)
            titleToolbar.background = mTitleBarTransitionDrawable
            mTitleBarTransitionDrawable.startTransition(0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reverted in onDestroy rather than onDestroyView, which with a retained instance runs
        // only when the fragment is finally removed, not on rotation.
        revertTranslucentTitleBarOnPhone()
    }

    /**
     * Sets up a custom implementation of the title action bar on details activities on phones.
     */
    private fun setupTranslucentTitleBarOnPhone() {
        (activity ?: return)?.let { activity ->
            if (resources.getBoolean(R.bool.is_tablet)) {
                // Tablets keep the activity's own toolbars untouched.
                return
            }
            val statusBarHeight = UtilsGUI.getStatusBarHeight()
            val headerLayout = activity.findViewById<LinearLayout>(R.id.navigation_account_header_view)
            headerLayout?.setPadding(0, statusBarHeight, 0, 0)
            // Only with a visible gallery is the status bar made translucent, and the title
            // toolbar is then padded down by the status bar height so it stays below it.
            if (isImagesGalleryVisible) {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                mActionBarConfigurator.titleToolbar.setPadding(0, statusBarHeight, 0, 0)
            }
            val toolbar = mActionBarConfigurator.logoToolbar
            // The logo toolbar is hidden and the title toolbar becomes the support action bar
            // until revertTranslucentTitleBarOnPhone restores it.
            toolbar.visibility = View.GONE
            (activity as AppCompatActivity).setSupportActionBar(mActionBarConfigurator.titleToolbar)
            if (isImagesGalleryVisible) {
                context?.let {
                    val arrow = ContextCompat.getDrawable(it, R.drawable.ic_baseline_arrow_back_24px)
                    // SRC_ATOP tints the arrow white, matching the white share icon that
                    // shareMenuResId picks while the gallery is visible.
                    arrow?.setColorFilter(ContextCompat.getColor(it, R.color.white), PorterDuff.Mode.SRC_ATOP)
                    (activity as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(arrow)
                }
            }
        }
    }

    /**
     * Reverts any chages made to the title action bar when setupTranslucentTitleBarOnPhone was called.
     */
    private fun revertTranslucentTitleBarOnPhone() {
        (activity ?: return)?.let { activity ->
            if (resources.getBoolean(R.bool.is_tablet)) {
                return
            }
            // Undoes the translucent flag from setup; requestApplyInsets, only on API 20 and
            // later, asks for the window insets to be dispatched again so views lay out against
            // the restored status bar.
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                activity.window.decorView.requestApplyInsets()
            }
            val toolbar = mActionBarConfigurator.logoToolbar
            toolbar.visibility = View.VISIBLE
            (activity as AppCompatActivity).setSupportActionBar(toolbar)
            (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)
            val headerLayout = activity.findViewById<LinearLayout>(R.id.navigation_account_header_view)
            headerLayout?.setPadding(0, 0, 0, 0)
        }
    }

    private val shareMenuResId: Int
        get() = if (isImagesGalleryVisible) {
            R.menu.share_white_icon
        } else {
            R.menu.share
        }

    /**
     * INVISIBLE still counts as visible here; only GONE hides the gallery for these checks.
     */
    private val isImagesGalleryVisible: Boolean
        get() = mImagesGallery.visibility != View.GONE

    private fun configureTitleBarScrollOffsetChangedListener(titleBar: Toolbar) {
        mAppBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
                val value = mCustomTitleToolBar.text.toString()
                var updatedValue = ""
                // The offset is 0 when the app bar is fully expanded and reaches -totalScrollRange
                // when collapsed; with a range of 600 and a toolbar height of 150 the title
                // appears once offset is -450 or lower, e.g. at -500 but not at -300.
                if (offset <= -appBarLayout.totalScrollRange + titleBar.height) {
                    updatedValue = mTitleTextView.text.toString()
                }
                mCustomTitleToolBar.text = updatedValue
                // The background animates only when the shown text actually changes, compared
                // case-insensitively: an empty title jumps back at once, while a newly shown title
                // reverses the transition over 400 ms.
                if (!value.equals(updatedValue, ignoreCase = true)) {
                    // animate transition
                    if (updatedValue.isEmpty()) {
                        mTitleBarTransitionDrawable.startTransition(0)
                    } else {
                        mTitleBarTransitionDrawable.reverseTransition(400)
                    }
                }
            }
        })
    }

    /**
     * Checks run in a fixed order: mailto links open an email, tel links place a call, the partner
     * domain opens the login browser activity, then a custom scheme and then a hotel deep link are
     * tried, and the plain browser is used only when both of those return false.
     */
    private fun handleURl(url: String) {
        (activity ?: return).let { activity ->
            if (MailTo.isMailTo(url)) {
                val mailTo = MailTo.parse(url)
                Utils.sendEmail(context, arrayOf<String?>(mailTo.to), mailTo.subject, mailTo.body)
                return
            }
            if (url.startsWith("tel:")) {
                // replace strips every "tel:" occurrence, so "tel:+49301234" becomes "+49301234".
                Utils.callNumber(activity, PhoneNumber(url.replace("tel:", "")))
                return
            }
            if (url.contains("partner-hotels.example")) {
                activity.startActivity(WebBrowserTuiBlueAccountLoginActivity.newIntent(activity, url))
            } else if (!Utils.validateAndOpenCustomScheme(activity, url) && !DeepLinkUtils.couldHandleUrlAsHotelDeepLink(url, activity)) {
                Utils.browseWebPage(activity, url)
            }
        }
    }

    private fun defaultGoogleAnalyticsTracking() {
        selectedObject?.let {
            // baseId is preferred as the tracked id; only when it is null is the numeric objectId
            // converted to a string.
            val objectId = if (it.baseId != null) it.baseId else it.objectId.toString()
            mDetailsButtonsView.configureGATracking(it, mGoogleAnalyticsCategoryPrefix)
            GAUtils.trackDetailsScreenForBaseObject(it, it.title, activity)
            GAUtils.trackObjectEvent(it, mGoogleAnalyticsCategoryPrefix, "Detail screen opened", objectId, 0)
        }
    }

    /**
     * Images and videos are merged into one list of gallery pages, but the full-screen viewer
     * opened on click is built from the images alone.
     */
    fun setMediaOnGalleryView(images: ArrayList<ImageSet>?, videos: ArrayList<VideoStream>?, galleryDetailsTitle: String) {
        (activity ?: return).let { activity ->
            val items = DetailsGalleryPageItemsFormatter().create(images, videos)
            mImagesGallery.loadPageItems(items)
            mImagesGallery.displayImagesFullScreenDetailsOnClick(activity, ImageWrapperFactory().createFromImageSets(images), galleryDetailsTitle)
        }
    }

    fun loadDetailsHtmlTextOnWebView(htmlText: String?) {
        // A null or empty text hides the WebView, yet the text is still handed to the loader
        // below.
        mDescriptionWebView.visibility = if (htmlText.isNullOrEmpty()) View.GONE else View.VISIBLE
        UtilsGUI.loadHtmlTextOnWebViewUsingDefaultCssStyles(mDescriptionWebView, htmlText)
    }

    fun setTitle(title: String) {
        mTitleTextView.text = title
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Options-menu selections use the same handler as the title-bar menu listener, so share
        // behaves alike on phones and tablets.
        return onMenuItemClick(item)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_share) {
            shareButtonClicked()
            return true
        }
        // Returning false leaves any other item to the activity or other menu handlers.
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (!resources.getBoolean(R.bool.is_tablet) && !resources.getBoolean(R.bool.disable_share_functionality)) {
            inflater.inflate(shareMenuResId, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun shareButtonClicked() {
        val baseObject = selectedObject
        baseObject?.let {
            GAUtils.trackObjectEvent(it, mGoogleAnalyticsCategoryPrefix, "Share button clicked", it.title, 0)
            // The share content is the object's title, text and deeplink.
            val shareHelper = ShareHelper(it.title, it.text, it.deeplink)
            customizeShareActionsIfNecessary(shareHelper)
            shareHelper.displayShareMenuPane(context)
        }
    }

    /**
     * Hook that runs before the share pane is displayed; the default leaves the ShareHelper
     * unchanged.
     */
    protected open fun customizeShareActionsIfNecessary(shareHelper: ShareHelper) {}

}
