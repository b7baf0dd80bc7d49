/*
 * Describes a video as a URL plus a provider type, kept as a media content row and read from JSON,
 * where the url arrives under the key "value".
 */
package de.zenvevan.data

import androidx.annotation.StringDef
import com.activeandroid.annotation.Column
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Suppress("PropertyName", "SpellCheckingInspection")
data class VideoStream(
    @Column(name = "url")
    @SerializedName("value")
    var url: String? = null,
    @VideoType
    @Column(name = "type")
    var videoType: String
) : MediaContent(), Serializable {

    /**
     * Gives an instance with no url and the unknown type, since ActiveAndroid builds rows through
     * a no-argument constructor.
     */
    constructor() : this(null, VIDEO_UNKNOWN)

    /**
     * With SOURCE retention, the restriction to the four constants is checked only by lint, not at
     * runtime.
     */
    @Suppress("unused")
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(VIDEO_YOUTUBE, VIDEO_VIMEO, VIDEO_BRIGHTCOVE, VIDEO_UNKNOWN)
    annotation class VideoType

    companion object {
        const val VIDEO_YOUTUBE: String = "youtube"
        const val VIDEO_VIMEO: String = "vimeo"
        const val VIDEO_BRIGHTCOVE: String = "brightcove"
        const val VIDEO_UNKNOWN: String = ""
    }
}
