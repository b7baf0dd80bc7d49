/*
 * Maps the text field layout onto FieldEditTextViewBinding and sets the default font on the input
 * and on its TextInputLayout hint. The constructor fills the parent's fields from six mapped
 * slots, clears the tags it no longer needs and marks bit 0 dirty. executeBindings then applies
 * both fonts once per invalidation.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FieldEditTextViewBindingImpl extends FieldEditTextViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The placeholder row, its text and its button take slots 3 to 5 by ID; the layout and the
        // input in slots 1 and 2 have no entry here.
        sViewsWithIds.put(de.zenvevan.R.id.placeholder_layout, 3);
        sViewsWithIds.put(de.zenvevan.R.id.placeholderTextView, 4);
        sViewsWithIds.put(de.zenvevan.R.id.placeholderImageButton, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FieldEditTextViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FieldEditTextViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order is input, button, row, text, layout, which reads slots 2, 5, 3, 4, 1;
        // a parameter reorder must be mirrored here.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        this.editText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textInputLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0 and calls requestRebind, so the fonts arrive through executeBindings rather
        // than in this constructor.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // The input gets bindCustomFont, while the TextInputLayout goes to bindCustomHintFont, so
        // the same font_default name also reaches the hint.
        if ((dirtyFlags & 0x1L) != 0) {
            de.zenvevan.utils.customFont.FontBinding.bindCustomFont(this.editText, editText.getResources().getString(de.zenvevan.R.string.font_default));
            de.zenvevan.utils.customFont.FontBinding.bindCustomHintFont(this.textInputLayout, textInputLayout.getResources().getString(de.zenvevan.R.string.font_default));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
