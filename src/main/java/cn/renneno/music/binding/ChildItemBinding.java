/*
 * Shows one numbered child entry. Its text view combines a position and a ChildBean into the
 * one-based index followed by the child's learning name. Both setters mark a dirty bit and request
 * a rebind, and executeBindings rebuilds the text whenever any bit is set.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.network.bean.CustomizedBean;

public class ChildItemBinding extends CustomizedItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * One view id fills slot 2 of the three-slot array and goes to the parent; slot 0 is the root
     * and slot 1 the text view this class writes.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131297230, 2);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final TextView childText;

    /**
     * Bits: 0x1 position, 0x2 child, 0x4 full invalidation; the start value is replaced by
     * invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    public ChildItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds));
    }

    private ChildItemBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.childText = (TextView) bindings[1];
        this.childText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0L);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match notifyPropertyChanged in the setters. Other ids return false, and a value
        // of the wrong type throws ClassCastException.
        if (55 == variableId) {
            setPosition((Integer) variable);
        }
        else if (17 == variableId) {
            setChild((CustomizedBean.ItemBean.ChildBean) variable);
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
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setChild(@Nullable CustomizedBean.ItemBean.ChildBean child) {
        this.child = child;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String str = null;
        Integer position = this.position;
        int p;
        CustomizedBean.ItemBean.ChildBean child = this.child;
        // Mask 0x7 covers every bit, so a change to either variable rebuilds the whole text.
        if ((dirtyFlags & 0x7L) != 0) {
            // safeUnbox turns a null position into 0, so an unset position numbers the entry 1.
            p = safeUnbox(position);
            if (child != null) {
                str = child.getLearning_name();
            }
            // one-based number in front of the name
            String prefix = (1 + p) + ".";
            // Example: position 2 with the name "Scales" gives "3.Scales". With a null child, str
            // stays null and the text becomes "3.null".
            str = prefix + str;

        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.childText, str);
        }
    }
}
