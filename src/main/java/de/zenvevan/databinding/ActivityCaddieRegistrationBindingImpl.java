/*
 * Concrete binding for a registration layout with email and password fields inside two text input
 * layouts, plus a privacy info link view. The constructor maps six slots, hands the email field,
 * password field and privacy view to the parent, clears the tags and schedules a bind. Only the
 * privacy view is found by id; the rest are found by binding tag. When bit 0 is dirty,
 * executeBindings applies the default custom font to both edit texts and the hint font to both
 * input layouts.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCaddieRegistrationBindingImpl extends ActivityCaddieRegistrationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slot 5 is registered here; slots 0 to 4 carry binding tags and are located through
        // those.
        sViewsWithIds.put(de.zenvevan.R.id.privacyView, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView1;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView3;

    public ActivityCaddieRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots hold the root, two input layouts, two edit texts and the privacy view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCaddieRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The email field is slot 2, the password field slot 4 and the privacy view slot 5, passed
        // in the order the parent constructor expects.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (de.zenvevan.presentation.components.views.PrivacyInfoLinkView) bindings[5]
            );
        this.emailEditText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The input layouts are kept here rather than in the parent because only this class binds
        // their hint fonts.
        this.mboundView1 = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.passwordEditText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 makes the next executeBindings reapply all four font bindings.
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
        // Reads and resets the flags under one lock, so a concurrent invalidation is applied on a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            de.zenvevan.utils.customFont.FontBinding.bindCustomFont(this.emailEditText, emailEditText.getResources().getString(de.zenvevan.R.string.font_default));
            // The hint font is set on the TextInputLayout rather than on the edit text, because
            // that layout draws the floating hint.
            de.zenvevan.utils.customFont.FontBinding.bindCustomHintFont(this.mboundView1, mboundView1.getResources().getString(de.zenvevan.R.string.font_default));
            de.zenvevan.utils.customFont.FontBinding.bindCustomHintFont(this.mboundView3, mboundView3.getResources().getString(de.zenvevan.R.string.font_default));
            de.zenvevan.utils.customFont.FontBinding.bindCustomFont(this.passwordEditText, passwordEditText.getResources().getString(de.zenvevan.R.string.font_default));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
