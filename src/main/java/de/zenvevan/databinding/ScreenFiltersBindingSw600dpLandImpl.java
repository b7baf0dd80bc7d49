/*
 * Binds a filter screen layout whose root holds an inner layout that includes the left filter
 * pane, plus a toolbar, its custom title view and the list. Unlike ScreenFiltersBindingImpl, it
 * supplies all three base-class view fields, taking them from a six-slot array. There are no bound
 * values, so each pass clears bit 0 of mDirtyFlags and runs the pane's own bindings. Invalidation,
 * pending checks and the lifecycle owner are passed on to the pane binding rather than to a title
 * bar.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScreenFiltersBindingSw600dpLandImpl extends ScreenFiltersBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot layout: 0 is the root, 1 is the inner layout, 2 is the included pane, 3 is the
        // toolbar, 4 is the custom title, and 5 is the list. The size 6 matches the count passed
        // to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The include belongs to slot 1 rather than the root, so the pane binding is found under
        // the inner layout and stored in slot 2.
        sIncludes.setIncludes(1, new String[]{"filters_left_pane"}, new int[]{2}, new int[]{de.zenvevan.R.layout.filters_left_pane});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.zenvevan.R.id.toolbar_actionbar_title, 3);
        sViewsWithIds.put(de.zenvevan.R.id.customTitleToolBar, 4);
        sViewsWithIds.put(de.zenvevan.R.id.listView, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final de.zenvevan.databinding.FiltersLeftPaneBinding mboundView11;

    public ScreenFiltersBindingSw600dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ScreenFiltersBindingSw600dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor (title, list, toolbar), not slot order, so
        // the slots arrive as 4, 5, 3.
        super(bindingComponent, root, 0
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[4]
            , (android.widget.ListView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Both plain layouts are tagged views whose tags are cleared once they are mapped.
        this.mboundView1.setTag(null);
        this.mboundView11 = (de.zenvevan.databinding.FiltersLeftPaneBinding) bindings[2];
        // Registers the pane binding as a child of this one.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The pane is invalidated alongside this binding, so its next pass is not skipped.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true if the pane has work even when this binding's flag is clear.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the pane the same lifecycle owner.
        mboundView11.setLifecycleOwner(lifecycleOwner);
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
            // Cleared under the lock. The value is not read afterwards because no view values are
            // set here.
            mDirtyFlags = 0;
        }
        // Runs the left pane's bindings, which is all a pass does.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
