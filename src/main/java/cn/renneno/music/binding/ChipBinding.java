/*
 * Binds a layout whose root view is a Chip, writing the chip text from the inherited mChipText
 * value. The constructor maps the one view, clears its tag and schedules a full rebind.
 * executeBindings then takes and clears the dirty flags under the lock, and sets the text when a
 * relevant bit is set.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.chip.Chip;

public class ChipBinding extends ChipItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll call overwrites it with 2.
     */
    private long mDirtyFlags = -1L;

    public ChipBinding(DataBindingComponent bindingComponent, View root) {
        // There is one binding slot, and index 0 is the chip itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ChipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Chip) bindings[0]);
        this.chip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags_chiptext;
        synchronized (this) {
            // The flags are read and reset together under the lock, so a change flagged during
            // this pass is kept for the next one.
            dirtyFlags_chiptext = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String chipText = this.mChipText;
        // Mask 3 covers bits 1 and 2, so the invalidateAll bit alone is enough to push the text.
        long lastBit = dirtyFlags_chiptext & 3;
        if (lastBit != 0L) {
            TextViewBindingAdapter.setText(this.chip, chipText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int i) {
        return false;
    }
}
