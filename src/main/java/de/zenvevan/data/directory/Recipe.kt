package de.zenvevan.data.directory

import com.activeandroid.annotation.Column

import de.zenvevan.data.BaseObjects

/**
 * A recipe shown as HTML with a style sheet; the style sheet is downloaded once and its local path
 * kept in cssFileCache.
 */
class Recipe : DirectoryContent() {

    @Column(name = "html")
    var html: String? = null

    @Column(name = "css_url")
    var cssUrl: String? = null

    @Column(name = "css_cached")
    var cssFileCache: String? = null

    @Column(name = "pdf_url")
    var pdfUrl: String? = null

    init {
        mObjectType = BaseObjects.OBJECT_TYPE.RECIPE
    }
}
