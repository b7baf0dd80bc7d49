package de.zenvevan.data.directory

import de.zenvevan.data.BaseObjects

/**
 * The golf booking page, opened with the user's PC CADDIE login.
 */
class PcCaddiePage : DirectoryContent() {

    init {
        mObjectType = BaseObjects.OBJECT_TYPE.PC_CADDIE_PAGE
    }
}
