/*
 * Concrete binding for a layout made of one RoundedImageView, taken from slot 0 of the single-slot
 * array that mapBindings returns and kept privately. It declares no variables and writes nothing
 * to the view, so executeBindings only clears the flag that invalidateAll set to 1.
 * hasPendingBindings stays true between the constructor's invalidateAll and the first bind.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public class ItemRoundedImageBinding extends ItemBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Private and not handed to the superclass, so no field of this binding exposes the image to
     * callers.
     */
    private final RoundedImageView roundedImage;
    private long mDirtyFlags = -1L;

    public ItemRoundedImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemRoundedImageBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Local field count 0: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.roundedImage = (RoundedImageView)views[0];
        this.roundedImage.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to write, clearing the flag is the whole bind.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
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
}
