package de.zenvevan.data

import com.activeandroid.annotation.Column

import de.zenvevan.services.storrage.FileManager

/**
 * A stored image or video. The three keys tell whose media it is: the parent's object id, the
 * parent's class name and the kind of media.
 */
abstract class MediaContent : BaseModel() {
    @Column(name = "media_content_type")
    var mediaContentType: FileManager.MediaContentType? = null

    @Column(name = "parent_id")
    var parentId: Long? = null

    @Column(name = "media_content_subtype")
    var mediaContentSubType: String? = null
}
