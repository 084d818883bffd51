/*
 * Shows an Integer count as the text of a label inside a title row. invalidateAll sets dirty bit 2
 * and requests a rebind. executeBindings clears the flags under the lock. When bit 1 or 2 was set,
 * it unboxes the count and treats null as 0. A count of 0 empties the label, and any other value
 * is shown as its decimal string.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aliyun.player.R;

public class CountTitleBinding extends TextItemBinding5 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 are looked up by id; slot 1, the label, is found through its binding tag,
        // which the constructor clears afterwards.
        sViewsWithIds.put(cn.renneno.music.R.id.line, 2);
        sViewsWithIds.put(R.id.title, 3);
    }

    public CountTitleBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private CountTitleBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The arguments follow the superclass parameter order: slot 2 is the line view, slot 1 the
        // label, slot 3 the title.
        super(bindingComponent, view, 0, (View) bindings[2], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3]);
        // -1 holds only until invalidateAll at the end of the constructor sets it to 2.
        this.mDirtyFlags = -1;
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Queues executeBindings; until it runs, hasPendingBindings reports true because the flags
        // are nonzero.
        requestRebind();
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Object labelText = null;
        Integer labelCount = this.count;
        long countFlags = 3 & dirtyFlags;
        boolean labelCountEmpty = false;
        if (countFlags != 0) {
            // safeUnbox turns null into 0, so a null count and a zero count both leave the label
            // empty.
            labelCountEmpty = ViewDataBinding.safeUnbox(labelCount) == 0;
            if (countFlags != 0) {
                // This records the chosen branch in the local copy only; the masks below test bits
                // 1 and 2 and are not affected.
                dirtyFlags |= labelCountEmpty ? 8 : 4;
            }
        }
        long textFlags = 3 & dirtyFlags;
        if (textFlags != 0) {
            // A count of 7 gives "7"; a count of 0 or null gives the empty string.
            labelText = labelCountEmpty ? "" : String.valueOf(labelCount);
        }
        if (textFlags != 0) {
            TextViewBindingAdapter.setText(this.label, (CharSequence) labelText);
        }
    }
}
