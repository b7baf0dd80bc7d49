/*
 * Describes a buffet entry with title, description, traits and media, read from JSON and stored by
 * ActiveAndroid.
 */
package de.zenvevan.data.buffet

import com.activeandroid.annotation.Column
import com.google.gson.annotations.SerializedName

import de.zenvevan.data.BaseModel
import de.zenvevan.data.ImageSet
import de.zenvevan.data.MediaContentParentReferenceImage

class BuffetItem(
    @Column(name = "object_id")
    @SerializedName("id")
    var object_id: Long = 0,
    @Column(name = "title")
    var title: String? = null,
    @Column(name = "description")
    var description: String? = null,
    var traits: ArrayList<BuffetTrait> = ArrayList(),
    override var icon: ImageSet? = null,
    override var images: ArrayList<ImageSet>? = null,
) : BaseModel(), MediaContentParentReferenceImage {
    /**
     * This getter exposes the JSON id held in object_id under the interface's objectId name.
     */
    override val objectId: Long get() = object_id
    override fun getObjectClass() = BuffetItem::class.java
    /**
     * Only the id, title and description are printed, and the output keeps the trailing comma.
     */
    override fun toString() = "{id=$object_id,title=$title,description=$description,}"
}
