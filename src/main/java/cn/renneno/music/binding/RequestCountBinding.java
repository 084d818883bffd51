/*
 * Shows how many people requested a score, in the single text view that is the layout's root.
 * setIndex stores the number and sets bit 0x1. executeBindings formats the number into a sentence
 * whenever that bit or the full-rebind bit 0x2 is set.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RequestCountBinding extends IndexBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root text view from slot 0, the only slot.
     */
    private final androidx.appcompat.widget.AppCompatTextView countText;

    private long mDirtyFlags = -1L;
    public RequestCountBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private RequestCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.countText = (androidx.appcompat.widget.AppCompatTextView) bindings[0];
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 79 unboxes an Integer, so a null value throws. Any other id returns false.
        if (79 == variableId) {
            setIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setIndex(int index) {
        this.mIndex = index;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock, so a setIndex that arrives during the write below sets its
            // bit again and gets its own pass.
            mDirtyFlags = 0;
        }
        int index = this.mIndex;
        java.lang.String stringIndex = null;
    
        if ((dirtyFlags & 0x3L) != 0) {
    
                // The number sits between a fixed prefix and suffix. Index 12 gives "共12人求谱", and
                // 0 gives "共0人求谱".
                stringIndex = "共" + index;
                stringIndex = stringIndex + "人求谱";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.countText, stringIndex);
        }
    }
}
