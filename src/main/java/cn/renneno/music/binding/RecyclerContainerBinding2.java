/*
 * Binds a FrameLayout that contains a RecyclerView, handing the RecyclerView to the superclass and
 * keeping the container. No values are bound: executeBindings only clears the dirty flag. The
 * constructor calls invalidateAll once, so the binding starts with a pending pass.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.music.R;

public class RecyclerContainerBinding2 extends RecyclerListBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView is located by its id rather than by a binding tag, and it goes into
        // slot 1.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    private final FrameLayout containerLayout;
    private long mDirtyFlags = -1L;

    public RecyclerContainerBinding2(DataBindingComponent bindingComponent, View root) {
        // There are two slots: the container at index 0 and the id-mapped RecyclerView at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RecyclerContainerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.containerLayout = ((FrameLayout) bindings[0]);
        // Only the container's tag is cleared here; the RecyclerView's tag is left as it is.
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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
            mDirtyFlags = 1;
        }
        // requestRebind schedules executeBindings rather than running it at once.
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
