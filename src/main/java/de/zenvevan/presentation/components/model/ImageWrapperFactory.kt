package de.zenvevan.presentation.components.model

import de.zenvevan.data.ImageSet

class ImageWrapperFactory {

    /**
     * Takes the same rendition as GalleryImageEntity (twoToOne_L, null as ""), so a tapped gallery
     * page finds its wrapper by url. A null list gives an empty one.
     */
    fun createFromImageSets(imageSets: ArrayList<ImageSet>?): ArrayList<ImageWrapper> {
        return imageSets.orEmpty().mapTo(ArrayList()) { ImageWrapper(it.twoToOne_L ?: "") }
    }
}
