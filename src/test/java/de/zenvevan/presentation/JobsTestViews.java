/*
 * Holds the static view and fragment look-ups shared by the jobs tests in this package.
 * descendants walks a view tree breadth-first, and find, buttons and tapButton build on it. find
 * returns the first view of a type, buttons reads the labels of a details screen's button bar, and
 * tapButton clicks the button whose label matches a string resource. openDrawerEntry finds a
 * drawer item by title through nested submenus. shown and details pick a fragment of a given type
 * from a frame, with details using the right pane when the layout has one.
 */
package de.zenvevan.presentation;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.navigation.NavigationView;

import de.zenvevan.R;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLooper;

/** View look-ups shared by the jobs tests. */
final class JobsTestViews {

    /**
     * The private constructor keeps the class from being instantiated; it only has static helpers.
     */
    private JobsTestViews() {
    }

    /** Taps the drawer entry with this title. */
    static void openDrawerEntry(BaseNavigationActivity navigation, String title) {
        MenuItem entry = find(((NavigationView) navigation.findViewById(R.id.nav_view)).getMenu(), title);
        if (entry == null) {
            throw new AssertionError("no drawer entry " + title);
        }
        ((NavigationView) navigation.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(entry.getItemId(), 0);
        ShadowLooper.idleMainLooper();
    }

    private static MenuItem find(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // An item whose own title matches wins over its submenu; otherwise its submenu is
            // searched, and the first match in menu order is returned.
            MenuItem found = title.contentEquals(item.getTitle()) ? item : item.hasSubMenu() ? find(item.getSubMenu(), title) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static <T extends Fragment> T shown(FragmentActivity activity, int frame, Class<T> type) {
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(frame);
        // Returns null when the frame is empty or holds another type, so callers can poll it.
        return type.isInstance(shown) ? type.cast(shown) : null;
    }

    /** The details screen: in the right pane, or on a single pane in place of the list. */
    static <T extends Fragment> T details(FragmentActivity activity, Class<T> type) {
        // The presence of right_frame in the layout decides between two panes and one.
        boolean twoPanes = activity.findViewById(R.id.right_frame) != null;
        return shown(activity, twoPanes ? R.id.right_frame : R.id.content_frame, type);
    }

    static List<View> descendants(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        // The list grows while it is read, so the bound is re-read on each pass and the result
        // comes out level by level. For example, a root with children A and B, where A has a child
        // C, gives root, A, B, C.
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) all.get(i);
                for (int c = 0; c < group.getChildCount(); c++) {
                    all.add(group.getChildAt(c));
                }
            }
        }
        return all;
    }

    /**
     * Returns null when no view of that type is in the tree.
     */
    static <T extends View> T find(View root, Class<T> type) {
        for (View view : descendants(root)) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        return null;
    }

    /** The labels of a details screen's buttons. */
    static List<String> buttons(View details) {
        List<String> texts = new ArrayList<>();
        // Only views inside details_buttons_view are searched, and each with the id
        // details_text_view is cast to TextView.
        for (View view : descendants(details.findViewById(R.id.details_buttons_view))) {
            if (view.getId() == R.id.details_text_view) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    static void tapButton(View details, int labelRes) {
        String label = details.getContext().getString(labelRes);
        for (View view : descendants(details.findViewById(R.id.details_buttons_view))) {
            // A button is a details_layout holding a details_text_view; the click goes to the
            // layout, not the label.
            TextView text = view.getId() == R.id.details_layout ? view.findViewById(R.id.details_text_view) : null;
            if (text != null && label.contentEquals(text.getText())) {
                view.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Reaching this point means no button label matched the resolved string.
        throw new AssertionError("no button " + label);
    }
}
