/*
 * Holds process-wide brand and server settings in static fields that setConfigOptions fills from
 * resources, the build flags, the package name and the device name. Until setConfigOptions has
 * run, the fields read as null or false, and hasVenueId returns false. ClientType picks a brand by
 * searching the package name for each identifier.
 */
package de.zenvevan.utils.brandConfig;

import android.content.res.Resources;
import android.os.Build;

import de.zenvevan.R;
import de.zenvevan.utils.ApplicationProvider;
import de.zenvevan.utils.Utils;

import java.net.MalformedURLException;
import java.net.URL;

public class BrandsConfig {

    public static String API_KEY;
    public static String CLIENT_ID;
    public static String VENUE_ID;
    public static String APP_ID;
    public static URL BASE_URL;
    public static ClientType sClientType;
    public static boolean IS_ANNOUNCE_BRAND;
    public static String APPLICATION_INFO;
    public static boolean isTVSpecialConfiguration;
    /**
     * Build type that selects the experimental server URL.
     */
    private static final String EXPERIMENTAL_BUILD_TYPE = "experimental";


    /**
     * isStaging is unboxed in the if, so it must not be null.
     */
    public static void setConfigOptions(Boolean isStaging, String applicationBuild) {

        Resources resources = ApplicationProvider.context().getResources();

        if (isStaging) {
            // The build type matters only for staging: "experimental" selects the experimental
            // URL, and any other value, including null, selects the staging URL.
            if (EXPERIMENTAL_BUILD_TYPE.equals(applicationBuild)) {
                BASE_URL = createBaseUrl(resources.getString(R.string.experimental_url));
            } else {
                BASE_URL = createBaseUrl(resources.getString(R.string.staging_url));
            }
            API_KEY = resources.getString(R.string.api_key_value_staging);
            // VENUE_ID is empty in both branches, so hasVenueId returns false after configuration.
            VENUE_ID = "";
            CLIENT_ID = "3";
            APP_ID = "42";
        } else {
            BASE_URL = createBaseUrl(resources.getString(R.string.production_url));
            API_KEY = resources.getString(R.string.api_key_value_production);
            VENUE_ID = "";
            CLIENT_ID = "3";
            APP_ID = "42";
        }
        sClientType = ClientType.fromApplicationPackageNameString(ApplicationProvider.appPackage());

        IS_ANNOUNCE_BRAND = resources.getBoolean(R.bool.isAnnounceBrand);

        APPLICATION_INFO = Utils.getApplicationName() + "/" + Utils.getApplicationVersion() + " ";

        isTVSpecialConfiguration = "rk3188".equalsIgnoreCase(Build.DEVICE);
    }


    /**
     * A malformed string yields null, so BASE_URL may be null after configuration.
     */
    private static URL createBaseUrl(String baseUrl) {
        try {
            return new URL(baseUrl);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public static boolean hasVenueId() {
        return !Utils.isNullOrEmpty(BrandsConfig.VENUE_ID);
    }


    public enum ClientType {
        ANNOUNCE("announce"), SPORT("sport"), ROBINSON("robinson"), TUI_BLUE("tui_blue"), MAGIC_LIFE("tui_magic_life"), MAGIC_LIFE_THE_FLAVOUR("the_flavour"), MSSNGR("mssngr");
        private String clientIdentifier;

        ClientType(String clientIdentifier) {
            this.clientIdentifier = clientIdentifier;
        }

        public String getClientIdentifier() {
            return clientIdentifier;

        }

        /**
         * Identifiers are tried in declaration order, and the first one contained in the package
         * name wins; for example, a package containing "announce" gives ANNOUNCE, and a package
         * matching none gives MSSNGR. The argument must not be null, because contains is called on
         * it.
         */
        public static ClientType fromApplicationPackageNameString(String clientIdentifier) {
            for (ClientType clientType : ClientType.values()) {
                if (clientIdentifier.contains(clientType.getClientIdentifier())) {
                    return clientType;
                }
            }
            return MSSNGR;
        }
    }
}
