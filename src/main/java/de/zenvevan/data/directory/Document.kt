package de.zenvevan.data.directory

import com.activeandroid.annotation.Column

import de.zenvevan.data.BaseObjects

/**
 * A file to download, with its size in bytes and its MIME type.
 */
class Document : DirectoryContent() {

    @Column(name = "size")
    var size: Long = 0

    @Column(name = "data_url")
    var dataUrl: String? = null

    @Column(name = "content_type")
    var contentType: String? = null

    init {
        mObjectType = BaseObjects.OBJECT_TYPE.DOCUMENT
    }
}
