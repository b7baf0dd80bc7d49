/*
 * Wraps a GalleryVideoEntity as a PageItem, and every getView call builds a fresh VideoPageView,
 * which starts loading the video at once.
 */
package de.zenvevan.presentation.components.views.gallery.models

import android.content.Context
import android.view.View

import de.zenvevan.presentation.components.adapters.PageItem
import de.zenvevan.presentation.components.views.gallery.VideoPageView

class PageItemGalleryVideo(var videoEntity: GalleryVideoEntity) : PageItem {

    override fun getView(context: Context): View {
        return VideoPageView(context, videoEntity)
    }
}
