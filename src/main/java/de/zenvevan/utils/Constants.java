/*
 * Holds app-wide constants: time lengths in milliseconds, a MIME type and link prefixes, CSS file
 * names, numeric error codes, external links, separators and a number format pattern. The class
 * cannot be instantiated.
 */
package de.zenvevan.utils;

public final class Constants {

    /**
     * A long, so multiplying by it is done in long arithmetic. Thirty days is 2,592,000,000 ms,
     * which is more than Integer.MAX_VALUE (2,147,483,647). The two int constants below overflow
     * when multiplied by another int past about 596 hours or 35,791 minutes.
     */
    public static final long MILLISECONDS_IN_DAY = 86400000;
    public static final int MILLISECONDS_IN_HOUR = 3600000;
    public static final int MILLISECONDS_IN_MINUTE = 60000;

    public static final String UTF_8 = "UTF-8";
    public static final String CSS_STYLE_DEFAULT = "default.css";
    public static final String CSS_STYLE_BRAND = "brand.css";
    public static final String TEXT_PLAIN = "text/plain";
    public static final String TEL_LINK = "tel:";

    public static final int MAX_DISTANCE = 50000;

    public static final int DEFAULT_ERROR = 0;
    public static final int AUTHENTICATION_FAILED_ERROR = 1;
    public static final int NO_CONNECTIVITY_ERROR = 2;
    public static final int TIME_OUT_ERROR = 3;
    public static final int SERVER_UNAVAILABLE = 4;

    /**
     * Read once when the class is initialised. If Constants loads before attachBaseContext has
     * stored the package, the link ends with the text "null".
     */
    public final static String APP_GOOGLE_PLAY_LINK = "https://play.google.com/store/apps/details?id=" + ApplicationProvider.appPackage();

    public final static String SEMANTIC_TYPE_ROOM_NUMBER = "room_number";

    /**
     * A document URL is appended to this prefix to get an embeddable preview.
     */
    public final static String GOOGLE_PDF_PREVIEW = "http://docs.google.com/gview?embedded=true&url=";

    /**
     * DecimalFormat pattern with at most seven fraction digits and no required integer digit:
     * 12.345678912 becomes "12.3456789" and 0.5 becomes ".5".
     */
    public static final String NUMBER_FORMAT_SEVEN_DECIMALS = ".#######";

    public static final String TV_SPECIAL_DEVICE_MODEL = "rk3188";

    public final static String DOOR_LOCKS_KEYS_LABEL_SEPARATOR = ",";
    public final static String DOOR_LOCKS_KEYS_UUID_SEPARATOR = ":";

    public final static String PC_CADDIE_LOGOUT_URL = "https://www.pccaddie.net/clubs/0498820/app.php?service=logout";
    public final static String PC_CADDIE_LOGIN_URL = "https://www.pccaddie.net/clubs/0498820/app.php?cat=login";

    public final static String PC_CADDIE_PAGE_EXTERNAL_ID = "pc_caddie:teetimes";

    public final static String SPA_TUI_BLUE_LINK = "https://spa.hotel-brand.example";
    public final static String TUI_BLUE_LINK = "hotel-brand.example";
    public final static String TUI_BLUE_LOGIN_PROVIDER_SLUG = "tui_blue";

    public enum RESOURCE_TYPE {DRAWABLE, RAW}

    private Constants() {
        // prevent instantiation of this class
    }
}
