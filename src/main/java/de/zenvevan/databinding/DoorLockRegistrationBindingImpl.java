/*
 * Binds the door key layout to its ten base-class fields. On a binding pass where flag 0x1 is set,
 * it applies the default font string resource to the two edit texts and three buttons. The public
 * constructor maps an eleven-slot array. The private one casts the slots into fields, keeps the
 * root in mboundView0, clears view tags and calls invalidateAll. That call uses requestRebind to
 * run executeBindings later.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DoorLockRegistrationBindingImpl extends DoorLockRegistrationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 5 hold the tagged edit texts and buttons that get their tags cleared below;
        // the five views listed here are found by id at 6 to 10, so the array needs 11 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.zenvevan.R.id.doorLockReservationCheck, 6);
        sViewsWithIds.put(de.zenvevan.R.id.doorLockLoadingLayout, 7);
        sViewsWithIds.put(de.zenvevan.R.id.doorLockRemoveLayout, 8);
        sViewsWithIds.put(de.zenvevan.R.id.unregisterDeviceTextView, 9);
        sViewsWithIds.put(de.zenvevan.R.id.doorLockNoKeysLayout, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DoorLockRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DoorLockRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base-class parameter order, not slot order; for example, the
        // activation code edit text comes from slot 2 and the reservation number edit text from
        // slot 1.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[9]
            );
        this.doorLockActivationCodeEditText.setTag(null);
        this.doorLockCheckReservationButton.setTag(null);
        this.doorLockRefreshButton.setTag(null);
        this.doorLockRemoveButton.setTag(null);
        this.doorLockReservationNumberEditText.setTag(null);
        // The root in slot 0 has no base-class field, so it is held here for its tag clearing.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Copying and zeroing under the lock means an invalidateAll that lands after the copy
            // sets the flag again and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flag 0x1 is set by every invalidateAll, including the one in the constructor. For
        // example, flags 0x1 give 0x1 & 0x1 = 1 and all five font calls run, while a later pass
        // with no new invalidation sees 0 and skips them.
        if ((dirtyFlags & 0x1L) != 0) {
            de.zenvevan.utils.customFont.FontBinding.bindCustomFont(this.doorLockActivationCodeEditText, doorLockActivationCodeEditText.getResources().getString(de.zenvevan.R.string.font_default));
            de.zenvevan.utils.customFont.FontBinding.bindCustomFont(this.doorLockCheckReservationButton, doorLockCheckReservationButton.getResources().getString(de.zenvevan.R.string.font_default));
            de.zenvevan.utils.customFont.FontBinding.bindCustomFont(this.doorLockRefreshButton, doorLockRefreshButton.getResources().getString(de.zenvevan.R.string.font_default));
            de.zenvevan.utils.customFont.FontBinding.bindCustomFont(this.doorLockRemoveButton, doorLockRemoveButton.getResources().getString(de.zenvevan.R.string.font_default));
            de.zenvevan.utils.customFont.FontBinding.bindCustomFont(this.doorLockReservationNumberEditText, doorLockReservationNumberEditText.getResources().getString(de.zenvevan.R.string.font_default));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
