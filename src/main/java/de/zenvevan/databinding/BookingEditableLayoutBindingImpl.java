/*
 * Binds the booking request form's views once and keeps them for the parent class's fields.
 * Construction maps the inflated tree into nine slots, hands seven views to the parent, registers
 * the included title bar as a child binding and marks bit 0 dirty. Each binding pass reads and
 * clears the flags under the lock, sets the default font on the request button when bit 0 was set,
 * and then runs the title bar's own pending work.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BookingEditableLayoutBindingImpl extends BookingEditableLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The title bar layout sits within the root (slot 0), and its binding is stored in slot 2
        // of the mapped array.
        sIncludes.setIncludes(0, new String[]{"app_bar_main_title"}, new int[]{2}, new int[]{de.zenvevan.R.layout.app_bar_main_title});
        // Views found by id fill slots 3 to 8; the request button in slot 1 is not listed, and the
        // constructor clears its tag below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.zenvevan.R.id.title_text_view, 3);
        sViewsWithIds.put(de.zenvevan.R.id.expandable_details_view, 4);
        sViewsWithIds.put(de.zenvevan.R.id.editable_form_linear_layout_content, 5);
        sViewsWithIds.put(de.zenvevan.R.id.availability_error_text_view, 6);
        sViewsWithIds.put(de.zenvevan.R.id.availability_actions_layout_content, 7);
        sViewsWithIds.put(de.zenvevan.R.id.booking_privacy_view, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final de.zenvevan.databinding.AppBarMainTitleBinding mboundView01;

    public BookingEditableLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: root 0, request button 1, included binding 2, and the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BookingEditableLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so the first one, the
        // availability actions layout, comes from slot 7.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[6]
            , (de.zenvevan.presentation.components.views.PrivacyInfoLinkView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (de.zenvevan.presentation.components.views.ExpandableTextView) bindings[4]
            , (android.widget.Button) bindings[1]
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (de.zenvevan.databinding.AppBarMainTitleBinding) bindings[2];
        setContainedBinding(this.mboundView01);
        this.requestButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the child as well means a full rebind also refreshes the title bar.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar also counts, so a caller that waits on this result covers
        // both bindings.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout declares no variables; nothing is stored and true is returned for any id.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the title bar on the same lifecycle owner as this binding.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock means a mark set after this point waits for the
            // next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction the flags are 0x1, so 0x1 & 0x1 is nonzero and the
        // font is applied; a later pass with flags 0 skips it.
        if ((dirtyFlags & 0x1L) != 0) {
            de.zenvevan.utils.customFont.FontBinding.bindCustomFont(this.requestButton, requestButton.getResources().getString(de.zenvevan.R.string.font_default));
        }
        // Runs after the font step on every pass, whatever the flags were.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
