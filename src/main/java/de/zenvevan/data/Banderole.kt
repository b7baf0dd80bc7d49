package de.zenvevan.data

import com.activeandroid.annotation.Column

import java.io.Serializable

/**
 * The ribbon shown across an offer: a text on a colour gradient.
 */
class Banderole : BaseModel(), Serializable {
    @Column(name = "text")
    var text: String? = null

    @Column(name = "start_color")
    var startColor: String? = null

    @Column(name = "end_color")
    var endColor: String? = null
}
