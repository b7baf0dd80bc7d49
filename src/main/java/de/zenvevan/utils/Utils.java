package de.zenvevan.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Patterns;
import android.util.TypedValue;
import android.webkit.CookieManager;

import androidx.core.content.FileProvider;
import androidx.core.text.HtmlCompat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import de.zenvevan.BuildConfig;
import de.zenvevan.R;
import de.zenvevan.data.BaseContent;
import de.zenvevan.data.BaseObjects;
import de.zenvevan.data.PhoneNumber;
import de.zenvevan.data.directory.DirectoryContent;
import de.zenvevan.data.notifications.NotificationPayload;
import de.zenvevan.managers.DirectoryManager;
import de.zenvevan.managers.ObjectsManager;
import de.zenvevan.managers.UserManager;
import de.zenvevan.presentation.BaseNavigationActivity;
import de.zenvevan.presentation.ConventionEmpty;
import de.zenvevan.presentation.ParticipatingHotels;
import de.zenvevan.presentation.SlidingPaneActivity;
import de.zenvevan.presentation.WebBrowserActivity;
import de.zenvevan.presentation.fragments.BaseFragment;
import de.zenvevan.presentation.fragments.DirectoryDocumentDetailsFragment;
import de.zenvevan.presentation.fragments.DirectoryPageDetailsFragment;
import de.zenvevan.presentation.fragments.DirectoryPcCaddiePageFragment;
import de.zenvevan.presentation.fragments.DirectoryRecipeDetailsFragment;
import de.zenvevan.presentation.fragments.DirectoryWebsiteDetailsFragment;
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType;
import de.zenvevan.services.database.managers.DBDirectoryFolder;
import de.zenvevan.utils.brandConfig.BrandsConfig;
import de.zenvevan.extensions.StringExtKt;

import ro.dralato.weather.managers.WeatherManager;

import timber.log.Timber;

/**
 * Static helpers shared by the whole app: threads, network state, conversions, encryption, intents
 * and the app-wide dialogs.
 */
public final class Utils {

    private static final String EXTRA_SCREEN_TYPE = "screen.type.key";
    private static final String EXTRA_SCREEN_TITLE = "screen.title.key";
    private static final String EXTRA_TAB = "tab.key";
    private static final String EXTRA_CHILD_ID = "child.id";
    private static final String EXTRA_CHILD_NAME = "child.key";
    private static final String EXTRA_CHILD_FILTER = "child.filter";
    private static final String EXTRA_CHILD_PARENT_ID = "child.parent.id";
    private static final String EXTRA_CHILD_BASE_ID = "child.base.id";

    private static final int KEY_DERIVATION_ITERATIONS = 1000;
    private static final int KEY_LENGTH_BITS = 128;

    private static ProgressDialog sLoadingDialog;
    private static final ArrayList<WeakReference<Dialog>> sShownDialogs = new ArrayList<>();
    private static WeakReference<Activity> sActivityToClearLater;

    private Utils() {
    }

    //region Threads, network, conversions

    /**
     * Runs at once when called on the main thread, otherwise posts to it.
     */
    public static void runOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) ApplicationProvider.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isConnectedWifi(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * -1 (none, as the deep links use it) for null or text that is no whole number.
     */
    public static long convertStringToLong(String value) {
        if (value == null) {
            return -1;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static Double convertStringToDouble(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static float convertDpToPixels(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Case-insensitive and blind to diacritics; an empty filter matches everything, a null text
     * nothing.
     */
    public static boolean searchForText(String filter, String text) {
        if (isNullOrEmpty(filter)) {
            return true;
        }
        if (text == null) {
            return false;
        }
        return StringExtKt.containsTextExcludingDiacritics(text, filter);
    }

    /**
     * Null when the value names no constant of the enum.
     */
    public static <E extends Enum<E>> E getEnumFromString(Class<E> enumClass, String value) {
        if (enumClass == null || value == null) {
            return null;
        }
        try {
            return Enum.valueOf(enumClass, value.trim().toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The type argument of the callback's generic superclass, e.g. HotelRestResponse for a
     * handler declared as BaseResponseHandler&lt;HotelRestResponse&gt;. A callback created from an
     * erased generic class gives the bound of its type variable.
     */
    public static Type getGenericType(Object callback) {
        Class<?> clazz = callback.getClass();
        while (clazz != null && clazz != Object.class) {
            Type superType = clazz.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (argument instanceof TypeVariable) {
                    return ((TypeVariable<?>) argument).getBounds()[0];
                }
                return argument;
            }
            clazz = clazz.getSuperclass();
        }
        return Object.class;
    }

    /**
     * A new instance of the named class through its no-argument constructor, or null.
     */
    public static Object createObject(String className) {
        if (className == null) {
            return null;
        }
        try {
            return Class.forName(className).newInstance();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | ClassCastException e) {
            Timber.e(e, "createObject %s", className);
            return null;
        }
    }

    public static byte[] serialize(Serializable object) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(byteStream)) {
            out.writeObject(object);
        } catch (IOException e) {
            Timber.e(e, "serialize");
            return null;
        }
        return byteStream.toByteArray();
    }

    /**
     * Null for null bytes, unreadable bytes or an object of another class.
     */
    public static <T> T deserialize(byte[] bytes, Class<T> clazz) {
        if (bytes == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            Object object = in.readObject();
            return clazz.isInstance(object) ? clazz.cast(object) : null;
        } catch (IOException | ClassNotFoundException e) {
            Timber.e(e, "deserialize");
            return null;
        }
    }

    //endregion

    //region Encryption

    /**
     * Encrypts with the given transformation (e.g. "AES/ECB/PKCS5padding") under a key derived from
     * key and salt (PBKDF2). Returns Base64 text, or null for null text or a failure.
     */
    public static String encryptString(String cipherTransformation, String key, String plainText, String salt) {
        if (plainText == null) {
            return null;
        }
        try {
            Cipher cipher = createCipher(Cipher.ENCRYPT_MODE, cipherTransformation, key, salt);
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Timber.e(e, "encryptString");
            return null;
        }
    }

    /**
     * Reverses encryptString. Null for null or empty text, or text that does not decrypt.
     */
    public static String decryptString(String cipherTransformation, String key, String cipherTextBase64, String salt) {
        if (isNullOrEmpty(cipherTextBase64)) {
            return null;
        }
        try {
            Cipher cipher = createCipher(Cipher.DECRYPT_MODE, cipherTransformation, key, salt);
            byte[] decrypted = cipher.doFinal(Base64.decode(cipherTextBase64, Base64.NO_WRAP));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Timber.e(e, "decryptString");
            return null;
        }
    }

    private static Cipher createCipher(int mode, String transformation, String key, String salt) throws GeneralSecurityException {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        PBEKeySpec keySpec = new PBEKeySpec(key.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), KEY_DERIVATION_ITERATIONS, KEY_LENGTH_BITS);
        byte[] keyBytes = factory.generateSecret(keySpec).getEncoded();
        String algorithm = transformation.split("/")[0];
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(mode, new SecretKeySpec(keyBytes, algorithm));
        return cipher;
    }

    //endregion

    //region URLs and strings

    /**
     * Appends the parameters, URL-encoded, to the query of the url (which may be relative).
     */
    public static String createUrlWithParams(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    /**
     * Percent-encodes what a URL may not hold (e.g. spaces) and keeps its delimiters and existing
     * escapes.
     */
    public static String encodeUrl(String url) {
        return Uri.encode(url, "@#&=*+-_.,:;!?()/~'%$[]");
    }

    /**
     * A link to a PDF file is opened through Google's viewer, since a WebView cannot show PDFs.
     */
    public static String formatUrlForGooglePdfReaderIfNecessary(String url) {
        if (url == null) {
            return null;
        }
        String path = Uri.parse(url).getPath();
        if (path != null && path.toLowerCase(Locale.US).endsWith(".pdf")) {
            return Constants.GOOGLE_PDF_PREVIEW + Uri.encode(url);
        }
        return url;
    }

    /**
     * Plain text of a string that may hold HTML markup or entities; null becomes "".
     */
    public static String sanitizeString(String value) {
        if (value == null) {
            return "";
        }
        return HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    /**
     * Trims the url and adds "http://" when it has no scheme.
     */
    public static String sanitizeUrl(String url) {
        if (url == null) {
            return null;
        }
        String trimmed = url.trim();
        if (!trimmed.isEmpty() && Uri.parse(trimmed).getScheme() == null) {
            return "http://" + trimmed;
        }
        return trimmed;
    }

    public static boolean isEmailAddressValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static String getFileNameWithoutExtension(String path) {
        if (path == null) {
            return null;
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static int getResourceIdFromFolder(Constants.RESOURCE_TYPE type, String name) {
        Context context = ApplicationProvider.context();
        return context.getResources().getIdentifier(name, type.name().toLowerCase(Locale.US), context.getPackageName());
    }

    public static String getMediaPlayerErrorMessage(int code) {
        switch (code) {
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                return "MEDIA_ERROR_UNKNOWN";
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                return "MEDIA_ERROR_SERVER_DIED";
            case MediaPlayer.MEDIA_ERROR_IO:
                return "MEDIA_ERROR_IO";
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                return "MEDIA_ERROR_MALFORMED";
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                return "MEDIA_ERROR_UNSUPPORTED";
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                return "MEDIA_ERROR_TIMED_OUT";
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                return "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK";
            default:
                return "MEDIA_ERROR " + code;
        }
    }

    //endregion

    //region Application and device

    public static String getApplicationName() {
        Context context = ApplicationProvider.context();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * The installed version name; the build's version name when the package carries none.
     */
    public static String getApplicationVersion() {
        Context context = ApplicationProvider.context();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo.versionName != null) {
                return packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e, "getApplicationVersion");
        }
        return BuildConfig.VERSION_NAME;
    }

    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    public static void vibrate(long milliseconds) {
        Vibrator vibrator = (Vibrator) ApplicationProvider.context().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(milliseconds);
        }
    }

    public static void clearCookiesFromMainThread() {
        runOnUIThread(() -> {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        });
    }

    /**
     * Forgets the user, the checked hotel and every cache, then starts the app again from its
     * launcher screen in a new task.
     */
    public static void resetApplication(Activity activity) {
        hideLoadingDialog();
        hideDialogs();
        ObjectsManager.instance().clearAllCache();
        UserManager.instance().clearUser();
        TimeZoneManager.INSTANCE.updateDisplayTimeZoneFromHotel(null);
        WeatherManager.instance().resetWeatherData();
        if (activity != null) {
            Intent intent = createIntentForMainActivity();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    //endregion

    //region Intents

    /**
     * The launcher activity of the app.
     */
    public static Intent createIntentForMainActivity() {
        Context context = ApplicationProvider.context();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        }
        return intent;
    }

    /**
     * Opens the main navigation on the payload's tab; its object (class of its type, id, base id,
     * parent id, filter) is left in the extras for the deep-linking screens.
     */
    public static Intent createIntentToStartMainNavigationActivityForNotificationPayload(NotificationPayload payload) {
        Intent intent = new Intent(ApplicationProvider.context(), BaseNavigationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_TAB, MainMenuUtility.getNavigationTab(payload.getSection()).getTabKey());
        if (payload.getObjectId() != null) {
            intent.putExtra(EXTRA_CHILD_ID, payload.getObjectId());
            intent.putExtra(EXTRA_CHILD_NAME, MainMenuUtility.getNavigationDetails(payload.getObjectType()).getObjectClass().getName());
            intent.putExtra(EXTRA_CHILD_BASE_ID, payload.getBaseId());
            intent.putExtra(EXTRA_CHILD_PARENT_ID, payload.getParentId());
            intent.putExtra(EXTRA_CHILD_FILTER, payload.getFilter());
        }
        intent.putExtra("notificationId", payload.getNotificationId());
        return intent;
    }

    /**
     * Opens the main navigation on the tab, with the object to show there when childId is given.
     */
    public static Intent createIntentToStartMainNavigationOnTab(NavigationItemType tab, String childId, String childName) {
        Intent intent = new Intent(ApplicationProvider.context(), BaseNavigationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_TAB, tab.name());
        if (childId != null) {
            intent.putExtra(EXTRA_CHILD_ID, childId);
            intent.putExtra(EXTRA_CHILD_NAME, childName);
        }
        return intent;
    }

    /**
     * Shows the page in the app's own browser screen.
     */
    public static void browseWebPage(Activity activity, String url) {
        if (activity == null || isNullOrEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, WebBrowserActivity.class);
        intent.putExtra(WebBrowserActivity.URL_KEY, sanitizeUrl(url));
        activity.startActivity(intent);
    }

    public static void startClassActivity(Activity activity, Class<?> activityClass, boolean clearStack) {
        startClassActivityWithExtra(activity, activityClass, null, clearStack);
    }

    /**
     * clearStack closes the screens above an instance of the activity that is already open.
     */
    public static void startClassActivityWithExtra(Activity activity, Class<?> activityClass, Bundle extras, boolean clearStack) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (clearStack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        activity.startActivity(intent);
    }

    /**
     * The start before a hotel is checked: brands whose hotels are entered by code (announce)
     * open the code login with codeScreenType, all others the list of participating hotels with
     * hotelsScreenType. A null title keeps the screen's own one.
     */
    public static void defaultStartupBeforeHotelCheckin(Activity activity, ParticipatingHotels.SCREEN_TYPE hotelsScreenType, ConventionEmpty.SCREEN_TYPE codeScreenType, String screenTitle) {
        if (activity == null) {
            return;
        }
        boolean byCode = BrandsConfig.IS_ANNOUNCE_BRAND;
        Intent intent = new Intent(activity, byCode ? ConventionEmpty.class : ParticipatingHotels.class);
        intent.putExtra(EXTRA_SCREEN_TYPE, (byCode ? codeScreenType : hotelsScreenType).name());
        if (screenTitle != null) {
            intent.putExtra(EXTRA_SCREEN_TITLE, screenTitle);
        }
        activity.startActivity(intent);
    }

    /**
     * Shows a directory entry (page, document, recipe, website, PC CADDIE page) in the right pane,
     * in the details screen of its type, with its stored pictures and videos. The entry becomes the
     * directory's selected content, which that screen reads; a favourite changed there is reported
     * to the listener. A venues node opens the hotel list, as in the brand info.
     */
    public static void showDirectoryNodeDetails(SlidingPaneActivity activity, BaseObjects object,
                                                BaseFragment.BaseFragmentDetailsFavoriteStateListener favoriteStateListener,
                                                String googleAnalyticsCategoryPrefix) {
        if (activity == null || !(object instanceof BaseContent) || object.getObjectType() == null) {
            return;
        }
        BaseFragment fragment;
        switch (object.getObjectType()) {
            case PAGE:
                fragment = new DirectoryPageDetailsFragment();
                break;
            case DOCUMENT:
                fragment = new DirectoryDocumentDetailsFragment();
                break;
            case RECIPE:
                fragment = new DirectoryRecipeDetailsFragment();
                break;
            case WEBSITE:
                fragment = new DirectoryWebsiteDetailsFragment();
                break;
            case PC_CADDIE_PAGE:
                fragment = new DirectoryPcCaddiePageFragment();
                break;
            case VENUES_FOLDER_NODE:
                defaultStartupBeforeHotelCheckin(activity, ParticipatingHotels.SCREEN_TYPE.ALL_HOTELS_UP_NAVIGATION,
                        ConventionEmpty.SCREEN_TYPE.CONVENTION_LOGIN_UP_NAVIGATION, object.getTitle());
                return;
            default:
                Timber.w("No details screen for %s", object.getObjectType());
                return;
        }
        DirectoryContent content = (DirectoryContent) object;
        content.setImages(new DBDirectoryFolder().loadImages(content));
        content.setVideos(new DBDirectoryFolder().loadVideos(content));
        DirectoryManager.instance().setSelectedBaseContent(content);
        fragment.setGoogleAnalyticsCategoryPrefix(googleAnalyticsCategoryPrefix);
        fragment.setFavoriteStateListener(favoriteStateListener);
        // On a single pane the navigation shows the details in place of the list.
        activity.changeRightContentIfExists(fragment, true);
    }

    /**
     * Remembers an activity that closeCachedActivity finishes once the next screen is up.
     */
    public static void setActivityToClearLatter(Activity activity) {
        sActivityToClearLater = activity == null ? null : new WeakReference<>(activity);
    }

    public static void closeCachedActivity() {
        Activity activity = sActivityToClearLater == null ? null : sActivityToClearLater.get();
        sActivityToClearLater = null;
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Starts a view intent for the url; false when no app handles it.
     */
    public static boolean couldStartViewIntent(Activity activity, String url) {
        if (activity == null || isNullOrEmpty(url)) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "No activity for %s", url);
            return false;
        }
    }

    /**
     * A url whose scheme is not a web one (tel:, market:, another app's scheme ...) is handed to the
     * app that handles it. Returns whether it was.
     */
    public static boolean validateAndOpenCustomScheme(Activity activity, String url) {
        if (isNullOrEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null) {
            return false;
        }
        switch (scheme.toLowerCase(Locale.US)) {
            case "http":
            case "https":
            case "file":
            case "about":
            case "data":
            case "javascript":
                return false;
            default:
                return couldStartViewIntent(activity, url);
        }
    }

    public static void callNumber(Context context, PhoneNumber phoneNumber) {
        if (context == null || phoneNumber == null || isNullOrEmpty(phoneNumber.getNumber())) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(Constants.TEL_LINK + phoneNumber.getNumber().trim()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "No dialer");
        }
    }

    /**
     * Asks before calling: the number (and its label as title), confirmed with callListener.
     */
    public static void showDialogCallNumber(Context context, PhoneNumber phoneNumber, DialogInterface.OnClickListener callListener) {
        if (context == null || phoneNumber == null) {
            return;
        }
        showOkCancelAlertDialog(context, phoneNumber.getLabel(), phoneNumber.getNumber(), callListener,
                context.getString(R.string.tab_call), null, context.getString(R.string.cancel));
    }

    public static void sendEmail(Context context, String[] recipients, String subject, String body) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        if (recipients != null) {
            intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "No e-mail app");
        }
    }

    /**
     * The app's store page in the store app, or on the web when there is none.
     */
    public static void rateAppOnGooglePlay(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            couldStartViewIntent(activity, Constants.APP_GOOGLE_PLAY_LINK);
        }
    }

    /**
     * Opens the file in an app that shows its mime type, through the app's file provider.
     */
    public static void startFilePreviewIntent(Activity activity, File file, String mimeType) {
        if (activity == null || file == null) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "No viewer for %s", mimeType);
        }
    }

    public static void startActivityWithPickImageIntent(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.select_image)), requestCode);
    }

    /**
     * The camera writes the picture into outputFile.
     */
    public static void openCaptureImage(Activity activity, File outputFile, int requestCode) {
        if (activity == null || outputFile == null) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", outputFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "No camera app");
        }
    }

    //endregion

    //region Dialogs

    public static void showOkAlertDialog(Context context, String title, String message, DialogInterface.OnClickListener okListener) {
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener);
        showDialog(context, builder);
    }

    public static void showOkCancelAlertDialog(Context context, String title, String message,
                                               DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        if (context == null) {
            return;
        }
        showOkCancelAlertDialog(context, title, message, okListener, context.getString(android.R.string.ok),
                cancelListener, context.getString(R.string.cancel));
    }

    public static void showOkCancelAlertDialog(Context context, String title, String message,
                                               DialogInterface.OnClickListener okListener, String okText,
                                               DialogInterface.OnClickListener cancelListener, String cancelText) {
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, okListener)
                .setNegativeButton(cancelText, cancelListener);
        showDialog(context, builder);
    }

    private static void showDialog(Context context, AlertDialog.Builder builder) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        sShownDialogs.add(new WeakReference<>(dialog));
    }

    public static void showLoadingDialog(Context context) {
        showLoadingDialog(context, R.style.ProgressDialogTransparentBackgroundTheme);
    }

    /**
     * One loading dialog at a time: a new one replaces the one still showing.
     */
    public static void showLoadingDialog(Context context, int style) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        hideLoadingDialog();
        sLoadingDialog = new ProgressDialog(context, style);
        sLoadingDialog.setCancelable(false);
        sLoadingDialog.setIndeterminate(true);
        sLoadingDialog.show();
    }

    public static void hideLoadingDialog() {
        if (sLoadingDialog != null) {
            if (sLoadingDialog.isShowing()) {
                try {
                    sLoadingDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // its window is already gone with its activity
                }
            }
            sLoadingDialog = null;
        }
    }

    /**
     * Dismisses the alert dialogs shown through this class.
     */
    public static void hideDialogs() {
        for (WeakReference<Dialog> reference : sShownDialogs) {
            Dialog dialog = reference.get();
            if (dialog != null && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // its window is already gone with its activity
                }
            }
        }
        sShownDialogs.clear();
    }

    //endregion
}
