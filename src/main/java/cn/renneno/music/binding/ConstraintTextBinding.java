/*
 * Holds the views of a ConstraintLayout with two TextViews, exposing one of them as labelText and
 * keeping the root and the other text private. Construction maps three view slots, casts them,
 * clears the tags of the views found by tag and calls invalidateAll, which sets the dirty flag and
 * requests a rebind. No variable reaches the views: setVariable stores nothing and executeBindings
 * only resets the flag, so the binding's only state is whether a pass is pending.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the dialog_unregister_success layout: finds its views and keeps them, the label_text button as labelText; nothing in the layout is bound to an expression.
 */
public class ConstraintTextBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // labelText is located by id into slot 2; slots 0 and 1 are the root and the unnamed
        // TextView, located by their binding tags.
        sViewsWithIds.put(cn.renneno.music.R.id.label_text, 2);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView labelText;
    // 0x1L: invalidate all
    private long mDirtyFlags = -1L;

    public ConstraintTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ConstraintTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // There is no setTag(null) here because labelText was found by id, not by a binding tag,
        // so it has no binding tag to clear.
        this.labelText = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // The layout binds no expression, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
