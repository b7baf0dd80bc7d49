/*
 * Stores and reads trees of directory content, one tree per DirectoryContentType, in the
 * ActiveAndroid database. Saving replaces every row of a type inside one transaction and hands the
 * root's children to the recursive insert in DBDirectoryFolderBase. Loading rebuilds
 * DirectoryFolder trees by querying each content table by parent id, narrowed by a list of
 * QueryFilterRule objects. The home screen variant passes two rule lists, a strict one for items
 * and a looser one for the folders to descend into. Favorites, about-page lookup and media loading
 * read the stored rows directly.
 */
package de.zenvevan.services.database.managers

import com.activeandroid.ActiveAndroid
import com.activeandroid.Model
import com.activeandroid.query.Delete
import com.activeandroid.query.Select

import de.zenvevan.R
import de.zenvevan.data.ImageSet
import de.zenvevan.data.MediaContentParentReference
import de.zenvevan.data.VideoStream
import de.zenvevan.data.directory.DirectoryContent
import de.zenvevan.data.directory.DirectoryContentType
import de.zenvevan.data.directory.DirectoryFolder
import de.zenvevan.data.directory.Document
import de.zenvevan.data.directory.Page
import de.zenvevan.data.directory.PcCaddiePage
import de.zenvevan.data.directory.Recipe
import de.zenvevan.data.directory.VenuesFolderNode
import de.zenvevan.data.directory.Website
import de.zenvevan.data.tags.Tags
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.services.callbacks.DataBaseCallback
import de.zenvevan.services.database.managers.filteringRules.QueryFilterRule
import de.zenvevan.services.database.managers.filteringRules.specific.InterestsFilterRule
import de.zenvevan.services.database.managers.filteringRules.specific.PlacesFilterRule
import de.zenvevan.services.database.managers.filteringRules.specific.TagExcludeAboutPageFilterRule
import de.zenvevan.services.database.managers.filteringRules.specific.TagProximityFilterRule
import de.zenvevan.services.database.managers.filteringRules.specific.TagShowStartPageAllowNullFilterRule
import de.zenvevan.services.database.managers.filteringRules.specific.TagShowStartPageFilterRule
import de.zenvevan.services.database.managers.media.DBImages
import de.zenvevan.services.database.managers.media.DBVideoStreams
import de.zenvevan.services.storrage.FileManager
import de.zenvevan.services.webservice.response.DirectoryRestResponse
import de.zenvevan.utils.ApplicationProvider
import de.zenvevan.utils.comparators.BaseObjectsTitleComparator

import java.util.Collections

open class DBDirectoryFolder : DBDirectoryFolderBase() {
    /**
     * A null directory is ignored; the root itself is never stored, only its children, which get
     * the type's rootId as parent id. Because the delete and the insert share one transaction, a
     * throw during insertion skips setTransactionSuccessful, so endTransaction rolls back and the
     * old rows of that type survive.
     */
    fun saveDirectoryRootFolder(directoryType: DirectoryContentType, directory: DirectoryFolder?) {
        directory ?: return
        ActiveAndroid.beginTransaction()
        try {
            deleteAllDirectoriesForType(directoryType)
            insertNodesRootChildren(directoryType, directory.children)
            ActiveAndroid.setTransactionSuccessful()
        } finally {
            ActiveAndroid.endTransaction()
        }
    }

    /**
     * Clears all seven content tables for every type, then tags under three fixed tag type strings
     * and media under nine fixed media types; unlike saveDirectoryRootFolder it opens no
     * transaction of its own.
     */
    fun deleteAllDirectories() {
        Delete().from(DirectoryFolder::class.java).execute<Model>()
        Delete().from(Page::class.java).execute<Model>()
        Delete().from(Recipe::class.java).execute<Model>()
        Delete().from(Website::class.java).execute<Model>()
        Delete().from(PcCaddiePage::class.java).execute<Model>()
        Delete().from(Document::class.java).execute<Model>()
        Delete().from(VenuesFolderNode::class.java).execute<Model>()

        DBTags().delete("directory")
        DBTags().delete("directory_brands")
        DBTags().delete("directory_brand_info")

        DBImages().deleteMediaContents(FileManager.MediaContentType.DIRECTORY_IMAGES)
        DBImages().deleteMediaContents(FileManager.MediaContentType.DIRECTORY_ICON)
        DBImages().deleteMediaContents(FileManager.MediaContentType.DIRECTORY_BRANDS_ICON)
        DBImages().deleteMediaContents(FileManager.MediaContentType.DIRECTORY_BRANDS_IMAGES)
        DBImages().deleteMediaContents(FileManager.MediaContentType.DIRECTORY_BRAND_INFO_ICON)
        DBImages().deleteMediaContents(FileManager.MediaContentType.DIRECTORY_BRAND_INFO_IMAGES)

        DBVideoStreams().deleteMediaContents(FileManager.MediaContentType.DIRECTORY_VIDEOS)
        DBVideoStreams().deleteMediaContents(FileManager.MediaContentType.DIRECTORY_BRANDS_VIDEOS)
        DBVideoStreams().deleteMediaContents(FileManager.MediaContentType.DIRECTORY_BRAND_INFO_VIDEOS)
    }

    fun deleteAllDirectoriesForType(directoryType: DirectoryContentType) {
        // Rows are matched on the upper-cased enum name, so for a type named Foo the clause
        // compares directory_type with FOO; every table below uses this same clause.
        val whereClause = "directory_type=" + quoteString(directoryType.name.toUpperCase())
        Delete().from(DirectoryFolder::class.java).where(whereClause).execute<Model>()
        Delete().from(Page::class.java).where(whereClause).execute<Model>()
        Delete().from(Recipe::class.java).where(whereClause).execute<Model>()
        Delete().from(Website::class.java).where(whereClause).execute<Model>()
        Delete().from(PcCaddiePage::class.java).where(whereClause).execute<Model>()
        Delete().from(Document::class.java).where(whereClause).execute<Model>()
        Delete().from(VenuesFolderNode::class.java).where(whereClause).execute<Model>()

        // Only tags and media whose types are derived from this directoryType are removed, so
        // other directory types keep theirs.
        DBTags().delete(directoryType.tagsTypeFromDirectory)
        DBImages().deleteMediaContents(directoryType.iconTypeForDirectory)
        DBImages().deleteMediaContents(directoryType.imagesTypeForDirectory)
        DBVideoStreams().deleteMediaContents(directoryType.videoTypeForDirectory)
    }

    /**
     * The base loader drops folders whose filtered subtree is empty; an empty result gives a
     * folder from the no-argument constructor instead of one built from an empty list.
     */
    fun loadDirectoryRootFolderUsingFilteringRules(directoryType: DirectoryContentType, filterRules: ArrayList<QueryFilterRule>): DirectoryFolder {
        val contentsList = loadDirectoryContentsForParentId(directoryType.rootId, filterRules)
        return if (contentsList.isEmpty()) {
            DirectoryFolder()
        } else {
            DirectoryFolder(contentsList)
        }
    }

    fun loadFilteredDirectoryRootFolder(directoryType: DirectoryContentType): DirectoryFolder {
        // Rules are appended to each query in list order: interests, places and the about-page
        // exclusion always, proximity only when the resource flag is set.
        val filteringRulesList = ArrayList<QueryFilterRule>()
        filteringRulesList.add(InterestsFilterRule())
        filteringRulesList.add(PlacesFilterRule())
        filteringRulesList.add(TagExcludeAboutPageFilterRule())

        if (ApplicationProvider.context().resources.getBoolean(R.bool.proximity_tag_filtering_enabled)) {
            // The proximity rule is built from the user's current preference at call time, so each
            // load reflects the latest setting.
            filteringRulesList.add(TagProximityFilterRule(PreferencesManager.instance().preferenceUserProximityTypeToHotel))
        }

        return loadDirectoryRootFolderUsingFilteringRules(directoryType, filteringRulesList)
    }

    fun loadDirectoryRootFolderForHomeScreen(directoryType: DirectoryContentType): DirectoryFolder {
        // Items on the home screen must pass the strict list; the looser list only decides which
        // folders are entered to look for such items deeper down.
        val initialOnHomeScreenRules = ArrayList<QueryFilterRule>()
        val lessRestrictiveRulesForDirectoryFolderToTraverseDown = ArrayList<QueryFilterRule>()
        initialOnHomeScreenRules.add(TagShowStartPageFilterRule())
        lessRestrictiveRulesForDirectoryFolderToTraverseDown.add(TagShowStartPageAllowNullFilterRule())

        if (ApplicationProvider.context().resources.getBoolean(R.bool.proximity_tag_filtering_enabled)) {
            // One rule instance is added to both lists, so the proximity restriction applies to
            // items and to traversed folders alike.
            val tagProximityFilterRule = TagProximityFilterRule(PreferencesManager.instance().preferenceUserProximityTypeToHotel)
            initialOnHomeScreenRules.add(tagProximityFilterRule)
            lessRestrictiveRulesForDirectoryFolderToTraverseDown.add(tagProximityFilterRule)
        }

        // The root is an unsaved in-memory folder; its objectId is set to rootId because
        // createFilteredRootFolder queries children by that id, and children starts as an empty
        // list before being filled.
        val rootFolder = DirectoryFolder()
        rootFolder.setObjectId(directoryType.rootId)
        rootFolder.children = ArrayList()

        // The boolean result is ignored, so the returned root may have no children when nothing
        // matches.
        createFilteredRootFolder(rootFolder, initialOnHomeScreenRules, lessRestrictiveRulesForDirectoryFolderToTraverseDown)

        return rootFolder
    }

    fun loadDirectoryRootFolderAsync(filteringRule: FilteringRuleGenerator, dataBaseCallback: DataBaseCallback<DirectoryRestResponse>) {
        // Every call starts a new thread running LoadDirectoryRootFolderTask with both arguments,
        // so this method returns before any loading happens.
        Thread(LoadDirectoryRootFolderTask(filteringRule, dataBaseCallback)).start()
    }

    fun loadImages(directoryContent: DirectoryContent): ArrayList<ImageSet> {
        // The cast throws ClassCastException for content that is not a
        // MediaContentParentReference; the media type comes from the content's own directoryType.
        return DBImages().loadMediaContents(directoryContent as MediaContentParentReference, directoryContent.directoryType.imagesTypeForDirectory)
    }

    fun loadVideos(directoryContent: DirectoryContent): ArrayList<VideoStream> {
        return DBVideoStreams().loadMediaContents(directoryContent as MediaContentParentReference, directoryContent.directoryType.videoTypeForDirectory)
    }

    /**
     * Collects favorites from five tables only (folders and venue nodes are not searched) into one
     * flat list, ignoring their original parents.
     */
    fun getAllFavoritesChildren(directoryType: DirectoryContentType): DirectoryFolder {
        val rootChildren = ArrayList<DirectoryContent>()
        rootChildren.addAll(getFavoriteObjectsByDirectoryType<Page>(Page::class.java, directoryType))
        rootChildren.addAll(getFavoriteObjectsByDirectoryType<PcCaddiePage>(PcCaddiePage::class.java, directoryType))
        rootChildren.addAll(getFavoriteObjectsByDirectoryType<Document>(Document::class.java, directoryType))
        rootChildren.addAll(getFavoriteObjectsByDirectoryType<Website>(Website::class.java, directoryType))
        rootChildren.addAll(getFavoriteObjectsByDirectoryType<Recipe>(Recipe::class.java, directoryType))

        // The per-table results are merged and then ordered by title across all five types before
        // being wrapped in a new folder with no objectId set.
        Collections.sort(rootChildren, BaseObjectsTitleComparator())
        val directoryFolder = DirectoryFolder()
        directoryFolder.children = rootChildren

        return directoryFolder
    }

    fun getPageWithAboutTag(aboutTag: String): DirectoryContent? {
        // executeSingle yields at most one Tags row whose about_page equals aboutTag, or null when
        // none matches.
        val tag = Select().from(Tags::class.java).where("about_page=${quoteString(aboutTag)}").executeSingle<Tags>()
        // Pages linked to that tag through their tags column; a missing tag or an empty list both
        // lead to a null result.
        val pageList = tag?.getManyFrom(Page::class.java, "tags")
        return pageList?.firstOrNull()
    }

    /**
     * Parameter type of loadDirectoryRootFolderAsync; implementers supply a root DirectoryFolder
     * on request.
     */
    interface FilteringRuleGenerator {
        fun onFilteringRootFolder(): DirectoryFolder
    }
}
