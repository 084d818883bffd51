/*
 * Wraps a card layout whose five child views are looked up by id and exposed through the base
 * class; no data variable is bound. The constructor maps the views, sets the full-invalidate bit
 * and requests a rebind. executeBindings then only clears that bit, so hasPendingBindings turns
 * false.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;

public class ImageCardBinding extends ItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a fixed slot in the array returned by mapBindings, and the constructor
        // passes those slots to the base class. For example, R.id.image at slot 1 becomes the
        // AppCompatImageView argument.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.ivEye, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.start, 4);
        sViewsWithIds.put(R.id.action, 5);
    }

    private final ConstraintLayout rootLayout;
    // 0x1L: invalidate all
    private long mDirtyFlags = -1L;
    public ImageCardBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root and 1 to 5 are the views registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and discards the value, because this layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound in this layout; only the dirty flags are cleared
        synchronized(this) {
            // Clearing happens under the same lock that invalidateAll and hasPendingBindings use,
            // so the three stay consistent.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
