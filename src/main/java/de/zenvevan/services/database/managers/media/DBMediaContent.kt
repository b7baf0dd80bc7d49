/*
 * Stores and queries media records in a table chosen by the subclass through getMediaContentClass,
 * using the ActiveAndroid query builders. Each record is tied to its owner by three columns:
 * parent_id from the parent's objectId, media_content_subtype from the parent's
 * objectTypeIdentifier, and media_content_type from the MediaContentType. saveMediaContent writes
 * those three values before saving, and createMediaContentQuery filters on the same columns, so
 * loads find what a save wrote. Deletes range from one parent's records, to one content type, to
 * the whole table.
 */
package de.zenvevan.services.database.managers.media

import com.activeandroid.query.Delete
import com.activeandroid.query.From
import com.activeandroid.query.Select

import de.zenvevan.data.MediaContent
import de.zenvevan.data.MediaContentParentReference
import de.zenvevan.data.objectTypeIdentifier
import de.zenvevan.services.database.managers.DBBaseManager
import de.zenvevan.services.storrage.FileManager

abstract class DBMediaContent<T : MediaContent> : DBBaseManager() {

    abstract fun getMediaContentClass(): Class<T>

    /** save mediaReference into database with the given mediaContentType and the parent's id and type */
    protected fun saveMediaContent(parentObject: MediaContentParentReference, mediaReference: MediaContent, mediaContentType: FileManager.MediaContentType) {
        // All three fields must be set before save(), because the load and delete queries match on
        // exactly these values.
        mediaReference.mediaContentType = mediaContentType
        mediaReference.parentId = parentObject.objectId
        mediaReference.mediaContentSubType = parentObject.objectTypeIdentifier()

        // save entry in database
        mediaReference.save()
    }

    /** create query for loading MediaContent **/
    protected fun createMediaContentQuery(parentObject: MediaContentParentReference, imageType: FileManager.MediaContentType): From {
        // Chained where calls are joined with AND, so a row must match the parent id, the content
        // type and the parent subtype together.
        return Select()
                .from(getMediaContentClass())
                .where("parent_id=" + parentObject.objectId)
                .where("media_content_type=" + imageType.identifierKey().quoteString())
                .where("media_content_subtype=" + parentObject.objectTypeIdentifier().quoteString())
    }

    /**
     * Ignores media_content_type, so every content type stored for this parent is removed.
     */
    fun deleteAllMediaContents(parentReference: MediaContentParentReference) {
        Delete().from(getMediaContentClass())
                .where("parent_id=" + parentReference.objectId)
                .where("media_content_subtype=" + parentReference.objectTypeIdentifier().quoteString())
                .execute<T>()
    }

    fun loadMediaContents(parentObject: MediaContentParentReference, imageType: FileManager.MediaContentType): ArrayList<T> {
        return ArrayList(createMediaContentQuery(parentObject, imageType).execute())
    }

    fun loadMediaContent(parentObject: MediaContentParentReference, imageType: FileManager.MediaContentType): T {
        return createMediaContentQuery(parentObject, imageType).executeSingle()
    }

    /**
     * With no where clause, this clears every row of the subclass's table.
     */
    fun deleteMediaContents() {
        Delete().from(getMediaContentClass()).execute<T>()
    }

    fun deleteMediaContents(imageType: FileManager.MediaContentType) {
        Delete().from(getMediaContentClass())
                .where("media_content_type=" + imageType.identifierKey().quoteString())
                .execute<T>()
    }

    fun getMediaContents(imageType: FileManager.MediaContentType): ArrayList<T> =
            ArrayList<T>(Select()
                    .from(getMediaContentClass())
                    .where("media_content_type=" + imageType.identifierKey().quoteString())
                    .execute<T>())

}
