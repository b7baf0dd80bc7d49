/*
 * Persisted directory entry with a directory type, optional tags and a favourite flag, which
 * prefixes its search title with the parent folder name when that name has been set.
 */
package de.zenvevan.data.directory

import com.activeandroid.annotation.Column
import de.zenvevan.data.BaseContent
import de.zenvevan.data.favorite.FavoriteContent
import de.zenvevan.data.tags.Tags

open class DirectoryContent : BaseContent(), FavoriteContent {

    @Column(name = "directory_type")
    var directoryType: DirectoryContentType = DirectoryContentType.DIRECTORY

    // Handle display of search result object
    var parentFolderName: String? = null

    override fun formatTitleForSearch(): String {
        return if (parentFolderName == null) {
            super.formatTitleForSearch()
        } else {
            // With parentFolderName "Shops" and title "Bakery" the result is "Shops ▸ Bakery"; a
            // null parent falls back to the base title.
            parentFolderName + " \u25B8 " + title
        }
    }

    @Column(name = "tags", index = true, onDelete = Column.ForeignKeyAction.CASCADE)
    var tags: Tags? = null

    @Column(name = "favorite")
    override var isFavorite: Boolean = false
}
