/*
 * Binds a row made of a ConstraintLayout and one TextView to a CustomizedBean.ItemBean.ChildBean.
 * The child's name goes into the text, and its jump_url is handed to BindingAdapters.setClickEvent
 * on the root. The bean arrives through setVariable with BR.child or directly through setChild,
 * which stores it in the inherited child field, sets the dirty bit, notifies BR.child and requests
 * a rebind. executeBindings then swaps the flags for zero under the lock and, if anything was
 * dirty, writes both values.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the item_customized_search layout: the search row shows the child's name and opens its jump_url.
 */
public class CustomizedChildBinding5 extends ItemCustomizedChildBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView1;
    // 0x1L: invalidate all
    private long mDirtyFlags = -1L;

    public CustomizedChildBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CustomizedChildBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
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
        // Only BR.child is accepted; any other id returns false, which tells the caller the
        // variable does not belong to this binding.
        if (cn.renneno.music.BR.child == variableId) {
            setChild((cn.renneno.music.network.bean.CustomizedBean.ItemBean.ChildBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setChild(@Nullable cn.renneno.music.network.bean.CustomizedBean.ItemBean.ChildBean child) {
        this.child = child;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets callbacks registered on this binding learn that the BR.child property changed.
        notifyPropertyChanged(cn.renneno.music.BR.child);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // Reads the field once into a local so that both the text and the click target come
            // from the same bean. A null child clears the text and passes null as the link.
            cn.renneno.music.network.bean.CustomizedBean.ItemBean.ChildBean child = this.child;
            this.mboundView1.setText(child == null ? null : child.getName());
            cn.renneno.music.ui.base.BindingAdapters.setClickEvent(this.mboundView0, child == null ? null : child.getJump_url(), null, null, null);
        }
    }
}
