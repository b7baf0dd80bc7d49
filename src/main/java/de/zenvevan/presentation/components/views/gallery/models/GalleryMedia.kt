package de.zenvevan.presentation.components.views.gallery.models

import java.io.Serializable

/**
 * A picture or video of a details gallery, reached by its url.
 */
abstract class GalleryMedia : Serializable {
    abstract var url: String
}
