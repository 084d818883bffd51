/*
 * Lays out two rank item bindings, each an included layout, under one constraint layout. It
 * forwards invalidation, pending checks and binding to both of them. The base class observes the
 * two child bindings as local fields 0 and 1: a whole change of either child sets dirty bit 0x1 or
 * 0x2, and invalidateAll sets 0x4. executeBindings binds nothing of its own; it clears the bits
 * and runs both children's bindings.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import cn.renneno.music.BR;
import cn.renneno.music.R;

public class RankListBinding2 extends BaseDualItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RankListBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Slot 0 is the root and slots 1 and 2 are the two included item layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RankListBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 2 tells the base class to observe two local fields, which are the child bindings
        // that onFieldChange handles.
        super(bindingComponent, root, 2
            , (cn.renneno.music.binding.RankItemBinding) bindings[1]
            , (cn.renneno.music.binding.RankItemBinding) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated as well, so a full invalidate rebinds their views and not only
        // this root.
        leftItem.invalidateAll();
        rightItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, because this binding runs their
        // bindings.
        if (leftItem.hasPendingBindings()) {
            return true;
        }
        if (rightItem.hasPendingBindings()) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local fields 0 and 1 route to one handler per child binding; any other id
                // returns false.
                return onChangeFirstItem((cn.renneno.music.binding.RankItemBinding) object, fieldId);
            case 1 :
                return onChangeSecondItem((cn.renneno.music.binding.RankItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstItem(cn.renneno.music.binding.RankItemBinding FirstItem, int fieldId) {
        // Only a whole-binding change (BR._all) marks this binding dirty; a change to one property
        // of the child returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondItem(cn.renneno.music.binding.RankItemBinding SecondItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are cleared without being read; each child decides for itself what to
            // rebind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(leftItem);
        executeBindingsOn(rightItem);
    }

    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // Both includes hang off slot 0 and fill slots 1 and 2 with the same item layout.
        sIncludes.setIncludes(0
            , new String[] {"layout_item_customized_rank_view", "layout_item_customized_rank_view"}
            , new int[] {1, 2}
            , new int[] {R.layout.layout_item_customized_rank_view,
                R.layout.layout_item_customized_rank_view});
        sViewsWithIds = null;
    }
}
