/*
 * Binds the shared media table logic to VideoStream records and saves each of a parent's video
 * streams with the given content type.
 */
package de.zenvevan.services.database.managers.media

import de.zenvevan.data.MediaContentParentReferenceVideo
import de.zenvevan.data.VideoStream
import de.zenvevan.services.storrage.FileManager

class DBVideoStreams : DBMediaContent<VideoStream>() {
    override fun getMediaContentClass(): Class<VideoStream> = VideoStream::class.java

    fun saveVideos(parentObject: MediaContentParentReferenceVideo, mediaContentType: FileManager.MediaContentType) {

        // A null videos list saves nothing, and each stream gets the same parent id and subtype.
        parentObject.videos?.forEach { videoStream ->
            saveMediaContent(parentObject, videoStream, mediaContentType)
        }
    }

}
