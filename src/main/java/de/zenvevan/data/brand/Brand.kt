/*
 * Describes a brand that Gson fills from JSON, where the JSON "id" becomes objectId, and that
 * ActiveAndroid stores as a row. Its icon and images are exposed through the media reference
 * interface.
 */
package de.zenvevan.data.brand

import com.activeandroid.annotation.Column
import com.google.gson.annotations.SerializedName

import de.zenvevan.data.BaseModel
import de.zenvevan.data.ImageSet
import de.zenvevan.data.MediaContentParentReferenceImage

data class Brand(
    @Column(name = "object_id", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    @SerializedName("id")
    override val objectId: Long = 1,
    @Column(name = "slug")
    var slug: String = "",
    @Column(name = "show_brand_info")
    var showBrandInfo: Boolean = false,
    @Column(name = "icon")
    override var icon: ImageSet? = null,
    override var images: ArrayList<ImageSet>? = null,
) : BaseModel(), MediaContentParentReferenceImage {
    override fun getObjectClass() = Brand::class.java
}
