/*
 * Walks the account and settings screens against the StandInBackend rule, moving between screens
 * with the Screens helpers. Logins go through the provider's login page served by the backend:
 * submitLoginPage posts the form over HTTP and reads the redirect without following it, and
 * logInOnTheShownPage hands that redirect to the login web view's client as a browser would.
 * Settings tests open the drawer's preferences entry and tap rows found by their visible text, and
 * the validator tests plug in SkippableLogin to record which users reach the after-login
 * navigation.
 */
package de.zenvevan.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import de.zenvevan.R;
import de.zenvevan.data.user.User;
import de.zenvevan.extensions.models.UserExtKt;
import de.zenvevan.managers.ActivitiesManager;
import de.zenvevan.managers.PreferencesManager;
import de.zenvevan.managers.UserManager;
import de.zenvevan.presentation.account.login.AccountLoginActivity;
import de.zenvevan.presentation.account.login.validator.AccountLoginValidator;
import de.zenvevan.presentation.account.login.validator.AccountLoginViewModel;
import de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.ContextualLoginBehaviour;
import de.zenvevan.presentation.account.profile.AccountProfileActivity;
import de.zenvevan.presentation.components.views.navigation.NavigationAccountHeaderView;
import de.zenvevan.presentation.fragments.PreferencesFragment;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.webservice.RecordingCallback;
import de.zenvevan.services.webservice.StandInBackend;
import de.zenvevan.services.webservice.response.ActivityRestResponse;
import de.zenvevan.utils.brandConfig.BrandsConfig;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job group 11: the account login from the drawer's account header, the profile, the settings,
 * the language switch; and the login validator's branches.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountAndSettingsTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    /**
     * JUnit makes a new instance for each test, so every test starts from a fresh, set-up plain
     * activity.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /** The drawer's account header (not logged in on this device), tapped. */
    private void tapAccountHeader() {
        // The header view is shown on its own, so its click listener runs without the drawer
        // around it.
        host.setContentView(new NavigationAccountHeaderView(host));
        host.findViewById(R.id.layout_not_logged).performClick();
    }

    /** What the provider's page does when the user submits it; returns where it sends the web view. */
    static String submitLoginPage(String pageUrl, String provider, String password) throws Exception {
        // With no page given, the URL is built from the base URL, the provider and the stored user
        // token.
        String url = pageUrl != null ? pageUrl : BrandsConfig.BASE_URL + "/login/" + provider + "?token=" + PreferencesManager.Companion.instance().getUserToken();
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        // Not following redirects keeps the Location header, which is what the caller needs.
        page.setInstanceFollowRedirects(false);
        page.setDoOutput(true);
        try (OutputStream out = page.getOutputStream()) {
            // The password is appended as given, so an empty one posts an empty field; %40 is the
            // URL-encoded at sign.
            out.write(("email=anna.berg%40example.org&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        // Reading the status code sends the request and fetches the headers; a response without a
        // Location header makes this method return null.
        page.getResponseCode();
        return page.getHeaderField("Location");
    }

    /** A new user, logged in with the provider on its page outside the app. */
    private static void logInOnTheBackend(String provider) throws Exception {
        StandInBackend.newUser();
        // The redirect is dropped: only the login held by the backend matters to the callers.
        submitLoginPage(null, provider, "secret");
    }

    /** The user fills in the login page shown by the login screen; its redirect goes to the web view. */
    static void logInOnTheShownPage(AccountLoginActivity login, String password) throws Exception {
        // Lets the login screen load its page, so the web view's last loaded URL is the provider
        // page.
        ShadowLooper.idleMainLooper();
        WebView web = login.findViewById(R.id.login_web_view);
        // With a page URL given, the provider argument is not used.
        String back = submitLoginPage(shadowOf(web).getLastLoadedUrl(), null, password);
        assertTrue(back, back.startsWith("mssngr://loginProvider.mobile.com?status="));
        // The client must claim the redirect for the app rather than load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back));
        // Runs what the client posted after handling the redirect.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void headerLoginPicksAProviderLogsInOnItsPageAndOpensTheProfile() throws Exception {
        StandInBackend.newUser();
        tapAccountHeader();

        AccountLoginActivity login = Screens.next(AccountLoginActivity.class);
        ListView providers = login.findViewById(android.R.id.list);
        // The second row is the provider this test logs in with.
        assertEquals("Seno ID", providers.getItemAtPosition(1).toString());
        shadowOf(providers).performItemClick(1);
        logInOnTheShownPage(login, "secret");

        assertTrue(login.isFinishing());
        AccountProfileActivity profile = Screens.next(AccountProfileActivity.class);
        List<String> texts = Screens.texts(profile);
        // The profile must show the first and last name the backend holds and the provider's name.
        assertTrue(texts.toString(), texts.contains("Anna") && texts.contains("Berg") && texts.contains("Seno ID"));
    }

    @Test
    public void profileOpensThePinboardProfileAndLogsOut() throws Exception {
        logInOnTheBackend("seno-id");
        tapAccountHeader();

        // already logged in: straight to the profile
        AccountProfileActivity profile = Screens.next(AccountProfileActivity.class);
        // This provider gets no profile-data entry, unlike the partner provider in the next test.
        assertFalse(Screens.texts(profile).contains(profile.getString(R.string.my_profile_data)));
        Screens.tap(profile, profile.getString(R.string.prefs_pinboard_profile));
        Screens.next(PinboardProfileActivity.class);
        assertSame(profile, Screens.back());

        profile.findViewById(R.id.logout_button).performClick();
        // Logout completes only after backend work, so the test polls until the profile finishes.
        assertTrue(StandInBackend.idleUntil(profile::isFinishing));
        assertFalse(UserExtKt.isAccountLogged(UserManager.instance().getUser()));
    }

    @Test
    public void partnerAccountLinkOpensThePartnerSiteWithTheUsersCookie() throws Exception {
        logInOnTheBackend("tui_blue");
        tapAccountHeader();
        AccountProfileActivity profile = Screens.next(AccountProfileActivity.class);
        // For this provider the profile shows the profile-data entry that opens the partner's
        // site.
        Screens.tap(profile, profile.getString(R.string.my_profile_data));

        WebBrowserTuiBlueAccountLoginActivity partner = Screens.next(WebBrowserTuiBlueAccountLoginActivity.class);
        String account = "https://www.hotel-account.example/de/account/";
        // The session cookie must already be set for the partner's account page before that page
        // loads.
        assertEquals("seno-session", CookieManager.getInstance().getCookie(account));
        // the partner's account page, posted first, has loaded: then the page asked for
        WebView web = partner.findViewById(R.id.webView);
        shadowOf(web).pushEntryToHistory(account);
        shadowOf(web).getWebViewClient().onPageFinished(web, account);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/account/edit-profile?"));
    }

    /** The checked language. */
    private static String checkedRow(ListView list) {
        // populateItems makes the list create its row views so the loop can read them.
        shadowOf(list).populateItems();
        String checked = null;
        for (int i = list.getHeaderViewsCount(); i < list.getChildCount(); i++) {
            CheckedTextView row = (CheckedTextView) list.getChildAt(i);
            // The last checked row wins and only the text before the first space is kept; with no
            // row checked the result stays null.
            checked = row.isChecked() ? row.getText().toString().split(" ")[0] : checked;
        }
        return checked;
    }

    private static ExpandableListView openSettings(String hotelCode) {
        StandInBackend.newUserCheckedInTo(hotelCode);
        Screens.launch();
        BaseNavigationActivity navigation = Screens.next(BaseNavigationActivity.class);
        JobsTestViews.openDrawerEntry(navigation, navigation.getString(R.string.tab_preferences));
        ExpandableListView list = navigation.findViewById(R.id.expandableListView);
        // The settings groups fill in later, so the test waits for all three before reading rows.
        assertTrue(StandInBackend.idleUntil(() -> list.getExpandableListAdapter().getGroupCount() == 3));
        shadowOf(list).populateItems();
        return list;
    }

    /** Taps the settings row with this title. */
    private static void tapRow(ExpandableListView list, String title) {
        shadowOf(list).populateItems();
        // Only rows that currently have views are searched, so the wanted row must be among them.
        for (int i = 0; i < list.getChildCount(); i++) {
            for (View view : JobsTestViews.descendants(list.getChildAt(i))) {
                // contentEquals compares character content, so styled text matches too.
                if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) {
                    // The adapter position is the first visible position plus the child index.
                    list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
                    ShadowLooper.idleMainLooper();
                    return;
                }
            }
        }
        throw new AssertionError("no settings row " + title);
    }

    @Test
    public void settingsOfferTheirEntriesTheTrackingOptOutAndTheVersionsUserInfo() {
        ExpandableListView list = openSettings("ALPINE");
        Activity navigation = (Activity) list.getContext();
        List<String> shown = Screens.texts(navigation);
        for (int entry : new int[]{R.string.change_hotel_key, R.string.prefs_conventions_key, R.string.language, R.string.prefs_rate,
                R.string.prefs_recommend, R.string.privacy_statement, R.string.tracking_enabled, R.string.prefs_version}) {
            assertTrue(shown.toString(), shown.contains(navigation.getString(entry)));
        }

        // The first checkbox found in the list is expected to be the tracking opt-out.
        list.findViewById(R.id.preferences_list_item_check_box).performClick();
        assertTrue(PreferencesManager.Companion.instance().isGATrackingDisabled());

        // Taps 1 to 4 on the version row must open nothing; the fifth tap below shows the user
        // info.
        for (int tap = 1; tap < 5; tap++) {
            tapRow(list, navigation.getString(R.string.prefs_version));
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        tapRow(list, navigation.getString(R.string.prefs_version));
        String userInfo = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The user info must include the stored user token.
        assertTrue(userInfo, userInfo.contains(PreferencesManager.Companion.instance().getUserToken()));
    }

    @Test
    public void languageSwitchFromTheSettingsReopensThemInTheChosenLanguage() {
        ExpandableListView settings = openSettings("ALPINE");
        RecordingCallback<ActivityRestResponse> activities = new RecordingCallback<ActivityRestResponse>(CallbackType.ACTIVITIES_GET) {};
        // Fills the activities cache first, so an empty cache later shows that the language switch
        // cleared it.
        ActivitiesManager.instance().loadActivitiesFromWS(activities, null);
        assertTrue(StandInBackend.idleUntil(activities::answered));
        tapRow(settings, ((Activity) settings.getContext()).getString(R.string.language));

        LanguageSwitchActivity languages = Screens.next(LanguageSwitchActivity.class);
        ListView list = languages.findViewById(R.id.languages_list_view);
        assertEquals("English", checkedRow(list));
        // The first row after the headers is German, the language the test switches to.
        shadowOf(list).performItemClick(list.getHeaderViewsCount());

        assertEquals("German", checkedRow(list));
        assertTrue(languages.isFinishing());
        assertEquals("de", PreferencesManager.Companion.instance().getPreferenceCustomLanguageIdentifier());
        ArrayList<?> cached = ActivitiesManager.instance().getActivitiesList();
        // The cache may be null or empty once cleared; either passes.
        assertTrue(cached == null || cached.isEmpty());
        BaseNavigationActivity reopened = Screens.next(BaseNavigationActivity.class);
        assertEquals("de", reopened.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Lets the reopened activity finish its posted work before its content frame is read.
        ShadowLooper.idleMainLooper();
        assertTrue(reopened.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof PreferencesFragment);
    }

    /** A login that may be skipped: the user's providers, a skip menu and no cancel button. */
    private static final class SkippableLogin implements ContextualLoginBehaviour {
        final List<User> validated = new ArrayList<>();

        @Override
        public void performNavigationAfterLoginWasValidated(Context context, User user) {
            // Records each user handed over after login; the tests read this list.
            validated.add(user);
        }

        @Override
        public AccountLoginViewModel toAccountLoginViewModel(User user) {
            // Offers the user's own login providers under the general login title, with the skip
            // menu.
            return new AccountLoginViewModel(user.getLoginProviders(), null, R.string.login_title_general_context, false, R.menu.skip_menu);
        }
    }

    @Test
    public void skippingAnOptionalLoginGoesOnWithoutLoggingIn() {
        StandInBackend.newUser();
        SkippableLogin behaviour = new SkippableLogin();
        new AccountLoginValidator(behaviour).initiateUserLogin(host);

        AccountLoginActivity login = Screens.next(AccountLoginActivity.class);
        // Opening the login screen alone hands over no user.
        assertTrue(behaviour.validated.isEmpty());
        shadowOf(login).clickMenuItem(R.id.action_skip);
        ShadowLooper.idleMainLooper();

        assertTrue(login.isFinishing());
        assertEquals(1, behaviour.validated.size());
        // The user handed over on skip is not logged in to an account.
        assertFalse(UserExtKt.isAccountLogged(behaviour.validated.get(0)));
    }

    @Test
    public void aRefusedLoginShowsTheProvidersMessageAndGoesNowhere() throws Exception {
        StandInBackend.newUser();
        SkippableLogin behaviour = new SkippableLogin();
        new AccountLoginValidator(behaviour).initiateUserLogin(host);
        AccountLoginActivity login = Screens.next(AccountLoginActivity.class);
        shadowOf((ListView) login.findViewById(android.R.id.list)).performItemClick(1);

        // An empty password makes the provider refuse the login.
        logInOnTheShownPage(login, "");

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please enter your e-mail and password.", shadowOf(dialog).getMessage().toString());
        // The error keeps the login screen open until the dialog is confirmed.
        assertFalse(login.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(login.isFinishing());
        // Unlike a skip, a refused login hands over no user at all.
        assertTrue(behaviour.validated.isEmpty());
    }
}
