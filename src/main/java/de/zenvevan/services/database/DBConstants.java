/*
 * Gathers, as public static final strings, the table names and column names of the local database,
 * so that code building or reading the schema can share one spelling of each identifier. Table
 * names are PascalCase words, while almost all column names are lower-case snake_case. The private
 * constructor below keeps the class a holder with no instances. Because every field is a
 * compile-time constant, javac copies each string into every class that reads it, so a changed
 * value reaches those classes only after they are recompiled.
 */
package de.zenvevan.services.database;

public class DBConstants {

    // DB tables
    public static final String TABLE_ACTIVITY_IMAGES = "ActivityImages";
    public static final String TABLE_ACTIVITIES = "Activities";
    public static final String TABLE_PC_CADDIE_PAGE = "PcCaddiePage";
    public static final String TABLE_HOTELS = "Hotels";
    public static final String TABLE_HOTELS_GROUP = "HotelsGroup";
    public static final String TABLE_HOTEL_IMAGES = "HotelImages";
    public static final String TABLE_INTERESTS = "Interests";
    public static final String TABLE_INTERESTS_GROUP = "InterestsGroup";
    public static final String TABLE_PAGE_IMAGES = "PageImages";
    public static final String TABLE_PAGE = "Page";
    public static final String TABLE_FILTER = "Filter";
    public static final String TABLE_TIME_ANCHOR = "TimeAnchor";
    public static final String TABLE_USER = "User";
    public static final String TABLE_WEBSITE = "Website";
    public static final String TABLE_CONVENTION = "Convention";
    public static final String TABLE_DIRECTORY = "Directory";
    public static final String TABLE_FOLDER = "Folder";
    public static final String TABLE_PLACES = "Places";
    public static final String TABLE_RECIPE= "Recipe";

    // ImagesArrays table Columns names
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_HOTEL_ID = "hotel_id";
    public static final String COLUMN_ORDER_INDEX = "order_index";
    public static final String COLUMN_FIELD_ID = "field_id";

    // Imageable images table columns
    public static final String COLUMN_IMAGE_URL = "image_url";

    // Hotels table columns names
    public static final String COLUMN_HOTEL_CUSTOM_OPTIONS = "hotel_custom_options";
    public static final String COLUMN_SHOW_APPROACH = "show_approach";
    public static final String COLUMN_BOOKING_REQUIRES_LOGIN_WITH = "booking_requires_login_with";
    public static final String COLUMN_LOGIN_CONFIGURATION = "login_configuration";
    public static final String COLUMN_PINBOARD_REQUIRES_LOGIN_WITH = "pinboard_requires_login_with";
    public static final String COLUMN_PINBOARD_PROFILE = "pinboard_profile";
    public static final String COLUMN_PINBOARD_ENABLED = "pinboard_enabled";
    public static final String COLUMN_LOGIN_URL = "login_url";
    public static final String COLUMN_PLACES_ENABLED = "places_enabled";
    public static final String COLUMN_STARTUP_SHOWS_LOGIN_WITH = "startup_shows_login_with";
    public static final String COLUMN_CHECK_IN_IS_INTERNAL = "checkin_is_internal";
    public static final String COLUMN_SHOW_BRANDS = "show_brands";
    public static final String COLUMN_PC_CADDIE_ENABLED = "pc_caddie_enabled";
    public static final String COLUMN_PRIVACY_STATEMENT_URL = "privacy_statement_url";
    public static final String COLUMN_RADIO_STREAM = "radio_stream";

    /**
     * The address and contact columns from here to COLUMN_TYPE follow the hotel options without a
     * heading of their own. A value such as name, url or type carries no table in its text, so one
     * constant can name a column in several tables.
     */
    public static final String COLUMN_ADDRESS1 = "address1";
    public static final String COLUMN_ADDRESS2 = "address2";
    public static final String COLUMN_CITY = "city";
    public static final String COLUMN_COUNTRY = "country";
    public static final String COLUMN_LOCALITY = "locality";
    public static final String COLUMN_EMAIL = "email";
    public static final String COLUMN_LATITUDE = "latitude";
    public static final String COLUMN_BEACON_ZONE = "beacon_zone";
    public static final String COLUMN_BEACON_TAG = "beacon_tag";
    public static final String COLUMN_LONGITUDE = "longitude";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_LOGO = "logo";
    public static final String COLUMN_BANDEROLE = "banderole";
    public static final String COLUMN_PHONE = "phone";
    public static final String COLUMN_PHONE_NUMBERS = "phone_numbers";
    public static final String COLUMN_DATA_URL = "data_url";
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_STATE = "state";
    public static final String COLUMN_ZIP_CODE = "zip_code";
    public static final String COLUMN_TYPE = "type";

    // Activities table Columns names
    public static final String COLUMN_DESCRIPTION = "description";
    /**
     * The value joins startpage into one word, show_on_startpage, while the constant splits
     * START_PAGE. Likewise COLUMN_CHECK_IN_IS_INTERNAL holds checkin_is_internal, so a text search
     * for a column name must use the value, not the constant name.
     */
    public static final String COLUMN_SHOW_ON_START_PAGE = "show_on_startpage";
    public static final String COLUMN_START = "start";
    public static final String COLUMN_LAST_NAME = "last_name";
    public static final String COLUMN_FIRST_NAME = "first_name";
    public static final String COLUMN_END = "end";
    /**
     * COLUMN_IMAGES, "images", and COLUMN_IMAGE, "image", further down are distinct names. The
     * same holds for thumb and thumb_url, and for tag and tags, where only a trailing s or a
     * suffix tells them apart.
     */
    public static final String COLUMN_IMAGES = "images";
    public static final String COLUMN_TEXT = "text";
    public static final String COLUMN_MANDATORY = "mandatory";
    public static final String COLUMN_GROUP_ID = "group_id";
    public static final String COLUMN_SELECTED = "selected";
    public static final String COLUMN_RELEVANT = "relevant";
    public static final String COLUMN_CHECKED = "checked";
    public static final String COLUMN_TRAITS = "traits";
    public static final String COLUMN_CATEGORY = "category";
    public static final String COLUMN_RESERVATION_NUMBER = "reservation_number";
    public static final String COLUMN_BOOK_BUTTON = "book_button";
    public static final String COLUMN_AVAILABILITY_STATE = "availability_state";

    // Interest/Offers table columns names
    public static final String COLUMN_SHOW_START_TIME = "show_start_time";
    public static final String COLUMN_SHOW_END_TIME = "show_end_time";
    public static final String COLUMN_SHOW_BETWEEN = "show_between";
    public static final String COLUMN_THUMB_URL = "thumb_url";
    public static final String COLUMN_IMAGE = "image";
    public static final String COLUMN_THUMB = "thumb";
    public static final String COLUMN_FAVORITE = "favorite";
    public static final String COLUMN_PLACE = "place";
    public static final String COLUMN_PARENT_ID ="parent_id";
    public static final String COLUMN_DISTANCE ="distance";
    public static final String COLUMN_DEEP_LINK = "deeplink";

    // Page table columns names
    public static final String COLUMN_INFO_SECTION = "info_section";
    public static final String COLUMN_PAGE_ID = "page_id";
    public static final String COLUMN_SLUG = "slug";

    // Beacon
    public static final String COLUMN_ESTIMOTE = "estimote";
    public static final String COLUMN_ESTIMOTE_API_APP_ID = "estimote_api_app_id";
    public static final String COLUMN_ESTIMOTE_API_TOKEN = "estimote_api_token";

    //Beacon table Hotels
    public static final String COLUMN_VENUE_SLUG = "venue_slug";
    public static final String COLUMN_BRAND_SLUG = "brand_slug";

    //Beacon table hotels
    public static final String COLUMN_TOKEN = "token";
    public static final String COLUMN_TYPE_IDENTIFIER="type_identifier";
    public static final String COLUMN_CLIENT_ID="client_id";
    public static final String COLUMN_HAS_INTERNAL_INTERESTS="has_internal_interests";


    // Beacon global table
    public static final String COLUMN_UUID = "uuid";
    public static final String COLUMN_MAJOR = "major";
    public static final String COLUMN_MINOR = "minor";


    /**
     * COLUMN_CODE holds the bare word code, which is a different column name from
     * COLUMN_CONVENTION_CODE, convention_code, in the convention block below.
     */
    public static final String COLUMN_CODE = "code";

    // Convention database columns
    public static final String COLUMN_START_PAGE_HTML = "start_pagdapae_html";
    public static final String COLUMN_CUSTOM_SETTING = "custom_setting";
    public static final String COLUMN_HAS_INTERESTS = "has_interests";
    public static final String COLUMN_LOGGED_IN = "logged_in";
    public static final String COLUMN_NEXT_OCCURENCE = "next_occurrence";
    public static final String COLUMN_SHOW_BUFFET_APP = "show_buffet_app";
    public static final String COLUMN_SHOW_DIRECTORY = "show_directory";
    public static final String COLUMN_SHOW_NAVVIS = "show_navvis";
    public static final String COLUMN_SHOW_ACTIVITIES = "show_activities";
    public static final String COLUMN_SHOW_HOME_SCREEN = "show_home_screen";
    public static final String COLUMN_SHOW_OLD_CONTACT_PAGE = "show_old_contact_page";
    public static final String COLUMN_SHOW_DOOR_KEY = "show_door_key";
    public static final String COLUMN_SHOW_BOOKINGS = "show_bookings";
    public static final String COLUMN_SHOW_WEATHER = "show_weather";
    public static final String COLUMN_SHOW_OFFERS = "show_offers";
    public static final String COLUMN_SHOW_BRAND_INFO = "show_brand_info";
    public static final String COLUMN_SHOW_MAP = "show_map";
    public static final String COLUMN_SHOW_BUBBLE_FILTER = "show_bubble_filter";
    public static final String COLUMN_TIMEZONE = "timezone";
    public static final String COLUMN_TIMEZONE_UTC_OFFSET = "timezone_utc_offset";
    public static final String COLUMN_CONVENTION_CODE = "convention_code";
    public static final String COLUMN_WEBSITE = "website";
    public static final String COLUMN_ABOUT_PAGE = "about_page";
    public static final String COLUMN_DEFAULT_LOCALE = "default_locale";
    public static final String COLUMN_ENABLED_LOCALES = "enabled_locales";
    public static final String COLUMN_PDF_URL = "pdf_url";
    public static final String COLUMN_API_SECRET = "api_secret";
    public static final String COLUMN_SUBTITLE = "subtitle";
    public static final String COLUMN_USER_HOTEL_STAY = "user_hotel_stay";
    public static final String COLUMN_CACHED_IMAGE = "cached_image";
    public static final String COLUMN_TEXTS_FOR_DISPLAY = "texts_for_display";
    public static final String COLUMN_ERRORS = "errors";
    public static final String COLUMN_CSS_URL = "css_url";
    public static final String COLUMN_CSS_CACHED = "css_cached";
    public static final String COLUMN_START_COLOR = "start_color";
    public static final String COLUMN_END_COLOR = "end_color";

    // Convention LoginProvider
    public static final String COLUMN_LOGIN_PROVIDERS = "login_providers";
    public static final String COLUMN_LOGIN_PROVIDER_EXTRAS = "login_provider_extras";

    // Filter
    public static final String COLUMN_ITEM_1 = "item_1";
    public static final String COLUMN_ITEM_2 = "item_2";
    public static final String COLUMN_SHOULD_FILTER_BY_DAYS = "should_filter_by_days";
    public static final String COLUMN_DAYS = "days";
    public static final String COLUMN_SHOULD_FILTER_BY_DISTANCE = "should_filter_by_distance";
    public static final String COLUMN_SHOULD_FILTER_BY_HOURS = "should_filter_by_hours";
    public static final String COLUMN_MINUTES = "minutes";
    public static final String COLUMN_HOURS = "hours";
    // CallCenter table columns names
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_NUMBER = "number";

    // TimeAnchor table columns names
    public static final String COLUMN_VALUE = "value";

    // Icons table columns names
    public static final String COLUMN_CONTENT = "content";

    //User table columns names
    public static final String COLUMN_ACCOUNT= "account";
    public static final String COLUMN_IS_REGISTERED = "is_registered";
    public static final String COLUMN_FACEBOOK_ID = "facebook_id";


    //Foreign keys
    public static final String COLUMN_FOREIGN_KEY_ACTIVITY = "fk_activity";
    public static final String COLUMN_FOREIGN_KEY_HOTEL = "fk_hotel";
    public static final String COLUMN_FOREIGN_KEY_PAGE = "fk_page";
    public static final String COLUMN_FOREIGN_KEY_PLACE = "fk_place";
    public static final String COLUMN_FOREIGN_KEY_USER = "fk_user";
    public static final String COLUMN_FOREIGN_KEY_AVAILABILITY = "fk_availability";
    public static final String COLUMN_FOREIGN_KEY_IMAGE = "fk_image";
    public static final String COLUMN_FOREIGN_KEY_LOGIN_PROVIDER = "fk_login_provider";
    public static final String COLUMN_FOREIGN_KEY_CUSTOM_SETTING = "fk_custom_setting";
    public static final String COLUMN_FOREIGN_KEY_TAGS = "fk_tags";
    public static final String COLUMN_FOREIGN_KEY_SETTING_ITEM = "fk_setting_item";
    public static final String COLUMN_FOREIGN_KEY_INTEREST = "fk_interest";

    // Availability table
    public static final String COLUMN_AVAILABILITY_ID = "availability_id";
    public static final String COLUMN_AVAILABILITY = "availability";
    public static final String COLUMN_BUFFET_ITEM = "buffet_item";
    /**
     * The value is limitation rather than limit. LIMIT is a reserved word in SQL, so limit as a
     * bare column name would need quoting in every statement that mentions it.
     */
    public static final String COLUMN_LIMIT = "limitation";

    // ImageSet
    public static final String COLUMN_IMAGE_ONE_TO_ONE_S = "one_to_one_S";
    public static final String COLUMN_IMAGE_ONE_TO_ONE_M = "one_to_one_M";
    public static final String COLUMN_IMAGE_TWO_TO_ONE_L = "two_to_one_L";
    public static final String COLUMN_IMAGE_THREE_TO_ONE_L = "three_to_one_L";
    public static final String COLUMN_IMAGE_TWO_TO_ONE_XXL = "two_to_one_XXL";

    // LoginSettingItem
    public static final String COLUMN_RESOURCE = "resource";
    public static final String COLUMN_RESHOW_AFTER = "reshow_after";
    public static final String COLUMN_RESHOW_ON_CONTENT_UPDATE = "reshow_on_content_update";
    public static final String COLUMN_LABEL = "label";
    public static final String COLUMN_ICON = "icon";
    public static final String COLUMN_ICON_URL = "icon_url";
    public static final String COLUMN_ACTIVITY_ID = "activity_id";
    public static final String COLUMN_SETTING_CONTENT = "setting_content";
    public static final String COLUMN_SETTING_ITEM_TYPE = "setting_item_type";
    public static final String COLUMN_PLACEHOLDER = "placeholder";
    public static final String COLUMN_FINISHED_TEXT = "finished_text";
    public static final String COLUMN_ALREADY_FINISHED_TEXT = "already_finished_text";

    // Button Url
    public static final String COLUMN_TITLES = "title";

    // Tags
    public static final String COLUMN_SUGGESTIONS = "suggestions";
    public static final String COLUMN_TAG = "tag";
    public static final String COLUMN_TAGS = "tags";

    // DirectoryEntry
    public static final  String COLUMN_DIRECTORY_TYPE = "directory_type";

    // Folder
    public static final String COLUMN_DIRECTORY_ID = "directoryId";
    public static final String COLUMN_FOLDER_ID = "folderId";
    /**
     * COLUMN_INDEX holds weekday_index, not index. Nothing in the constant name shows the weekday
     * part, so check the value before using this constant for some other index column.
     */
    public static final String COLUMN_INDEX = "weekday_index";

    // Website
    public static final String COLUMN_IMAGE_SUBTYPE = "image_subtype";
    public static final String COLUMN_MEDIA_CONTENT_SUBTYPE = "media_content_subtype";

    // Recipe
    public static final String COLUMN_STARTS_ON = "starts_on";
    public static final String COLUMN_ENDS_ON = "ends_on";

    /**
     * The cached file, size, vote, ranking and buffet constants from here to COLUMN_BUFFET_CONFIG
     * sit under the Recipe heading only by position. Nothing in their values ties them to that
     * table.
     */
    public static final String COLUMN_CACHED_FILE = "cached_file";
    public static final String COLUMN_CACHED_THUMB = "cached_thumb";
    public static final String COLUMN_SIZE = "size";
    public static final String COLUMN_TUI_BLUE_COOKIE = "tui_blue_cookie";
    public static final String COLUMN_BASE_ID= "base_id";
    public static final String COLUMN_OBJECT_ID = "object_id";
    public static final String COLUMN_VOTED ="voted";
    public static final String COLUMN_HTML = "html";
    public static final String COLUMN_LANGUAGE_TYPE = "language_type";
    public static final String COLUMN_WINNER_ID = "winner_id";
    public static final String COLUMN_RANKING_ID = "ranking_id";
    public static final String COLUMN_BUFFET_CONFIG = "buffet_config";

    // Votings
    public static final String COLUMN_VOTING_CONFIG_ID = "votings_rolling_knockout_config_id";
    public static final String COLUMN_SUPERLIKE = "superlike";
    public static final String COLUMN_VOTABLE_BY_USER = "votable_by_user";

    // Image ImageSubtypes
    public static final String COLUMN_IMAGE_TYPE = "image_type";

    // Proximity
    public static final String COLUMN_EXTERNAL_ID = "ext_id";
    public static final String COLUMN_PLACE_NAME = "place_name";
    public static final String COLUMN_PROXIMITY_TAG = "proximity_tag";

    // TextMessage
    public static final String COLUMN_FIRED_DATE = "fired_date";

    //notifications
    public static final String COLUMN_NOTIFICATION_ID = "notification_id";
    public static final String COLUMN_NOTIFICATION_PAYLOAD_DESCRIPTION = "notification_payload_description";

    // InAppNotification
    public static final String COLUMN_MEDIA_CONTENT_TYPE = "media_content_type";
    public static final String COLUMN_SHOW_CALL_AREA = "show_call_area";

    // Time anchor
    public static final String COLUMN_CONTENT_TYPE = "column_type";
    public static final String COLUMN_CONTENT_LAST_SEEN_AT = "content_last_seen_at";
    public static final String COLUMN_UPDATED_AT = "updated_at";

    /**
     * Because this private constructor is the only constructor, it blocks instances from outside
     * the class, and it blocks subclasses declared elsewhere, whose constructors could not call
     * it. Every member is static, so no instance is ever needed.
     */
    private DBConstants() {

    }

}
