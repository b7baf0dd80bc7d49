/*
 * Serializable description of the object a notification points to, with JSON field names set by
 * Gson annotations. Instances are filled either from a BaseObjects item or from a raw object id,
 * each paired with a tab and a details type whose typeName values become section and objectType.
 */
package de.zenvevan.data.notifications

import com.activeandroid.annotation.Column
import com.google.gson.annotations.SerializedName
import de.zenvevan.data.BaseObjects
import de.zenvevan.utils.MainMenuUtility
import java.io.Serializable

class NotificationPayload : Serializable {

    @SerializedName("id")
    var objectId: String? = null

    @SerializedName("type")
    var objectType: String? = null

    var section: String? = null

    @SerializedName("base_id")
    var baseId: String? = null

    var alertTitle: String? = null

    @SerializedName("filter")
    var filter: String? = null

    @SerializedName("parent_id")
    var parentId: String? = null

    /**
     * Stays 0 until LocalScheduledNotification assigns its derived id in init.
     */
    @Column(name = "first_name")
    var notificationId: Int = 0

    constructor(baseObjects: BaseObjects?, currentTab: MainMenuUtility.TAB_TYPE?, selectedCategory: MainMenuUtility.DETAILS_TYPE?) {
        objectType = selectedCategory?.typeName
        section = currentTab?.typeName
        // The object id is stored as its string form; a null anywhere in the chain leaves the
        // field null.
        objectId = baseObjects?.objectId?.toString()
        baseId = baseObjects?.baseId
        alertTitle = baseObjects?.title
    }

    /**
     * Unlike the BaseObjects constructor, this one leaves baseId and alertTitle null.
     */
    constructor(objectId: String?, currentTab: MainMenuUtility.TAB_TYPE?, selectedCategory: MainMenuUtility.DETAILS_TYPE?) {
        this.objectId = objectId
        this.section = currentTab?.typeName
        this.objectType = selectedCategory?.typeName
    }


    constructor()

    override fun toString(): String {
        return "[notifId=$notificationId, alertTitle=$alertTitle, objectId=$objectId, objectType=$objectType" +
                " section=$section, baseId=$baseId" +
                " parentId=$parentId" +
                "filter=$filter]"
    }

}
