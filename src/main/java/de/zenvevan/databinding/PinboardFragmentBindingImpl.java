/*
 * Connects the pinboard layout to its fields: the posts list, the empty text and the add button,
 * plus an included title bar. The constructor maps the tree into five slots, stores the root and
 * the title bar binding, and marks the binding dirty. executeBindings does no view work of its own
 * here; it only clears the flag and forwards to the title bar binding.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PinboardFragmentBindingImpl extends PinboardFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, 1 the included title bar, and 2 to 4 the list, empty text and
        // button.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"app_bar_main_title"}, new int[]{1}, new int[]{de.zenvevan.R.layout.app_bar_main_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views are found by id, not by binding tags.
        sViewsWithIds.put(de.zenvevan.R.id.postsListView, 2);
        sViewsWithIds.put(de.zenvevan.R.id.emptyPostsTextView, 3);
        sViewsWithIds.put(de.zenvevan.R.id.addPostButton, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final de.zenvevan.databinding.AppBarMainTitleBinding mboundView01;

    public PinboardFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PinboardFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters follow the parent's order (button, text, list), which is slots 4, 3, 2, the
        // reverse of the id table's order.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ListView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root gets its tag cleared here; the other plain views came through the id
        // table.
        this.mboundView0.setTag(null);
        this.mboundView01 = (de.zenvevan.databinding.AppBarMainTitleBinding) bindings[1];
        // Ties the title bar to this binding, so its rebind requests go through here.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag. Setting it makes the binding count as pending until the
                // next pass.
                mDirtyFlags = 0x1L;
        }
        // The title bar has separate flags, so it is invalidated on its own.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A pending title bar also counts; it is checked after this binding's own flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist, so every id returns true and nothing is kept.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar gets the same lifecycle owner.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes are never handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are reset under the lock even though no step here reads them, so
        // hasPendingBindings turns false after a pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All the real work is the title bar's own bindings.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
