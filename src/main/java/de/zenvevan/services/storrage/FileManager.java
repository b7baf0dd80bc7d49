package de.zenvevan.services.storrage;

/**
 * Files the app downloads and keeps on the device.
 */
public class FileManager {

    /**
     * What a stored media row belongs to. The media tables keep the constant's name, and their
     * queries match it through identifierKey.
     */
    public enum MediaContentType {
        ACTIVITY_ICON,
        ACTIVITY_IMAGES,
        ACTIVITY_VIDEOS,
        BRAND_ICON,
        BRAND_IMAGES,
        BUFFET_IMAGES,
        CONVENTION_ICON,
        CONVENTION_IMAGES,
        DIRECTORY_ICON,
        DIRECTORY_IMAGES,
        DIRECTORY_VIDEOS,
        DIRECTORY_BRANDS_ICON,
        DIRECTORY_BRANDS_IMAGES,
        DIRECTORY_BRANDS_VIDEOS,
        DIRECTORY_BRAND_INFO_ICON,
        DIRECTORY_BRAND_INFO_IMAGES,
        DIRECTORY_BRAND_INFO_VIDEOS,
        HOTEL_ICON,
        HOTEL_IMAGES,
        OFFER_FOLDER_ICON,
        OFFER_ICON,
        OFFER_IMAGES,
        OFFER_VIDEOS;

        public String identifierKey() {
            return name();
        }
    }
}
