/*
 * Wires the buffet voting layout to the view fields declared by BuffetVotingBinding. The static
 * table gives each view id a slot number, mapBindings fills a 20-slot array from the inflated
 * root, and the private constructor casts each slot and hands it to the parent in the parent's
 * parameter order. One dirty-flag word is shared by invalidateAll, hasPendingBindings and
 * executeBindings, always under the instance lock. No variable or observable field feeds any view,
 * so a rebind pass only clears those flags.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BuffetVotingBindingImpl extends BuffetVotingBinding {

    /**
     * Null because the layout has no included layouts, and mapBindings receives it as is.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers here run from 1 to 19, and slot 0 is the root FrameLayout. Each number must
        // match the index read back in the constructor: for example, closeButton is put in slot 2
        // and read as bindings[2].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.zenvevan.R.id.screenNameTextView, 1);
        sViewsWithIds.put(de.zenvevan.R.id.closeButton, 2);
        sViewsWithIds.put(de.zenvevan.R.id.infoLayout, 3);
        sViewsWithIds.put(de.zenvevan.R.id.expiryTimeTextView, 4);
        sViewsWithIds.put(de.zenvevan.R.id.item1, 5);
        sViewsWithIds.put(de.zenvevan.R.id.fillLayer1, 6);
        sViewsWithIds.put(de.zenvevan.R.id.item1ImageView, 7);
        sViewsWithIds.put(de.zenvevan.R.id.item1Title, 8);
        sViewsWithIds.put(de.zenvevan.R.id.item1Description, 9);
        sViewsWithIds.put(de.zenvevan.R.id.item1Traits, 10);
        sViewsWithIds.put(de.zenvevan.R.id.checkViewItem1, 11);
        sViewsWithIds.put(de.zenvevan.R.id.item2, 12);
        sViewsWithIds.put(de.zenvevan.R.id.fillLayer2, 13);
        sViewsWithIds.put(de.zenvevan.R.id.item2ImageView, 14);
        sViewsWithIds.put(de.zenvevan.R.id.item2Title, 15);
        sViewsWithIds.put(de.zenvevan.R.id.item2Description, 16);
        sViewsWithIds.put(de.zenvevan.R.id.item2Traits, 17);
        sViewsWithIds.put(de.zenvevan.R.id.checkViewItem2, 18);
        sViewsWithIds.put(de.zenvevan.R.id.viewKonfetti, 19);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public BuffetVotingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 20 is the highest slot used above, 19 for viewKonfetti, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private BuffetVotingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields matches onFieldChange, which observes nothing. The casts follow the
        // parent's parameter order, not slot order, so each argument picks its own slot by index,
        // for example checkViewItem1 from slot 11.
        super(bindingComponent, root, 0
            , (cdflynn.android.library.checkview.CheckView) bindings[11]
            , (cdflynn.android.library.checkview.CheckView) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.FrameLayout) bindings[12]
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (de.zenvevan.presentation.components.views.CustomFontTextView) bindings[1]
            , (nl.dionsegijn.konfetti.KonfettiView) bindings[19]
            );
        // The root is slot 0. Its layout tag is cleared before setRootTag stores this binding on
        // the root view.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This replaces the all-ones start value with the single bit 0x1 and schedules a rebind.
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
            // Any set bit counts as pending. Before the constructor's invalidateAll runs, the
            // field's all-ones start value also reads as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every variable id is reported as accepted, though this class keeps no variable to
            // store it in.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: this binding has no observed fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the reset happen in one lock, so an invalidateAll from another thread lands
        // either before the read or after the reset. If it lands after, it leaves 0x1 for the next
        // pass.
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
