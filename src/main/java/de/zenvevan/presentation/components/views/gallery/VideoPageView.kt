/*
 * Shows one gallery video in an AdvancedWebView by filling an HTML string resource with the video
 * URL and loading it as inline data. Web view callbacks drive a progress bar and a retry view:
 * start shows progress, finish hides both, and an error hides progress and shows retry. With no
 * network the retry view appears instead of loading, and the retry button runs the same check
 * again. Content loads only through the entity constructor, so the XML constructors leave the
 * default entity unloaded.
 */
package de.zenvevan.presentation.components.views.gallery

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import de.zenvevan.R
import de.zenvevan.extensions.getActivity
import de.zenvevan.presentation.components.views.gallery.models.GalleryVideoEntity
import de.zenvevan.utils.Utils

import im.delight.android.webview.AdvancedWebView

import kotlinx.android.synthetic.main.video_page_view.view.*

class VideoPageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : LinearLayout(context, attrs, defStyle), AdvancedWebView.Listener {

    private var videoEntity: GalleryVideoEntity = GalleryVideoEntity()

    init {
        LayoutInflater.from(context).inflate(R.layout.video_page_view, this, true)
        video_web_view.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
        retry_button.setOnClickListener { retryButtonClicked() }
    }

    constructor(context: Context, videoEntity: GalleryVideoEntity) : this(context){
        this.videoEntity = videoEntity
        update()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Replacing the page with a blank one stops any playing video once the view leaves the
        // window.
        video_web_view.loadUrl("about:blank");
    }

    override fun onPageFinished(url: String?) {
        video_progress_bar.visibility = View.GONE
        showRetryView(false)
    }

    override fun onDownloadRequested(url: String?, userAgent: String?, contentDisposition: String?, mimeType: String?, contentLength: Long) {}

    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        video_progress_bar.visibility = View.GONE
        showRetryView(true)
    }

    override fun onExternalPageRequest(url: String?) {}

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        video_progress_bar.visibility = View.VISIBLE
    }

    private fun update(){
        if(Utils.isNetworkConnected()){
            loadContent()
        }else {
            showRetryView(true)
        }
    }

    private fun loadContent(){
        // The resource is used as a format string with the HTML-escaped URL as its argument, so an
        // & in the URL becomes &amp; in the markup.
        val url = String.format(context.getString(videoEntity.htmlPageId), TextUtils.htmlEncode(videoEntity.url))
        video_web_view.loadData(url, "text/html", "UTF-8")
        // Full-screen handling and the page callbacks above are wired up only when the view's
        // context resolves to an activity.
        val activity = getActivity()
        if (activity != null) {
            video_web_view.webChromeClient = VideoWebChromeClient(video_web_view, activity)
            video_web_view.setListener(activity, this)
        }
    }

    private fun showRetryView(show: Boolean){
        retry_view.visibility = if(show) View.VISIBLE else View.GONE
    }

    private fun retryButtonClicked(){
        showRetryView(false)
        // If the network is still down, update shows the retry view again.
        update()
    }
}
