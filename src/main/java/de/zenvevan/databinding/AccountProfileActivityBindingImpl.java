/*
 * Concrete binding for the account profile layout, which includes an app bar title layout with its
 * own nested binding. The constructor maps the view tree into an 11-slot array, passes the typed
 * views to the parent, registers the nested binding and schedules an initial bind. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on the nested binding,
 * so the two rebind together. This binding's own work is applying the default font to the logout
 * button.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AccountProfileActivityBindingImpl extends AccountProfileActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Size 11 matches the binding array. The include sits inside the root view at index 0, and
        // its binding is stored in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"app_bar_main_title"}, new int[]{2}, new int[]{de.zenvevan.R.layout.app_bar_main_title});
        // Slots 3 to 10 are found by id. Slot 0, the root, and slot 1, the logout button, are
        // found by binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.zenvevan.R.id.account_field_first_name, 3);
        sViewsWithIds.put(de.zenvevan.R.id.account_field_last_name, 4);
        sViewsWithIds.put(de.zenvevan.R.id.account_field_logged_on, 5);
        sViewsWithIds.put(de.zenvevan.R.id.pinboard_profile_layout, 6);
        sViewsWithIds.put(de.zenvevan.R.id.account_info_view_pinboard_profile, 7);
        sViewsWithIds.put(de.zenvevan.R.id.tui_blue_info_layout, 8);
        sViewsWithIds.put(de.zenvevan.R.id.account_info_my_data, 9);
        sViewsWithIds.put(de.zenvevan.R.id.account_info_change_password, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final de.zenvevan.databinding.AppBarMainTitleBinding mboundView01;

    public AccountProfileActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AccountProfileActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor, not slot order. For example, the
        // change-password view is slot 10 but the fourth view argument.
        super(bindingComponent, root, 0
            , (de.zenvevan.presentation.components.views.AccountFieldView) bindings[3]
            , (de.zenvevan.presentation.components.views.AccountFieldView) bindings[4]
            , (de.zenvevan.presentation.components.views.AccountFieldView) bindings[5]
            , (de.zenvevan.presentation.components.views.AccountInfoView) bindings[10]
            , (de.zenvevan.presentation.components.views.AccountInfoView) bindings[9]
            , (de.zenvevan.presentation.components.views.AccountInfoView) bindings[7]
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.logoutButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (de.zenvevan.databinding.AppBarMainTitleBinding) bindings[2];
        // Registers the included binding as contained, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidates the nested title binding too, so a full invalidation refreshes the included
        // layout as well.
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
        // Pending work in the nested binding counts as pending for this one.
        if (mboundView01.hasPendingBindings()) {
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
        // Passes the owner down so the included layout observes the same lifecycle.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            de.zenvevan.utils.customFont.FontBinding.bindCustomFont(this.logoutButton, logoutButton.getResources().getString(de.zenvevan.R.string.font_default));
        }
        // Runs the nested binding's pending work after this layout's own, on every pass, whether
        // or not bit 0 was set.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
