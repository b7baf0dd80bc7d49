/*
 * Wraps a GalleryImageEntity as a PageItem, and every getView call builds a fresh ImagePageView
 * for that entity.
 */
package de.zenvevan.presentation.components.views.gallery.models

import android.content.Context
import android.view.View

import de.zenvevan.presentation.components.adapters.PageItem
import de.zenvevan.presentation.components.views.gallery.ImagePageView

class PageItemGalleryImage(var imageEntity: GalleryImageEntity) : PageItem {
    override fun getView(context: Context): View {
        return ImagePageView(context, imageEntity)
    }
}
