/*
 * Wraps a GalleryImageEntity as a PageItem, and every getView call builds a fresh
 * ZoomableImagePageView, which requests the image at once.
 */
package de.zenvevan.presentation.components.views.gallery.models

import android.content.Context
import android.view.View

import de.zenvevan.presentation.components.adapters.PageItem
import de.zenvevan.presentation.components.views.gallery.ZoomableImagePageView

class PageItemGalleryZoomableImage(var imageEntity: GalleryImageEntity) : PageItem {
    override fun getView(context: Context): View {
        return ZoomableImagePageView(context, imageEntity)
    }
}
