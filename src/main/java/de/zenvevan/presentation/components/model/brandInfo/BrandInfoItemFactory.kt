/*
 * Turns a directory folder into the item list for the brand info screen, with one node item per
 * child in child order. createRootBrandFolder puts a header image first and then a stay countdown
 * item when one can be built for the user. create returns the node items alone. Both methods build
 * their node items through createNodesItems.
 */
package de.zenvevan.presentation.components.model.brandInfo

import de.zenvevan.data.brand.Brand
import de.zenvevan.data.directory.DirectoryFolder
import de.zenvevan.data.user.User
import de.zenvevan.extensions.models.append
import de.zenvevan.presentation.components.adapters.BrandInfoItem
import de.zenvevan.utils.UserStayCountDownFormatter

class BrandInfoItemFactory {
    fun create(directoryFolder: DirectoryFolder): ArrayList<BrandInfoItem> {
        val list = arrayListOf<BrandInfoItem>()
        list += createNodesItems(directoryFolder)
        return list
    }

    fun createRootBrandFolder(
        directoryFolder: DirectoryFolder,
        brand: Brand?,
        user: User?
    ): ArrayList<BrandInfoItem> {
        val list = arrayListOf<BrandInfoItem>()
        // A null brand or a missing icon gives an empty URL, and append then receives false as its
        // condition.
        val image2To1L = brand?.icon?.twoToOne_L ?: ""
        list.append(BrandInfoItemHeader(image2To1L), image2To1L.isNotEmpty())

        val model = UserStayCountDownFormatter().createForBrand(user)
        // The formatter returns null when it has no countdown for this user, and in that case no
        // countdown row is added.
        if (model != null) list += BrandInfoItemStayCountDown(model)

        list += createNodesItems(directoryFolder)
        return list
    }

    private fun createNodesItems(directoryFolder: DirectoryFolder): ArrayList<BrandInfoItem> {
        val list = arrayListOf<BrandInfoItem>()
        directoryFolder.children.forEach {
            list += BrandInfoItemNode(it.icon?.oneToOne_M, it.title, it)
        }
        return list
    }
}
