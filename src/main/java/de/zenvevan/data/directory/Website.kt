package de.zenvevan.data.directory

import com.activeandroid.annotation.Column

import de.zenvevan.data.BaseObjects

/**
 * A web page opened inside the app.
 */
class Website : DirectoryContent() {

    @Column(name = "url")
    var url: String? = null

    init {
        mObjectType = BaseObjects.OBJECT_TYPE.WEBSITE
    }
}
