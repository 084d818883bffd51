/*
 * Binds a layout with a LinearLayout root that holds a TabLayout, with no bound expressions. The
 * TabLayout is found by id at slot 1 and passed to the parent, and the root at slot 0 is kept
 * here. executeBindings only clears the pending flag that invalidateAll sets.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public class TabLayoutBinding2 extends TabLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Registers the tab view's id at slot 1 so mapBindings can find a view that has no
        // expression tag.
        sViewsWithIds.put(2131297149, 1);
    }
    // views
    private final LinearLayout tabContainer;

    // dirty flag
    private long mDirtyFlags = -1;

    public TabLayoutBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the TabLayout at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TabLayoutBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.tabs.TabLayout) bindings[1]
        );
        this.tabContainer = (LinearLayout) bindings[0];
        this.tabContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts any id and ignores the value, since there are no variables.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view is written.
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // One bit marks a full refresh, and it stays pending until executeBindings runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
