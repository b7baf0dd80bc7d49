/*
 * Shared logic for the directory managers: a recursive insert that stamps each node with type,
 * parent id and position, and two recursive readers that rebuild trees from the content tables.
 * Both readers query the seven content tables separately with the same query builder, which
 * appends each QueryFilterRule in turn, then merge the results and sort them with
 * BaseContentOrderComparator. The plain reader keeps only folders with surviving children, while
 * the home screen reader keeps matching folders whole and enters further folders through a looser
 * rule list. Callers get parent-child links only through parent_id values written during
 * insertion.
 */
package de.zenvevan.services.database.managers

import com.activeandroid.Model
import com.activeandroid.query.From
import com.activeandroid.query.Select

import de.zenvevan.data.BaseObjects
import de.zenvevan.data.MediaContentParentReferenceImage
import de.zenvevan.data.MediaContentParentReferenceVideo
import de.zenvevan.data.directory.DirectoryContent
import de.zenvevan.data.directory.DirectoryContentType
import de.zenvevan.data.directory.DirectoryFolder
import de.zenvevan.data.directory.Document
import de.zenvevan.data.directory.Page
import de.zenvevan.data.directory.PcCaddiePage
import de.zenvevan.data.directory.Recipe
import de.zenvevan.data.directory.VenuesFolderNode
import de.zenvevan.data.directory.Website
import de.zenvevan.services.database.managers.filteringRules.QueryFilterRule
import de.zenvevan.services.database.managers.media.DBImages
import de.zenvevan.services.database.managers.media.DBVideoStreams
import de.zenvevan.utils.comparators.BaseContentOrderComparator

import java.util.Collections

abstract class DBDirectoryFolderBase : DBBaseManager() {
    /**
     * A null list is ignored; top-level items are stored with the type's rootId as parent id,
     * which is what the readers later query for.
     */
    protected fun insertNodesRootChildren(directoryType: DirectoryContentType, folders: ArrayList<DirectoryContent>?) {
        folders ?: return
        insertNodesChildren(directoryType, folders, directoryType.rootId)
    }

    private fun insertNodesChildren(directoryType: DirectoryContentType, folders: ArrayList<DirectoryContent>?, parentId: Long) {
        folders ?: return
        // Each item's orderIndex is its 0-based position in the incoming list, e.g. children [A,
        // B] of the root get A.orderIndex 0 and B.orderIndex 1, both with parentId rootId, so
        // ordering by order_index restores the received order.
        folders.forEachIndexed { index, directoryContent ->
            directoryContent.directoryType = directoryType
            directoryContent.parentId = parentId
            directoryContent.orderIndex = index
            // The tags are replaced by the value returned from saveOrUpdate before the row is
            // saved, so the stored content references the saved tag.
            directoryContent.tags = DBTags().saveOrUpdate(directoryContent.tags, directoryType.tagsTypeFromDirectory)

            // These casts require every DirectoryContent to implement both media reference
            // interfaces, otherwise ClassCastException aborts the insert and the caller's
            // transaction.
            DBImages().saveImage(directoryContent as MediaContentParentReferenceImage, directoryType.iconTypeForDirectory)
            DBImages().saveImages(directoryContent as MediaContentParentReferenceImage, directoryType.imagesTypeForDirectory)
            DBVideoStreams().saveVideos(directoryContent as MediaContentParentReferenceVideo, directoryType.videoTypeForDirectory)

            when (directoryContent.objectType) {
                BaseObjects.OBJECT_TYPE.PAGE -> {
                    val directoryPage = directoryContent as Page
                    // Availability is saved before the page, and places and interests are linked
                    // after the page row is saved.
                    directoryPage.availability?.let { DBAvailability().save(it, it.availabilityId) }
                    directoryPage.save()
                    DBPlaces().updateOrSavePlacesForPage(directoryPage.placeIds, directoryPage)
                    DBInterests().updateOrSaveInterestsForPage(directoryPage.interestIds, directoryPage)
                }
                BaseObjects.OBJECT_TYPE.FOLDER -> {
                    (directoryContent as DirectoryFolder)
                    directoryContent.save()

                    if (directoryContent.hasChildren()) {
                        // Descends depth first, using this folder's objectId as parent id for its
                        // children.
                        insertNodesChildren(directoryType, directoryContent.children, directoryContent.objectId)
                    }
                }
                else -> directoryContent.save()
            }
        }
    }

    protected fun <T : BaseObjects> getFavoriteObjectsByDirectoryType(table: Class<out BaseObjects>, directoryType: DirectoryContentType): List<T> {
        // Both conditions must hold: favorite is true and directory_type equals the upper-cased
        // type name. The rows are returned as T unchecked, so callers must pass the table class
        // that matches T.
        return Select().from(table).where("favorite = ? ", true)
                .where("directory_type=" + quoteString(directoryType.name.toUpperCase())).execute<T>()
    }

    /**
     * Recursive filtered read: every table is queried for children of parentId with the same
     * rules. A folder whose recursive result is empty disappears, so a folder holding only
     * filtered-out pages, or only such folders, is dropped. For example, folder F whose only Page
     * fails a rule yields an empty list for F, and F is not returned.
     */
    protected fun loadDirectoryContentsForParentId(parentId: Long, filterRules: ArrayList<QueryFilterRule>): ArrayList<DirectoryContent> {
        val pageList = createFromQueryOfDirectoryContentWithDefaultOrdering(Page::class.java, parentId, filterRules).execute<Page>()
        val recipeList = createFromQueryOfDirectoryContentWithDefaultOrdering(Recipe::class.java, parentId, filterRules).execute<Recipe>()
        val websiteList = createFromQueryOfDirectoryContentWithDefaultOrdering(Website::class.java, parentId, filterRules).execute<Website>()
        val documentList = createFromQueryOfDirectoryContentWithDefaultOrdering(Document::class.java, parentId, filterRules).execute<Document>()
        val pcCaddiePageList = createFromQueryOfDirectoryContentWithDefaultOrdering(PcCaddiePage::class.java, parentId, filterRules).execute<PcCaddiePage>()
        val venuesNodeList = createFromQueryOfDirectoryContentWithDefaultOrdering(VenuesFolderNode::class.java, parentId, filterRules).execute<VenuesFolderNode>()
        val directoryProxyList = createFromQueryOfDirectoryContentWithDefaultOrdering(DirectoryFolder::class.java, parentId, filterRules).execute<DirectoryFolder>()

        // Folders are kept only when they still have children after filtering
        val directoryProxyListChildren = ArrayList<DirectoryContent>()
        for (directoryFolder in directoryProxyList) {
            val childrenDirectoriesList = loadDirectoryContentsForParentId(directoryFolder.objectId, filterRules)
            if (!childrenDirectoriesList.isEmpty()) {
                directoryFolder.children = childrenDirectoriesList
                directoryProxyListChildren.add(directoryFolder)
            }
        }

        val mergedLists = ArrayList<DirectoryContent>()
        mergedLists.addAll(pageList)
        mergedLists.addAll(recipeList)
        mergedLists.addAll(websiteList)
        mergedLists.addAll(documentList)
        mergedLists.addAll(pcCaddiePageList)
        mergedLists.addAll(venuesNodeList)
        mergedLists.addAll(directoryProxyListChildren)

        // Each table is ordered by order_index only within itself; this sort interleaves the seven
        // types into one sequence.
        Collections.sort(mergedLists, BaseContentOrderComparator())
        return mergedLists
    }

    /**
     * Fills directoryFolder.children in place and returns whether it ended up non-empty.
     * Non-folder items must pass initialFilterRules. Folders passing those rules are kept with
     * their whole unfiltered subtree, and folders passing the looser list are entered with the
     * original rules and kept only when something inside matches.
     */
    protected fun createFilteredRootFolder(directoryFolder: DirectoryFolder, initialFilterRules: ArrayList<QueryFilterRule>, lessRestrictiveRulesForDirectoryFolderToTraverseDown: ArrayList<QueryFilterRule>?): Boolean {
        val mergedLists = ArrayList<DirectoryContent>()
        val folderId = directoryFolder.objectId

        val pageList = createFromQueryOfDirectoryContentWithDefaultOrdering(Page::class.java, folderId, initialFilterRules).execute<Page>()
        val recipeList = createFromQueryOfDirectoryContentWithDefaultOrdering(Recipe::class.java, folderId, initialFilterRules).execute<Recipe>()
        val getWebsitesList = createFromQueryOfDirectoryContentWithDefaultOrdering(Website::class.java, folderId, initialFilterRules).execute<Website>()
        val documentList = createFromQueryOfDirectoryContentWithDefaultOrdering(Document::class.java, folderId, initialFilterRules).execute<Document>()
        val pcCaddiePageList = createFromQueryOfDirectoryContentWithDefaultOrdering(PcCaddiePage::class.java, folderId, initialFilterRules).execute<PcCaddiePage>()
        val venuesNodeList = createFromQueryOfDirectoryContentWithDefaultOrdering(VenuesFolderNode::class.java, folderId, initialFilterRules).execute<VenuesFolderNode>()

        // An empty list, so queries built with it carry no filter rule at all.
        val ignoredRulesList = ArrayList<QueryFilterRule>()

        val childrenDirectoryFolderList = createFromQueryOfDirectoryContentWithDefaultOrdering(DirectoryFolder::class.java, folderId, initialFilterRules).execute<DirectoryFolder>()
        if (childrenDirectoryFolderList.size > 0) {
            mergedLists.addAll(childrenDirectoryFolderList)

            //fill matching folders with all of their content, without filtering
            for (childFolder in childrenDirectoryFolderList) {
                // An empty rule list and a null looser list make the recursion load the entire
                // subtree unfiltered; its result is ignored, so such a folder stays even when
                // empty.
                createFilteredRootFolder(childFolder, ignoredRulesList, null)
            }
        }

        //check if we have other rulesList to permit folder traversal
        if (lessRestrictiveRulesForDirectoryFolderToTraverseDown != null) {
            val moreRulesAllowedToTraverseList = createFromQueryOfDirectoryContentWithDefaultOrdering(DirectoryFolder::class.java, folderId, lessRestrictiveRulesForDirectoryFolderToTraverseDown).execute<DirectoryFolder>()
            //keep a traversed folder only if it ends up with children
            if (moreRulesAllowedToTraverseList.size > 0) {
                for (childFolder in moreRulesAllowedToTraverseList) {
                    // The folder is added first and removed again if the recursive call reports no
                    // children.
                    mergedLists.add(childFolder)
                    if (!createFilteredRootFolder(childFolder, initialFilterRules, lessRestrictiveRulesForDirectoryFolderToTraverseDown)) {
                        mergedLists.remove(childFolder)
                    }
                }
            }
        }

        mergedLists.addAll(pageList)
        mergedLists.addAll(recipeList)
        mergedLists.addAll(getWebsitesList)
        mergedLists.addAll(documentList)
        mergedLists.addAll(pcCaddiePageList)
        mergedLists.addAll(venuesNodeList)

        directoryFolder.children = mergedLists
        // Sorts the list that was just assigned, in place, mixing folders and items by the
        // comparator's order.
        Collections.sort(directoryFolder.children, BaseContentOrderComparator())

        return directoryFolder.children.isNotEmpty()
    }

    /**
     * Builds SELECT DISTINCT over the table aliased by its class simple name, limited to parent_id
     * and ordered by order_index. For Page with parentId 5 the query selects Page.* from the table
     * aliased as Page where Page.parent_id=5, ordered by order_index. DISTINCT returns a row once
     * even if something added to the query would repeat it.
     */
    private fun createFromQueryOfDirectoryContentWithDefaultOrdering(table: Class<out Model>, parentId: Long, filterRules: ArrayList<QueryFilterRule>): From {
        val tableName = table.simpleName
        var from = Select("$tableName.*").distinct().from(table).`as`(tableName)
                .where("$tableName.parent_id=" + parentId)
                .orderBy("order_index")

        for (filterRule in filterRules) {
            // Each rule receives the current From plus the table and alias and returns the From
            // used next, so rules stack in list order.
            from = filterRule.appendFilterRuleOnInitialQuery(from, table, tableName)
        }
        return from
    }
}
