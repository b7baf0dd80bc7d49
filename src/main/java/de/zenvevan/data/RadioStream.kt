package de.zenvevan.data

import com.activeandroid.annotation.Column

import java.io.Serializable

/**
 * The hotel's radio station. Stored once per hotel slug: a new stream for the same slug replaces
 * the old row.
 */
class RadioStream : BaseModel(), Serializable {
    @Column(name = "url")
    var url: String? = null

    @Column(name = "title")
    var title: String? = null

    @Column(name = "subtitle")
    var subtitle: String? = null

    @Column(name = "hotel_slug", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    var hotelSlug: String? = null
}
