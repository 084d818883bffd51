/*
 * Holds the views of a stats-style item: cover, title, play icon, play text and count text, all
 * located by resource id. It has no bound variables and no expressions. executeBindings only
 * clears the dirty flags, so hasPendingBindings reports true from construction until the first
 * pass, and again after each invalidateAll.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;

/**
 * DataBinding implementation of {@link StatsBinding}.
 */
public class MultiItemBinding extends StatsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // All five child views are located by resource id in slots 1 to 5; slot 0 is the root.
        sViewsWithIds.put(R.id.play_icon, 1);
        sViewsWithIds.put(R.id.play_text, 2);
        sViewsWithIds.put(R.id.count_text, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.cover, 5);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public MultiItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MultiItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                // cover
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                // title
                , (android.widget.TextView) bindings[4]
                // play icon
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                // play text
                , (android.widget.TextView) bindings[2]
                // count text
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing; no variable is read anywhere in this
        // binding.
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
            // There is nothing to bind, so clearing the flags is all this pass does.
            mDirtyFlags = 0;
        }
        // batch finished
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
            // Bit 1 is the only flag used. It only makes hasPendingBindings report work until the
            // next pass.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
