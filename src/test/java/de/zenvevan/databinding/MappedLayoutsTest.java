/*
 * Checks every layout that data binding maps. It reads the generated mapper's private table of
 * tags and layout ids by reflection, keeps the tags of the requested resource folders, and
 * inflates each id through DataBindingUtil. For each binding it checks the class name, the link to
 * its root view and that each public view field holds the view with the matching id. The phone and
 * tablet tests pin how many tags their folders hold, so adding or removing a bound layout changes
 * those counts; a third test checks that the font binding puts the configured default font on an
 * edit text and its TextInputLayout.
 */
package de.zenvevan.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import de.zenvevan.R;
import de.zenvevan.utils.ApplicationProvider;
import de.zenvevan.utils.customFont.FontLoader;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The app's application class is not needed: the font test hands FontLoader the context itself.
@Config(application = Application.class)
public class MappedLayoutsTest {

    @Test
    public void everyPhoneTagOfTheMapperInflatesToItsBinding() throws Exception {
        // Counts the tags of both phone folders together; the total moves whenever a bound layout
        // is added or removed.
        assertEquals(75, inflateTagsOf("layout", "layout-v21"));
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void everyTabletTagOfTheMapperInflatesToItsBinding() throws Exception {
        // The qualifiers make resource lookup pick the sw600dp-land files, so the shared layout
        // ids inflate to their tablet variants here.
        assertEquals(4, inflateTagsOf("layout-sw600dp-land"));
    }

    @Test
    public void fontBindingAppliesTheNamedFontToTextAndHint() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationProvider.setUpdatedLocaleContext(app);
        FontLoader.configureApplicationFonts(app);
        // Taken before inflating, so a missing font fails here rather than as a mismatch below.
        Typeface font = FontLoader.getTypefaceUsingFontKey(app.getString(R.string.font_default), Typeface.NORMAL);
        assertNotNull(font);

        ActivityCaddieRegistrationBinding binding = ActivityCaddieRegistrationBinding.inflate(LayoutInflater.from(themed()));
        // Binding adapters run only when pending bindings execute, so the typefaces are read after
        // this.
        binding.executePendingBindings();

        assertEquals(font, binding.emailEditText.getTypeface());
        // TextInputLayout wraps its edit text in an inner frame, so the layout is the grandparent
        // of the edit text.
        TextInputLayout inputLayout = (TextInputLayout) binding.emailEditText.getParent().getParent();
        assertEquals(font, inputLayout.getTypeface());
    }

    /**
     * Inflates every tag of the given folders through DataBindingUtil and checks the binding it
     * gets; returns how many tags were checked.
     */
    @SuppressWarnings("unchecked")
    private static int inflateTagsOf(String... folders) throws Exception {
        // sKeys maps tags such as layout/screen_filters_0 to layout ids; being private and static,
        // it is read with a null instance after setAccessible.
        Field keys = Class.forName("de.zenvevan.DataBinderMapperImpl$InnerLayoutIdLookup").getDeclaredField("sKeys");
        keys.setAccessible(true);
        Map<String, Integer> tags = (Map<String, Integer>) keys.get(null);
        LayoutInflater inflater = LayoutInflater.from(themed());
        int checked = 0;
        for (Map.Entry<String, Integer> entry : tags.entrySet()) {
            String tag = entry.getKey();
            // The folder is everything before the first slash, e.g. layout-sw600dp-land for a
            // tablet tag.
            String folder = tag.substring(0, tag.indexOf('/'));
            if (!Arrays.asList(folders).contains(folder)) {
                continue;
            }
            // Drops the folder and slash in front and the two-character _0 at the end, so
            // layout/screen_filters_0 gives screen_filters.
            String layout = tag.substring(folder.length() + 1, tag.length() - 2);
            boolean twoVariants = tags.containsKey("layout/" + layout + "_0")
                    && tags.containsKey("layout-sw600dp-land/" + layout + "_0");
            // Only the qualified variant of a layout with two variants gets a qualified Impl name.
            boolean qualifiedImpl = twoVariants && !folder.equals("layout");
            // substring(7) skips "layout-", so a two-variant screen_filters expects
            // ScreenFiltersBindingSw600dpLandImpl for its tablet file and ScreenFiltersBindingImpl
            // for its phone file.
            String expected = className(layout) + "Binding" + (qualifiedImpl ? className(folder.substring(7)) : "") + "Impl";

            ViewDataBinding binding = DataBindingUtil.inflate(inflater, entry.getValue(), null, false);
            assertNotNull(tag, binding);
            assertEquals(tag, expected, binding.getClass().getSimpleName());
            assertSame(tag, binding, DataBindingUtil.getBinding(binding.getRoot()));
            assertNull(tag, binding.getRoot().getTag());
            assertBoundViewsInPlace(tag, binding, twoVariants);
            // Running the bindings once catches expressions that throw on the views just inflated.
            binding.executePendingBindings();
            checked++;
        }
        return checked;
    }

    /**
     * Each view field of the binding holds the view that has its id in the inflated tree; a field
     * may be null only in a layout with two variants, where this variant has no such view.
     */
    private static void assertBoundViewsInPlace(String tag, ViewDataBinding binding, boolean twoVariants)
            throws Exception {
        // Indexes the ids under the root by their field-style names, so each binding field can be
        // looked up by its own name.
        Map<String, View> viewsByField = new HashMap<>();
        collectViewsWithIds(binding.getRoot(), binding.getRoot(), viewsByField);
        for (Field field : binding.getClass().getFields()) {
            // getFields also returns inherited public fields, so statics and fields that are not
            // views are skipped.
            if (Modifier.isStatic(field.getModifiers()) || !View.class.isAssignableFrom(field.getType())) {
                continue;
            }
            Object view = field.get(binding);
            if (!twoVariants) {
                assertNotNull(tag + " " + field.getName(), view);
            }
            // For a two-variant layout an absent id gives null on both sides and passes; an id
            // that is present must still map to the very same view.
            assertSame(tag + " " + field.getName(), viewsByField.get(field.getName()), view);
        }
    }

    /** Like the binding, stops at views that belong to a binding of their own. */
    private static void collectViewsWithIds(View root, View view, Map<String, View> viewsByField) {
        // A nested binding owns its subtree, so its ids are not fields of this binding; the root
        // is exempt because it carries this binding itself.
        if (view != root && DataBindingUtil.getBinding(view) != null) {
            return;
        }
        if (view.getId() != View.NO_ID) {
            try {
                String field = fieldName(view.getResources().getResourceEntryName(view.getId()));
                // The walk is depth-first in child order, so with a repeated id the first view
                // found is kept.
                if (!viewsByField.containsKey(field)) {
                    viewsByField.put(field, view);
                }
            } catch (Resources.NotFoundException generatedId) {
                // an id made in code names no field
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectViewsWithIds(root, group.getChildAt(i), viewsByField);
            }
        }
    }

    private static Context themed() {
        // TextInputLayout and the other material widgets need the app theme on the inflating
        // context.
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    /** account_field_first_name: accountFieldFirstName. */
    private static String fieldName(String idName) {
        String name = className(idName);
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    /** screen_filters: ScreenFilters; sw600dp-land: Sw600dpLand. */
    private static String className(String name) {
        StringBuilder result = new StringBuilder();
        // Splits on underscores and hyphens and upper-cases only each part's first character, so
        // sw600dp becomes Sw600dp.
        for (String part : name.split("[_-]")) {
            result.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return result.toString();
    }
}
