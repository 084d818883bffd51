/*
 * Wraps the gallery layout. mapBindings fills slot 0 with the root, and slots 1 and 2 with the
 * pager and the LinePageIndicator by id. Those two go to ActivityViewPagerBinding, and the root is
 * kept here after its tag is cleared. The flags only record whether a pass is due: invalidateAll
 * sets them, executeBindings clears them and hasPendingBindings reports them.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.renneno.music.R;

/**
 * Binding of the item_customized_gallery layout: the pager and indicator of ActivityViewPagerBinding; nothing in the layout is bound to an expression.
 */
public class PagerIndicatorBinding extends ActivityViewPagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 1);
        sViewsWithIds.put(R.id.indicator, 2);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // 0x1L: invalidate all
    private long mDirtyFlags = -1L;

    public PagerIndicatorBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two id'd views; the casts below read indices 1 and 2 in
        // that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PagerIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            , (cn.renneno.music.ui.widget.pageindicator.LinePageIndicator) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns the invalidate-all bit and then asks for a rebind; nothing else here makes
            // the flags non-zero.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // All bits are set at start, so a pending pass is reported before the first
        // executeBindings.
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
