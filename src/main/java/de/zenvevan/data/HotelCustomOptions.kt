/*
 * Holds per-hotel display switches and settings as one ActiveAndroid row, keyed by the hotel's
 * slug.
 */
package de.zenvevan.data

import com.activeandroid.annotation.Column
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Saving a row with a slug that already exists replaces the old row, because the slug column is
 * unique with REPLACE on conflict. A null flag means the value was never set.
 */
class HotelCustomOptions (
    @Column(name = "slug", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    var hotelSlug: String? = null,

    @Column(name = "radio_stream", onDelete = Column.ForeignKeyAction.CASCADE)
    var radioStream: RadioStream? = null,

    @Column(name = "show_old_contact_page")
    var showOldContactPage: Boolean? = null,

    @Column(name = "show_door_key")
    var showDoorKey: Boolean? = null,

    @Column(name = "show_bubble_filter")
    var showBubbleFilter: Boolean? = null,

    @Column(name = "show_buffet_app")
    var showBuffetApp: Boolean? = null,

    @Column(name = "votings_rolling_knockout_config_id")
    @SerializedName("votings_rolling_knockout_config_id")
    var votingConfigId: String? = null

  ) : BaseModel(), Serializable
