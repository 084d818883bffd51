/*
 * Binds a single text view to the label field inherited from LabelBinding, showing that label
 * wrapped in quotes and followed by a string resource. The constructor clears the view's tag and
 * queues a full bind, and executeBindings then builds the text and sets it.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class QuoteTextBinding extends LabelBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public QuoteTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One binding slot: the single mapped view, passed to the superclass as labelText.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private QuoteTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind bit and lies in the 0x3 mask, so the next pass always
                // rebuilds the text.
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
        // The pending bits are snapshotted and cleared under the lock, so a later request starts
        // from a clean state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String label = this.label;
        java.lang.String quotedLabelText = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // the label in double quotes, followed by a string resource
                java.lang.String openQuotedLabel = "\"" + label;
                // String concatenation turns a null label into the word null. So label null yields
                // "null" plus the resource text, and label Bach yields "Bach" plus it.
                java.lang.String quotedLabel = openQuotedLabel + "\"";
                quotedLabelText = quotedLabel + labelText.getResources().getString(2131886418);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, quotedLabelText);
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
