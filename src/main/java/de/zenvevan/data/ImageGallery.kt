package de.zenvevan.data

import de.zenvevan.presentation.components.model.ImageWrapper

import java.io.Serializable

/**
 * The images of a full-screen gallery, its title and the image it opens at.
 */
class ImageGallery(val images: ArrayList<ImageWrapper>, val name: String, val position: Int) : Serializable {

    /**
     * Null for a position outside the list or an image given by resource.
     */
    fun getImageAtPosition(position: Int): String? = images.getOrNull(position)?.imageUrl
}
