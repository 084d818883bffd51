/*
 * Binds a layout whose RelativeLayout root holds two text views, a plain view and a RecyclerView,
 * none of which receive data from this binding. mapBindings fills five slots, the constructor
 * passes the four found-by-id views and the root to the superclass, and the dirty-flag methods
 * only track whether a rebind is pending.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class TopicDetailBindingImpl extends RelativeRecyclerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root sits at slot 0 and the four id-mapped views at slots 1 to 4, which is why
        // mapBindings is asked for five slots.
        sViewsWithIds.put(2131296762, 1);
        sViewsWithIds.put(2131296561, 2);
        sViewsWithIds.put(2131296988, 3);
        sViewsWithIds.put(2131296979, 4);
    }

    public TopicDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TopicDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, matching onFieldChange, which returns false for any input.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (View) bindings[1]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long dirtyFlags = -1L;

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
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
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
        // Clearing the flag is the only work since no value is bound; hasPendingBindings then
        // reports false until invalidateAll sets 0x1 again.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
