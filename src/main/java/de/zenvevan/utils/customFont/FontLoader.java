/*
 * Resolves custom typefaces from the assets/fonts folder. configureApplicationFonts must run
 * first: it indexes each asset under fonts by its name without extension. getTypefaceUsingFontKey
 * joins a font key and a style suffix to find a path, falling back to a default key when there is
 * no match. loadFontFromAssets then creates each typeface once per path and caches it in a table
 * guarded by a lock.
 */
package de.zenvevan.utils.customFont;

import android.content.Context;
import android.graphics.Typeface;

import de.zenvevan.utils.ApplicationProvider;
import de.zenvevan.utils.LogPrinter;
import de.zenvevan.utils.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;

import timber.log.Timber;

public final class FontLoader {

    /**
     * Maps Typeface style ints, as strings, to file-name suffixes; for example, BOLD_ITALIC maps
     * to "-bold-italic".
     */
    static HashMap<String, String> sFontStyleVariant = new HashMap<String, String>() {
        {
            put(String.valueOf(Typeface.NORMAL), NORMAL);
            put(String.valueOf(Typeface.BOLD), BOLD);
            put(String.valueOf(Typeface.ITALIC), ITALIC);
            put(String.valueOf(Typeface.BOLD_ITALIC), BOLD + ITALIC);

        }
    };

    private static final Hashtable<String, Typeface> fontsCache = new Hashtable<String, Typeface>();

    private static final String ASSETS_FONTS_BASE_PATH = "fonts";
    private static final String NORMAL = "-normal";
    private static final String BOLD = "-bold";
    private static final String ITALIC = "-italic";

    private static final HashMap<String, String> sAllCustomFontsNames = new HashMap<>();

    public static Typeface loadFontFromAssets(String fontPath) {
        if (Utils.isNullOrEmpty(fontPath)) {
            return null;
        }

        // The lock makes concurrent callers create a given typeface only once; a failed load is
        // not cached, so a bad path is retried on every call.
        synchronized (fontsCache) {
            if (!fontsCache.containsKey(fontPath)) {
                try {
                    Typeface t = Typeface.createFromAsset(ApplicationProvider.context().getAssets(), fontPath);
                    fontsCache.put(fontPath, t);
                } catch (Exception e) {
                    LogPrinter.print("FONT", "Could not get typeface '" + fontPath + "' because " + e.getMessage());
                    return null;
                }
            }
            return fontsCache.get(fontPath);
        }
    }


    private static String[] listAssetFiles(String path, Context context) throws IOException {
        String[] list;
        list = context.getAssets().list(path);

        return list;
    }

    public static void configureApplicationFonts(Context context) {

        // Loading all files from /assets/fonts
        try {
            String[] list = listAssetFiles(ASSETS_FONTS_BASE_PATH, context);
            for (String path : list) {
                String fileName = ASSETS_FONTS_BASE_PATH + "/" + path;
                // Each file is indexed under the name returned by getFileNameWithoutExtension, and
                // getTypefaceUsingFontKey later looks up fontKey plus a style suffix under these
                // names.
                String keyName = Utils.getFileNameWithoutExtension(path);
                sAllCustomFontsNames.put(keyName, fileName);
                Timber.e("Fonts" + path);

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static Typeface getTypefaceUsingFontKey(String fontKey, int font) {

        if (Utils.isNullOrEmpty(fontKey)) {
            return null;
        }
        // Example: fontKey "roboto" with Typeface.BOLD looks up "roboto-bold". A style int that is
        // not in the map yields null and the key "robotonull".
        String styleVariant = sFontStyleVariant.get(String.valueOf(font));
        String fontPath = sAllCustomFontsNames.get(fontKey + styleVariant);

        if (fontPath == null) {
            return configureAndLoadDefaultFont(styleVariant);
        }

        return FontLoader.loadFontFromAssets(fontPath);
    }

    private static Typeface configureAndLoadDefaultFont(String styleVariant) {
        // The fallback key is the style suffix followed by "-normal", for example "-bold-normal";
        // if no asset has that name, fontPath is null and loadFontFromAssets returns null.
        String fontPath = sAllCustomFontsNames.get(styleVariant + NORMAL);

        return FontLoader.loadFontFromAssets(fontPath);
    }


}
