package de.zenvevan.data.buffet

import com.activeandroid.annotation.Column

import de.zenvevan.data.BaseModel

/**
 * The user's vote in one match: the winning dish and whether it was a superlike.
 */
class BuffetWinner(
    @Column(name = "id_2")
    var id_2: String? = null,
    @Column(name = "winner_id")
    var winnerId: String? = null,
    @Column(name = "superlike")
    var superlike: Boolean = false,
) : BaseModel()
