package de.zenvevan.services.database.managers.media

import de.zenvevan.data.ImageSet
import de.zenvevan.data.MediaContentParentReferenceImage
import de.zenvevan.services.storrage.FileManager

/**
 * DBManager class for Image Objects
 */
class DBImages : DBMediaContent<ImageSet>() {

    override fun getMediaContentClass(): Class<ImageSet> = ImageSet::class.java


    /**
     * Saves every entry of images under the parent's id and type identifier. A null list saves
     * nothing.
     */
    fun saveImages(parentObject: MediaContentParentReferenceImage, mediaContentType: FileManager.MediaContentType) {
        // iterate over all images
        parentObject.images?.forEach { image ->
            // save every image into table
            saveMediaContent(parentObject, image, mediaContentType)
        }

    }

    /**
     * Saves only the parent's icon, not its images. Nothing is saved when the icon is null.
     */
    fun saveImage(parentObject: MediaContentParentReferenceImage, mediaContentType: FileManager.MediaContentType) {
        // save the icon into table
        parentObject.icon?.let {
            saveMediaContent(parentObject, it, mediaContentType)
        }
    }

}
