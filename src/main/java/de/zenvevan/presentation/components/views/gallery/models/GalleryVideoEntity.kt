/*
 * Holds a video URL and the string resource id of the HTML template that embeds it, with the
 * template chosen by a VideoStream's type.
 */
package de.zenvevan.presentation.components.views.gallery.models

import de.zenvevan.R
import de.zenvevan.data.VideoStream

class GalleryVideoEntity(override var url: String = "", var htmlPageId: Int = R.string.video_iframe_default): GalleryMedia() {

    constructor(videoStream: VideoStream) : this(){
        this.url = videoStream.url ?: ""
        this.htmlPageId = videoPageHtmlId(videoStream.videoType)
    }

    private fun videoPageHtmlId(videoType: String): Int{
        // Matching is exact, so "YouTube" or any unknown type gets the default template.
        return when (videoType){
            "youtube" -> R.string.video_iframe_youtube
            "vimeo" -> R.string.video_iframe_vimeo
            "brightcove" -> R.string.video_iframe_brightcove
            else -> R.string.video_iframe_default
        }
    }
}
