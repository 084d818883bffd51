/*
 * Sets a section label's text from the superclass's mPosition value. Positions 1, 2 and 3 each map
 * to a fixed label, and any other value maps to a default label. No setter is declared here, so
 * only invalidateAll's bit 0x2 triggers executeBindings, which reads mPosition at bind time.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TypeLabelBinding extends ItemLabelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    public TypeLabelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TypeLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[0]
        );
        this.label.setTag(null);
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The position tests run as a chain. Bit 0x10 means "not 1" and enables the test for 2;
        // bit 0x4 means "not 2" and enables the test for 3. Each later test therefore runs only
        // when the earlier ones failed.
        int position = this.mPosition;
        boolean positionInt1 = false;
        boolean positionInt2 = false;
        java.lang.String labelText = null;
        java.lang.String otherLabelText;
    
        if ((dirtyFlags & 0x3L) != 0) {
    
                positionInt1 = (position) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(positionInt1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
    
                positionInt2 = (position) == (2);
            if((dirtyFlags & 0x10L) != 0) {
                if(positionInt2) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
    
                boolean positionInt3 = (position) == (3);
            if((dirtyFlags & 0x4L) != 0) {
                if(positionInt3) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // Reached only for positions other than 1 and 2. Position 3 gives "用户", and
                // anything else, for example 0 or 7, gives "相关推荐".
                if (positionInt3) {
                    otherLabelText = "用户";
                }
                else {
                    otherLabelText = "相关推荐";
                }
        }
        else {
                otherLabelText = null;
        }
        // For position 2 this sets "课程", and for 3 or any other value it keeps the text picked
        // above. When 0x10 is clear (position 1) the value is null, but it is not used.
        if ((dirtyFlags & 0x10L) != 0) {
                if (positionInt2) {
                    otherLabelText = "课程";
                }
        }
        else {
                otherLabelText = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Trace for position 1: bit 0x20 is set, neither later test runs, and the label
                // becomes "曲谱".
                labelText = positionInt1 ? "曲谱" : otherLabelText;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.label, labelText);
        }
    }
}
