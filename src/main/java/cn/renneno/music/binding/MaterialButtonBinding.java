/*
 * Shows a SearchHistory record's keyword as the text of a single MaterialButton that is the
 * layout's root. setRecord stores the record, sets dirty bit 0x1 and schedules a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes the bits and clears them under the lock, then
 * writes the keyword when either bit is set. The record is not registered as an observable, so
 * changes inside a record that is already set appear only after setRecord or invalidateAll runs
 * again.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.db.searchhistory.SearchHistory;

public class MaterialButtonBinding extends RecordBinding  {

    /**
     * There are no included layouts and no id-mapped views; the root button is the only view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView0;
    // status
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setRecord((SearchHistory) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field change events never mark this binding dirty.
        return false;
    }

    @Override
    public void setRecord(@Nullable SearchHistory Record) {
        this.mRecord = Record;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.renneno.music.db.searchhistory.SearchHistory record = this.mRecord;
        // Stays null when the record is null, so the button is given null text.
        java.lang.String recordKeyword = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (record != null) {
                    // read record.keyword
                    recordKeyword = record.getKeyword();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, recordKeyword);
        }
    }

    public MaterialButtonBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot holds the root button; the 0 passed below means there are no observable slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private MaterialButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.google.android.material.button.MaterialButton) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value so that only bit 0x2 drives the first pass.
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
        }
        return false;
    }

}
