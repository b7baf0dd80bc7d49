package de.zenvevan.data.buffet

import de.zenvevan.data.ImageSet

import java.io.Serializable

/**
 * A dish in a voting statistics section.
 */
class BuffetStatisticsItem(
    var title: String? = null,
    var description: String? = null,
    var images: ArrayList<ImageSet> = ArrayList(),
) : Serializable
