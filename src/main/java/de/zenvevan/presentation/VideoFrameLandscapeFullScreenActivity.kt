package de.zenvevan.presentation

import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import de.zenvevan.presentation.components.views.gallery.VideoWebChromeClient
import de.zenvevan.utils.Utils

/**
 * Shows the video that a gallery page put into fullscreen (VideoWebChromeClient.customView), in
 * landscape. The page closes it through Utils.closeCachedActivity when the video leaves
 * fullscreen.
 */
class VideoFrameLandscapeFullScreenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.setBackgroundColor(Color.BLACK)
        VideoWebChromeClient.customView?.get()?.let { video ->
            (video.parent as? ViewGroup)?.removeView(video)
            container.addView(video, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
        setContentView(container)
        Utils.setActivityToClearLatter(this)
    }
}
