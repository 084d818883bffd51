/*
 * Wraps an inflated order-header layout. mapBindings fills three slots by the id table: root at 0,
 * first_text at 1, second_text at 2. The two text views go to DualTextBinding2's constructor with
 * null in its first view slot, and only the root is kept here. Binding state lives in mDirtyFlags,
 * which invalidateAll sets, hasPendingBindings tests and executeBindings resets, all under the
 * object's lock.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.renneno.music.R;

/**
 * Binding of the item_confirm_order_svip_head layout: the two texts of DualTextBinding2, which the screen fills itself.
 */
public class ItemTextBinding3 extends DualTextBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its index in the bindings array; changing a number here must match the
        // cast that reads that index below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_text, 1);
        sViewsWithIds.put(R.id.second_text, 2);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // 0x1L: invalidate all
    private long mDirtyFlags = -1L;

    public ItemTextBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemTextBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with the single invalidate-all bit and then schedules a rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A fresh binding starts with every bit set, so it reports pending work until its first
        // pass.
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
        // The layout binds no expression, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
