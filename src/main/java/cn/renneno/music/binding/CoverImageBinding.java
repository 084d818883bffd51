package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds no variables. C() never reports a change, and k() only clears the flags.
 */
public class CoverImageBinding extends CoverImageBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set until the y() call in the constructor replaces this with 0x1.
     */
    private long mDirtyFlags = -1;

    public CoverImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CoverImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[0]
        );
        this.image.setTag(null);
        setRootTag(root);
        y();
    }

    @Override
    protected boolean C(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void k() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean w() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void y() {
        synchronized(this) {
                // Marks bit 0x1, so w() reports pending work until the next k() clears it.
                mDirtyFlags = 0x1L;
        }
        G();
    }
}
