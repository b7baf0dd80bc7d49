package de.zenvevan.data

/**
 * A media parent with an icon and a list of images.
 */
interface MediaContentParentReferenceImage : MediaContentParentReference {
    var icon: ImageSet?
    var images: ArrayList<ImageSet>?
}
