/*
 * Tests for the pinboard reached through the drawer, run under Robolectric. openPinboard checks a
 * new user in to BEACH, clears the hotel's custom settings and launches the app through Screens.
 * It then takes the BaseNavigationActivity that Screens brings to the front, navigates to the
 * PINBOARD entry and waits up to 30 s until "Lost sunglasses" is listed. Tests that write first
 * log in on the backend's login page and register a pinboard profile through UserManager. The gate
 * test instead walks the login and profile screens that the add-post button opens. The navigation
 * field holds the front activity, which shownFragment reads, so openPinboard must run before
 * shownFragment. The last test picks and crops a profile image, saves the profile, then deletes it
 * again.
 */
package de.zenvevan.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import de.zenvevan.R;
import de.zenvevan.data.Post;
import de.zenvevan.data.user.PinboardProfile;
import de.zenvevan.managers.HotelManager;
import de.zenvevan.managers.UserManager;
import de.zenvevan.presentation.account.login.AccountLoginActivity;
import de.zenvevan.presentation.components.views.PinboardProfileView;
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType;
import de.zenvevan.presentation.fragments.AddPostFragment;
import de.zenvevan.presentation.fragments.PinboardFragment;
import de.zenvevan.presentation.fragments.PinboardReplyDialogFragment;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.webservice.RecordingCallback;
import de.zenvevan.services.webservice.StandInBackend;
import de.zenvevan.services.webservice.response.UserPinboardProfileResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job group 9, the pinboard from the drawer: its posts and threads, the login gate in front of
 * writing, a new post, a reply, and the pinboard profile.
 */
@RunWith(RobolectricTestRunner.class)
public class PinboardTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    /**
     * Set by openPinboard; shownFragment reads it, so it must not be used before openPinboard has
     * run.
     */
    private BaseNavigationActivity navigation;

    private PinboardFragment openPinboard() {
        StandInBackend.newUserCheckedInTo("BEACH");
        // The pinboard is an entry of the default drawer, which a hotel without custom settings gets.
        HotelManager.instance().getCheckedHotel().setCustomSettings(null);
        // The launcher is the start screen, which sends a checked-in user on to the main
        // navigation, so the next activity brought to the front is BaseNavigationActivity.
        Screens.launch();
        navigation = Screens.next(BaseNavigationActivity.class);
        navigation.navigateToItemByType(NavigationItemType.PINBOARD);
        PinboardFragment pinboard = (PinboardFragment) shownFragment(R.id.content_frame);
        // The posts come from the backend, hence the longer 30 s wait. Once it passes, the list is
        // filled and the tests can use rowOf on it.
        assertTrue(StandInBackend.idleUntil(() -> rowOf(pinboard.requireView().findViewById(R.id.postsListView), "Lost sunglasses") >= 0, 30_000));
        return pinboard;
    }

    /** Logs the user in with the provider the pinboard requires, on the backend's login page. */
    private static void logIn() throws Exception {
        AccountAndSettingsTest.submitLoginPage(null, "seno-id", "pw");
    }

    private static void registerProfile() {
        PinboardProfile profile = new PinboardProfile(1, "Lena", null, "lena.berg@example.org", false);
        RecordingCallback<UserPinboardProfileResponse> saved = new RecordingCallback<UserPinboardProfileResponse>(CallbackType.USER_UPDATE_PINBOARD_PROFILE) {};
        UserManager.instance().updatePinboardProfile(profile, null, saved);
        // Waits for the backend's answer, then checks that the stored user's profile counts as
        // registered. In the tests that call this, the add-post button then goes straight to the
        // form.
        assertTrue(StandInBackend.idleUntil(saved::answered));
        assertTrue(UserManager.instance().getUser().getPinboardProfile().isRegistered());
    }

    private Fragment shownFragment(int frameId) {
        // Idles first, so fragment transactions posted by an earlier click are committed before
        // the frame is read.
        ShadowLooper.idleMainLooper();
        return navigation.getSupportFragmentManager().findFragmentById(frameId);
    }

    /** The list position of the post with this title, or -1. */
    private static int rowOf(ListView list, String title) {
        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            Object item = list.getAdapter().getItem(position);
            // Rows that are not Post objects are skipped. A title listed twice gives its first
            // position.
            if (item instanceof Post && title.equals(((Post) item).getTitle())) {
                return position;
            }
        }
        return -1;
    }

    private static void tapRow(ListView list, String title) {
        int position = rowOf(list, title);
        // The title must be listed. The row view is built fresh, and the position doubles as the
        // row id passed to the click.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void drawerEntryShowsThePostsAndATappedPostsThreadWithItsReplies() {
        PinboardFragment pinboard = openPinboard();

        ListView posts = pinboard.requireView().findViewById(R.id.postsListView);
        // The order comes from the backend data: "Lost sunglasses" is not the first row, and
        // "Tennis partner wanted" comes after it.
        assertTrue(rowOf(posts, "Tennis partner wanted") > rowOf(posts, "Lost sunglasses"));
        assertTrue(rowOf(posts, "Lost sunglasses") > 0);
        tapRow(posts, "Tennis partner wanted");

        // Tapping a post replaces the list with a new PinboardFragment that shows its thread in
        // the same frame.
        Fragment thread = shownFragment(R.id.content_frame);
        assertTrue(thread instanceof PinboardFragment && thread != pinboard);
        // The replies load from the backend, so the test waits until a reply's text shows; the
        // name beside it is then checked right after.
        assertTrue(StandInBackend.idleUntil(() -> Screens.texts(navigation).contains("Count me in!")));
        assertTrue(Screens.texts(navigation).contains("Tom"));
    }

    @Test
    public void gateAsksForTheLoginThenForAProfileAndOnlyThenOpensTheNewPostForm() throws Exception {
        openPinboard();

        // The user is not logged in yet, so the button starts the login screen. Once the login is
        // done, the profile screen comes next, and the form is still not shown.
        navigation.findViewById(R.id.addPostButton).performClick();
        AccountAndSettingsTest.logInOnTheShownPage(Screens.next(AccountLoginActivity.class), "pw");
        PinboardProfileActivity profile = Screens.next(PinboardProfileActivity.class);
        assertFalse(shownFragment(R.id.content_frame) instanceof AddPostFragment);

        ((EditText) profile.findViewById(R.id.profile_name_text)).setText("Lena");
        // Saving the name finishes the profile screen. Screens.back then brings the navigation
        // activity to the front again, where the same button now opens the form.
        profile.onMenuItemClick(new RoboMenuItem(R.id.action_done));
        assertTrue(StandInBackend.idleUntil(profile::isFinishing));
        assertSame(navigation, Screens.back());
        navigation.findViewById(R.id.addPostButton).performClick();
        assertTrue(StandInBackend.idleUntil(() -> shownFragment(R.id.content_frame) instanceof AddPostFragment));
    }

    @Test
    public void newPostIsPublishedAndListedOnThePinboard() throws Exception {
        openPinboard();
        logIn();
        registerProfile();
        navigation.findViewById(R.id.addPostButton).performClick();
        assertTrue(StandInBackend.idleUntil(() -> shownFragment(R.id.content_frame) instanceof AddPostFragment));
        AddPostFragment form = (AddPostFragment) shownFragment(R.id.content_frame);

        ((EditText) form.requireView().findViewById(R.id.post_subject_edit_text)).setText("Beach volleyball");
        ((EditText) form.requireView().findViewById(R.id.post_description_edit_text)).setText("Today at five.");
        // Publishing returns to the pinboard list. The wait passes once the content frame holds a
        // PinboardFragment listing the new title.
        form.doneButtonClicked();

        assertTrue(StandInBackend.idleUntil(() -> shownFragment(R.id.content_frame) instanceof PinboardFragment
                && rowOf(shownFragment(R.id.content_frame).requireView().findViewById(R.id.postsListView), "Beach volleyball") >= 0));
    }

    @Test
    public void replyFromThePostsListIsSentAndShownInTheThread() throws Exception {
        PinboardFragment pinboard = openPinboard();
        logIn();
        registerProfile();
        ListView posts = pinboard.requireView().findViewById(R.id.postsListView);

        // Uses the reply button on a freshly built row view of that post, not the thread.
        posts.getAdapter().getView(rowOf(posts, "Lost sunglasses"), null, posts).findViewById(R.id.replyButton).performClick();
        // The reply dialog is found by its tag, which is its class name, and it may only appear
        // after idling.
        assertTrue(StandInBackend.idleUntil(() -> navigation.getSupportFragmentManager()
                .findFragmentByTag(PinboardReplyDialogFragment.class.getName()) != null));
        DialogFragment dialog = (DialogFragment) navigation.getSupportFragmentManager().findFragmentByTag(PinboardReplyDialogFragment.class.getName());
        androidx.appcompat.app.AlertDialog alert = (androidx.appcompat.app.AlertDialog) dialog.requireDialog();
        // Sending an empty reply sets an error on the text field, and the dialog stays open.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNotNull("an empty reply is refused", ((EditText) alert.findViewById(R.id.formItemEditText)).getError());

        ((EditText) alert.findViewById(R.id.formItemEditText)).setText("Found them at the bar!");
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After a valid reply is sent, the dialog closes; the wait passes once it is no longer
        // showing.
        assertTrue(StandInBackend.idleUntil(() -> !alert.isShowing()));

        // Opening the thread must now show the reply that was sent.
        tapRow(posts, "Lost sunglasses");
        assertTrue(StandInBackend.idleUntil(() -> Screens.texts(navigation).contains("Found them at the bar!")));
    }

    @Test
    public void profileIsSavedWithAPickedCroppedImageThenDeleted() throws Exception {
        openPinboard();
        logIn();
        // Logged in but with no profile registered, the add-post button opens the profile screen.
        navigation.findViewById(R.id.addPostButton).performClick();
        PinboardProfileActivity profile = Screens.next(PinboardProfileActivity.class);
        ((EditText) profile.findViewById(R.id.profile_name_text)).setText("Lena");
        ((EditText) profile.findViewById(R.id.profile_email_text)).setText("lena.berg@example.org");

        // The gallery's image, then the crop writes a picture into the profile image file.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        profile.selectImage();
        // Picks the first item of the image-source dialog. The pick intent is then answered with
        // the URI of a gallery image.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/7")));
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The crop is started on exactly the picked image's URI.
        assertEquals("content://media/external/images/7", crop.getData().toString());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes an 8x8 PNG at the crop's output path, as the crop would, so the preview has a
        // picture to load.
        try (OutputStream out = new FileOutputStream(new File(output.getPath()))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, null);
        PinboardProfileView preview = profile.findViewById(R.id.profile_view);
        assertTrue(preview.getProfileImageView().getDrawable() instanceof BitmapDrawable);

        // Saving with the name, email and image finishes the screen. The stored profile is then
        // registered, with the saved name and an image URL.
        profile.onMenuItemClick(new RoboMenuItem(R.id.action_done));
        assertTrue(StandInBackend.idleUntil(profile::isFinishing));
        PinboardProfile saved = UserManager.instance().getUser().getPinboardProfile();
        assertTrue(saved.isRegistered());
        assertEquals("Lena", saved.getName());
        assertNotNull(saved.getImageUrl());

        // A second profile screen is built directly, not through Screens. Cancel asks for
        // confirmation, and its positive button deletes the profile, which is then no longer
        // registered.
        PinboardProfileActivity again = org.robolectric.Robolectric.buildActivity(PinboardProfileActivity.class).setup().get();
        again.onMenuItemClick(new RoboMenuItem(R.id.action_cancel));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(StandInBackend.idleUntil(again::isFinishing));
        assertFalse(UserManager.instance().getUser().getPinboardProfile().isRegistered());
    }
}
