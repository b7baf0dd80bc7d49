package de.zenvevan.presentation.components.views.gallery.models

import de.zenvevan.data.ImageSet
import de.zenvevan.data.VideoStream
import de.zenvevan.presentation.components.adapters.PageItem
import de.zenvevan.presentation.components.model.ImageWrapper

/**
 * Builds the pages of a gallery: images first, then videos.
 */
class DetailsGalleryPageItemsFormatter {

    fun create(images: ArrayList<ImageSet>?, videos: ArrayList<VideoStream>?): ArrayList<PageItem> {
        val items = ArrayList<PageItem>()
        images?.mapTo(items) { PageItemGalleryImage(GalleryImageEntity(it)) }
        videos?.mapTo(items) { PageItemGalleryVideo(GalleryVideoEntity(it)) }
        return items
    }

    /**
     * Full-screen pages that can be zoomed. An image given only by resource gets an empty url.
     */
    fun createZoomablePages(images: ArrayList<ImageWrapper>): ArrayList<PageItem> {
        return images.mapTo(ArrayList()) { PageItemGalleryZoomableImage(GalleryImageEntity(it.imageUrl ?: "")) }
    }
}
