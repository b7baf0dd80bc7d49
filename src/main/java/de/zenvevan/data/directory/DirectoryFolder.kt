package de.zenvevan.data.directory

import de.zenvevan.data.BaseObjects

/**
 * A folder of the directory tree. Its children are not a column: each child row holds the folder's
 * object id as parent id.
 */
class DirectoryFolder() : DirectoryContent() {

    var children: ArrayList<DirectoryContent> = ArrayList()

    init {
        mObjectType = BaseObjects.OBJECT_TYPE.FOLDER
    }

    constructor(children: ArrayList<DirectoryContent>) : this() {
        this.children = children
    }

    fun hasChildren(): Boolean = children.isNotEmpty()

    fun getChildrenCount(): Int = children.size

    companion object {
        /**
         * All entries below the given children that are not folders, each told the title of the
         * folder it sits in (null at the top level).
         */
        @JvmStatic
        fun getFlattenedChildrenWithParentName(children: ArrayList<DirectoryContent>?, parentName: String?): ArrayList<BaseObjects> {
            val result = ArrayList<BaseObjects>()
            children?.forEach { child ->
                if (child is DirectoryFolder) {
                    result.addAll(getFlattenedChildrenWithParentName(child.children, child.title))
                } else {
                    child.parentFolderName = parentName
                    result.add(child)
                }
            }
            return result
        }
    }
}
