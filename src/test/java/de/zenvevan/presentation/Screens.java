package de.zenvevan.presentation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import de.zenvevan.services.webservice.StandInBackend;
import de.zenvevan.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

/**
 * Plays Android's part for the screens: starts the manifest's launcher activity and brings each
 * activity the app starts to the front (the one before is paused and stopped, destroyed once it
 * finished, its task was cleared, or it stood on an instance that the new one clears to) and back.
 */
public final class Screens {

    private static final List<ActivityController<? extends Activity>> sTask = new ArrayList<>();

    private Screens() {
    }

    /** The MAIN/LAUNCHER activity of the manifest, started as Android starts an app. */
    public static Activity launch() {
        return bringToFront(Utils.createIntentForMainActivity());
    }

    /**
     * Runs the main looper until something is started that is no permission request (a system
     * screen, which may come at any time: passed over), at most 30 s; that start, still to be
     * taken, or null.
     */
    public static Intent awaitStart() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        StandInBackend.idleUntil(() -> {
            while (app.peekNextStartedActivity() != null
                    && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(app.peekNextStartedActivity().getAction())) {
                app.getNextStartedActivity();
            }
            return app.peekNextStartedActivity() != null;
        }, 30_000);
        return app.peekNextStartedActivity();
    }

    /** The start awaitStart waits for, taken (null if none). */
    public static Intent nextStart() {
        return awaitStart() == null ? null : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Brings the next activity of the app that is started to the front (null if none); what is
     * no activity of the app is passed over.
     */
    public static Activity next() {
        for (Intent intent = nextStart(); intent != null; intent = nextStart()) {
            if (component(intent) != null) {
                return bringToFront(intent);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> expected) {
        Activity activity = next();
        if (!expected.isInstance(activity)) {
            throw new AssertionError("expected " + expected.getSimpleName() + " in front, got " + activity);
        }
        return (T) activity;
    }

    /** The app's activity the intent starts, or null. */
    private static ComponentName component(Intent intent) {
        ComponentName component = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        return component != null && component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())
                ? component : null;
    }

    private static Activity bringToFront(Intent intent) {
        Class<? extends Activity> activityClass;
        try {
            activityClass = Class.forName(component(intent).getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no activity class for " + intent, e);
        }
        // activities of an earlier test belong to an application that is gone
        sTask.removeIf(c -> c.get().getApplication() != RuntimeEnvironment.getApplication());
        // what the start closes: the whole task, or an open instance of the class and those above it
        List<ActivityController<? extends Activity>> cleared = new ArrayList<>();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            cleared.addAll(sTask);
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = sTask.size() - 1; i >= 0 && cleared.isEmpty(); i--) {
                if (sTask.get(i).get().getClass() == activityClass) {
                    cleared.addAll(sTask.subList(i, sTask.size()));
                }
            }
        }
        ActivityController<? extends Activity> before = sTask.isEmpty() ? null : sTask.get(sTask.size() - 1);
        if (before != null && !before.get().isFinishing()) {
            before.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent).setup();
        for (ActivityController<? extends Activity> older : new ArrayList<>(sTask)) {
            if (cleared.contains(older) || older.get().isFinishing()) {
                older.pause().stop().destroy();
                sTask.remove(older);
            } else if (older == before) {
                older.stop();
            }
        }
        sTask.add(controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /**
     * Presses back on the front activity, unless it finished itself; once it has finished, the one
     * below it comes to the front again (null when none is left).
     */
    public static Activity back() {
        ActivityController<? extends Activity> front = sTask.get(sTask.size() - 1);
        if (!front.get().isFinishing()) {
            front.get().onBackPressed();
            ShadowLooper.idleMainLooper();
        }
        if (!front.get().isFinishing()) {
            return front.get();
        }
        sTask.remove(front);
        front.pause().stop().destroy();
        if (sTask.isEmpty()) {
            return null;
        }
        ActivityController<? extends Activity> below = sTask.get(sTask.size() - 1);
        below.restart().resume();
        ShadowLooper.idleMainLooper();
        return below.get();
    }

    /** The texts the screen shows (an empty field shows its hint). */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps the shown view with this text, or the first of its parents that takes taps. */
    public static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("nothing to tap shows \"" + text + "\" in " + texts(activity));
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
