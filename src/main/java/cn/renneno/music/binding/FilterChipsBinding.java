/*
 * Holds references to a filter layout's views without binding any data to them. These are three
 * chips in a chip group, a guideline, a divider, two containers, a count text and a recycler view.
 * The constructor maps eleven slots, passes ten of them to the superclass and keeps the root
 * layout itself. invalidateAll and executeBindings only set and clear a single dirty bit.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.music.R;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public class FilterChipsBinding extends ChipFilterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Slots 1 through 10 each come from one view id; slot 0, the root, is the only slot not
        // listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_container, 1);
        sViewsWithIds.put(R.id.filter_chips, 3);
        sViewsWithIds.put(R.id.guitar_chip, 4);
        sViewsWithIds.put(R.id.piano_chip, 5);
        sViewsWithIds.put(R.id.songxi_chip, 6);
        sViewsWithIds.put(R.id.divider, 7);
        // The line id maps to slot 2, which the constructor casts to Guideline.
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(R.id.filter_display_container, 8);
        sViewsWithIds.put(R.id.filter_options, 10);
        sViewsWithIds.put(R.id.count, 9);
    }

    public FilterChipsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private FilterChipsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The argument order follows the superclass parameters, not the slot numbers: slot 8,
        // filter_display_container, is passed fifth as a TextView.
        super(bindingComponent, view, 0, (Chip) bindings[4], (Chip) bindings[5], (Chip) bindings[6], (ChipGroup) bindings[3], (TextView) bindings[8], (Guideline) bindings[2], (View) bindings[7], (View) bindings[1], (RecyclerView) bindings[10], (TextView) bindings[9]);
        // -1 holds only until invalidateAll below sets it to 1.
        this.mDirtyFlags = -1;
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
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
            // Only bit 1 is used because nothing here is bound; a nonzero value still makes
            // hasPendingBindings report true until executeBindings runs.
            this.mDirtyFlags = 1;
        }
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
        synchronized (this) {
            // Resetting the flags is the whole pass; no view is updated.
            this.mDirtyFlags = 0;
        }
    }
}
