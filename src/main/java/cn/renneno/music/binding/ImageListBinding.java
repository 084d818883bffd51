/*
 * Wraps a ConstraintLayout holding a RecyclerView and passes the RecyclerView to
 * FragmentListBinding, with null for the base's three other view arguments. The constructor maps
 * two slots, clears the root's tag, sets the root tag and calls invalidateAll, which raises the
 * one dirty bit and requests a rebind. The RecyclerView gets no data here, so the dirty flag only
 * tells hasPendingBindings whether a pass is pending until executeBindings clears it.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.renneno.music.R;

/**
 * Binding of the item_detail_course_service layout under FragmentListBinding: finds its views and hands them to the base.
 */
public class ImageListBinding extends FragmentListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // recycler_view is found by id into slot 1, so two slots are mapped, with the root in slot
        // 0.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // 0x1L: invalidate all
    private long mDirtyFlags = -1L;

    public ImageListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ImageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three nulls go to base constructor parameters for which this layout maps no view;
        // only the RecyclerView from slot 1 is passed.
        super(bindingComponent, root, 0
            , null
            , null
            , null
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
        // The layout binds no expression, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
