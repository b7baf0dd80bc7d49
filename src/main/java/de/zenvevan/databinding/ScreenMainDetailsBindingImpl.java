/*
 * Collects the views of the details layout into fields and keeps one dirty flag for them. A static
 * table maps ten view ids to slots 1 to 10. The public constructor gathers the views into an
 * array, and the private constructor passes them to the abstract parent's fields. The layout has
 * no variables or observed fields, so the flag only records that a rebind was asked for:
 * invalidateAll sets it, requestRebind schedules executeBindings, and executeBindings clears it.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScreenMainDetailsBindingImpl extends ScreenMainDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each number is an index into the array that mapBindings returns. Slot 0 is the root, so
        // ten ids need an array of 11, the size passed in the constructor below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.zenvevan.R.id.appBarLayoutDetailsScreen, 1);
        sViewsWithIds.put(de.zenvevan.R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(de.zenvevan.R.id.activity_images_gallery, 3);
        sViewsWithIds.put(de.zenvevan.R.id.toolbar_actionbar_title, 4);
        sViewsWithIds.put(de.zenvevan.R.id.customTitleToolBar, 5);
        sViewsWithIds.put(de.zenvevan.R.id.nestedScrollView, 6);
        sViewsWithIds.put(de.zenvevan.R.id.titleTextView, 7);
        sViewsWithIds.put(de.zenvevan.R.id.details_info_screen, 8);
        sViewsWithIds.put(de.zenvevan.R.id.activity_description, 9);
        sViewsWithIds.put(de.zenvevan.R.id.details_buttons_view, 10);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ScreenMainDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The view array must exist before the parent constructor runs, so it is built inside the
        // argument list of this delegating call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ScreenMainDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which matches onFieldChange never reacting. Each
        // cast pairs a slot with the parent parameter in the same position: slot 9,
        // activity_description, becomes activityDescription. A slot whose view has another type
        // fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[9]
            , (de.zenvevan.presentation.components.views.gallery.GalleryPageView) bindings[3]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[5]
            , (de.zenvevan.presentation.components.views.DetailsScreenButtonsView) bindings[10]
            , (de.zenvevan.presentation.components.views.DetailsScreenInfoView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The root's tag is cleared, and root is then tagged with this binding, so that bind and
        // DataBindingUtil can find it again later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock stops this write from interleaving with the read-and-clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
