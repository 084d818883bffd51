/*
 * Concrete binding for a layout whose only bound view is its ConstraintLayout root and which has
 * no variables. The constructor maps one slot, clears the root's tag and calls invalidateAll.
 * executeBindings writes nothing to views and only clears the dirty flag, so hasPendingBindings is
 * true only between an invalidation and the next execution.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ContainerBinding extends PlainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mRootView;
    // variables
    private long mDirtyFlags = -1L;

    public ContainerBinding(@Nullable DataBindingComponent deps, @NonNull View root) {
        // One slot is mapped, and with no includes or extra view ids only the root at index 0 is
        // filled.
        this(deps, root, ViewDataBinding.mapBindings(deps, root, 1, sIncludes, sViewsWithIds));
    }

    private ContainerBinding(DataBindingComponent deps, View root, Object[] bindings) {
        super(deps, root, 0
        );
        this.mRootView = (ConstraintLayout) bindings[0];
        // Clears the tag the library used to find the root, and setRootTag then marks root as
        // belonging to this binding.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    // bindings
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
