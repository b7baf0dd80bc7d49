package de.zenvevan.data

/**
 * A media parent with a list of videos.
 */
interface MediaContentParentReferenceVideo : MediaContentParentReference {
    var videos: ArrayList<VideoStream>?
}
