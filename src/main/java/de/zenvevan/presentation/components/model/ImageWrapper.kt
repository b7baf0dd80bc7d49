/*
 * Holds an image as either a URL or a resource id, and the unused one stays null or 0.
 */
package de.zenvevan.presentation.components.model

import java.io.Serializable

class ImageWrapper : Serializable {

    var imageUrl: String? = null
    var resId: Int = 0

    constructor(imageUrl: String) {
        this.imageUrl = imageUrl
    }

    constructor(resId: Int) {
        this.resId = resId
    }
}
