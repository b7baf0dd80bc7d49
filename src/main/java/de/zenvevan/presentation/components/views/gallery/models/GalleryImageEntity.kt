/*
 * Holds a gallery image URL, taken from an ImageSet's twoToOne_L value or left empty when that is
 * null.
 */
package de.zenvevan.presentation.components.views.gallery.models

import de.zenvevan.data.ImageSet

class GalleryImageEntity(override var url: String = ""): GalleryMedia() {

    constructor(imageSet: ImageSet) : this(){
        this.url = imageSet.twoToOne_L ?: ""
    }

}
