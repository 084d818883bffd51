/*
 * Shows a ScoreBuySelection's type name in one text view inside a ConstraintLayout, next to a
 * ChipGroup that is located by id but never written here. executeBindings takes and clears the
 * dirty bits under the lock. When bit 0x1 or 0x2 is set, it copies selection.getTypeName() into
 * priceText, or null when no selection is held. The constructor calls invalidateAll, which sets
 * 0x2, so the first pass writes the text.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.R;

public class ScoreBuyBinding3 extends ScoreBuyBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.price, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ScoreBuyBinding3(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Three slots: 0 is the root layout, 1 is priceText and 2 is the ChipGroup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ScoreBuyBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.chip.ChipGroup) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // rebind dirty flag
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 0x2, which falls inside the 0x3 mask that executeBindings tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and zeroed under the lock, so a change made during the pass is kept
            // for the next one.
            mDirtyFlags = 0;
        }
        // The selection is read once, so the whole pass works from one reference.
        final cn.renneno.music.network.bean.ScoreBuySelection selection = this.selection;

        java.lang.String selectionTypeName = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (selection != null) {
                // read selection.typeName
                selectionTypeName = selection.getTypeName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null selection writes null, which clears the text.
            TextViewBindingAdapter.setText(this.priceText, selectionTypeName);
        }
    }
}
