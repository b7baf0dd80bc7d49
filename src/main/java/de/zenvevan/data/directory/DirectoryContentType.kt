/*
 * Maps each of three directory kinds to a negative root id, a tag type string and the media
 * content types for its icons, videos and images. Every getter is an exhaustive when over the
 * three constants, so adding a constant stops compilation until each getter gains a branch.
 */
package de.zenvevan.data.directory

import de.zenvevan.services.storrage.FileManager.MediaContentType

enum class DirectoryContentType(val rootId: Long) {

    DIRECTORY(-1),
    DIRECTORY_BRANDS(-2),
    DIRECTORY_BRAND_INFO(-3);

    /**
     * Each tag type string is the lower-case constant name, for example DIRECTORY_BRAND_INFO gives
     * "directory_brand_info".
     */
    val tagsTypeFromDirectory: String
        get() = when (this) {

            DIRECTORY_BRANDS -> "directory_brands"

            DIRECTORY_BRAND_INFO -> "directory_brand_info"

            DIRECTORY -> "directory"
        }

    val iconTypeForDirectory: MediaContentType
        get() = when (this) {

            DIRECTORY_BRANDS -> MediaContentType.DIRECTORY_BRANDS_ICON

            DIRECTORY_BRAND_INFO -> MediaContentType.DIRECTORY_BRAND_INFO_ICON

            DIRECTORY -> MediaContentType.DIRECTORY_ICON
        }

    val videoTypeForDirectory: MediaContentType
        get() = when (this) {

            DIRECTORY_BRANDS -> MediaContentType.DIRECTORY_BRANDS_VIDEOS

            DIRECTORY_BRAND_INFO -> MediaContentType.DIRECTORY_BRAND_INFO_VIDEOS

            DIRECTORY -> MediaContentType.DIRECTORY_VIDEOS
        }

    val imagesTypeForDirectory: MediaContentType
        get() = when (this) {

            DIRECTORY_BRANDS -> MediaContentType.DIRECTORY_BRANDS_IMAGES

            DIRECTORY_BRAND_INFO -> MediaContentType.DIRECTORY_BRAND_INFO_IMAGES

            DIRECTORY -> MediaContentType.DIRECTORY_IMAGES
        }
}
