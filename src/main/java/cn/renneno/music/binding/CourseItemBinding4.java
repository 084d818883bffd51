/*
 * Wraps an inflated item layout so that its views can be reached as typed fields, with no data
 * bound to them. The public constructor collects the views into a 12-slot array and hands them to
 * the parent class in a fixed order. It then marks the binding dirty, so one empty binding pass
 * follows.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aliyun.player.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds views only. No variables are bound, onFieldChange() never reports a change, and executeBindings() just clears the
 * flags.
 */
public class CourseItemBinding4 extends PlaceholderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slot numbers in the bindings array: slots 1 to 11 are found by id, and slot
     * 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    static {
        SparseIntArray sViewsWithIds2 = new SparseIntArray();
        sViewsWithIds = sViewsWithIds2;
        sViewsWithIds2.put(2131296579, 1);
        sViewsWithIds2.put(2131296380, 2);
        sViewsWithIds2.put(R.id.image, 3);
        sViewsWithIds2.put(R.id.title, 4);
        sViewsWithIds2.put(2131296699, 5);
        sViewsWithIds2.put(2131296580, 6);
        sViewsWithIds2.put(2131296840, 7);
        sViewsWithIds2.put(2131296528, 8);
        sViewsWithIds2.put(2131296394, 9);
        sViewsWithIds2.put(2131296802, 10);
        sViewsWithIds2.put(2131296753, 11);
    }

    public CourseItemBinding4(DataBindingComponent bindingComponent, View root) {
        // The count 12 must cover the highest slot, 11, that the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CourseItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, is the number of observable slots, so nothing is ever registered
        // for change callbacks. The array slots go to the parent in its parameter order, not in
        // slot order.
        super(bindingComponent, root, 0, (View) bindings[2], (Barrier) bindings[9], (TextView) bindings[8], (TextView) bindings[1], (RoundedImageView) bindings[6], (AppCompatImageView) bindings[3], (TextView) bindings[5], (View) bindings[11], (TextView) bindings[10], (TextView) bindings[7], (TextView) bindings[4]);
        // All bits are set until invalidateAll() replaces them with 0x1. That bit keeps hasPendingBindings() true until executeBindings()
        // runs.
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        // The root's tag is cleared here, before setRootTag(root) records this binding on the
        // root.
        constraintLayout.setTag(null);
        setRootTag(root);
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and any value without storing either, so callers get true even though
        // nothing is bound.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
