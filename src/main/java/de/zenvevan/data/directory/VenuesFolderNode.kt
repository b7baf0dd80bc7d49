package de.zenvevan.data.directory

import de.zenvevan.data.BaseObjects

/**
 * An entry that opens the list of the brand's hotels.
 */
class VenuesFolderNode : DirectoryContent() {

    init {
        mObjectType = BaseObjects.OBJECT_TYPE.VENUES_FOLDER_NODE
    }
}
