/*
 * Binds a header layout whose image view and two text views have ids but no binding expressions,
 * so no view is written at bind time. The constructor maps four slots, passes slots 1 to 3 to the
 * parent and keeps the root from slot 0. The dirty flag only records whether a bind pass is still
 * pending.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.aliyun.player.R;

public class HeaderBinding extends DualTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Registers the three child ids at slots 1 to 3 so mapBindings can locate views that have
        // no expression tag.
        sViewsWithIds.put(2131296664, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(2131297128, 3);
    }
    // views
    private final ConstraintLayout rootLayout;

    // dirty flag
    private long mDirtyFlags = -1;

    public HeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for any id and ignores the value, since no variable is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending flag; no view is touched.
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
            // A single bit is enough because there is nothing to refresh selectively. It stays set
            // until the next executeBindings.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
