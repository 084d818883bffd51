/*
 * Binds an Integer count to the checked state of a checked text view. The view is checked when the
 * count is null or 0 and unchecked otherwise. setCount sets bit 0x1 and invalidateAll sets 0x2.
 * executeBindings reads and clears those bits under the lock before it touches the view. The
 * remaining views are only located and handed to the superclass.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.aliyun.player.R;

public class CheckableItemBinding extends CountButtonBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 2 to 5 are found by id. Slot 0, the root
     * layout, and slot 1, the checked text, are found by their binding tags, which is why only
     * those two get setTag(null).
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.renneno.music.R.id.status_bar_view, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(cn.renneno.music.R.id.bar, 4);
        sViewsWithIds.put(cn.renneno.music.R.id.load, 5);
    }
    /**
     * Bit 0x1 means the count changed and 0x2 means a full rebind. executeBindings tests both
     * together with mask 0x3.
     */
    private long dirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    public CheckableItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root layout plus five child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CheckableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.checkedText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: a full rebind already covers the count bit.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            // The cast to Integer throws ClassCastException if this id is given a value of another
            // type.
            setCount((Integer) variable);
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
    public void setCount(Integer Count) {
        this.count = Count;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding object before scheduling the view update.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps a concurrent setCount from being dropped:
            // its bit survives into the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer count = this.count;
        boolean androidx_databinding_ViewDataBinding_safeUnboxCount0 = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns null into 0. So count null or 0 gives true, and count 3 gives false.
            androidx_databinding_ViewDataBinding_safeUnboxCount0 = androidx.databinding.ViewDataBinding.safeUnbox(count) == 0;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.checkedText.setChecked(androidx_databinding_ViewDataBinding_safeUnboxCount0);
        }
    }
}
