/*
 * Binds the buffet introduction layout and applies the default custom font to the vote button.
 * mapBindings fills five slots: the root at 0, the vote button at 1, and the close button, web
 * view and winner list at 2 to 4, placed by id. The single dirty bit is set at construction and by
 * invalidateAll. executeBindings applies the font only while that bit is set.
 */
package de.zenvevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BuffetIntroductionBindingImpl extends BuffetIntroductionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The vote button has no entry here. It gets slot 1 through the binding tag placed on it,
        // and that tag is cleared in the constructor.
        sViewsWithIds.put(de.zenvevan.R.id.closeButton, 2);
        sViewsWithIds.put(de.zenvevan.R.id.buffetIntroductionWebView, 3);
        sViewsWithIds.put(de.zenvevan.R.id.winnerListLayout, 4);
    }
    // views

    public BuffetIntroductionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BuffetIntroductionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor lists its fields alphabetically, not by slot, so each cast picks
        // its slot by hand: 0 is buffetIntroLayout, 3 the web view, 2 the close button, 1 the vote
        // button and 4 the winner list.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (de.zenvevan.presentation.components.views.CustomWebView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        // Both views carried binding tags from inflation, and clearing them frees those tags.
        this.buffetIntroLayout.setTag(null);
        this.voteNowButton.setTag(null);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This is true on the first pass, because the constructor sets the flag to 0x1, and again
        // after each invalidateAll. On any other pass the font is not applied again.
        if ((dirtyFlags & 0x1L) != 0) {
            // Reads the default font name from string resources through the button's own
            // Resources, so the value follows the button's configuration.
            de.zenvevan.utils.customFont.FontBinding.bindCustomFont(this.voteNowButton, voteNowButton.getResources().getString(de.zenvevan.R.string.font_default));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
