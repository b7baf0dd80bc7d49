/*
 * Lets an embedded video player go full screen by opening a landscape activity when the web view
 * asks to show a custom view, and closing it when that view is hidden. The custom view sits in the
 * companion object, so every instance shares it: while one is showing, any further request is
 * refused at once.
 */
package de.zenvevan.presentation.components.views.gallery

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

import de.zenvevan.presentation.VideoFrameLandscapeFullScreenActivity
import de.zenvevan.utils.Utils

import java.lang.ref.WeakReference

class VideoWebChromeClient(val webView: WebView, val activity: Activity) : WebChromeClient() {

    private var customViewCallback: CustomViewCallback? = null
    companion object {
        var customView: WeakReference<View>? = null
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        if (customView != null) {
            // Reporting the new view as hidden right away declines the request.
            callback.onCustomViewHidden()
            return
        }
        enableFullScreenMode(activity)
        customView = WeakReference(view)
        customViewCallback = callback
    }

    override fun onHideCustomView(){
        super.onHideCustomView()
        if (customView == null)
            return

        disableFullScreenMode()

        customViewCallback?.onCustomViewHidden()

        customView = null
    }

    private fun enableFullScreenMode(activity: Activity) {
        val intent = Intent(activity, VideoFrameLandscapeFullScreenActivity::class.java)
        activity.startActivity(intent)
    }

    private fun disableFullScreenMode(){
        Utils.closeCachedActivity()
    }
}
