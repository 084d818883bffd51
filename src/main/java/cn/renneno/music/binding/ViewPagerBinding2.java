/*
 * Holds the views of a pager layout that has no bound variables. Two views named top and bottom, a
 * ViewPager2 and a LinePageIndicator are located by id and passed to the base class. The binding
 * methods only set and clear the full-refresh bit, and no view is written.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.renneno.music.ui.widget.pageindicator.LinePageIndicator;

import com.umeng.cconfig.R;

public class ViewPagerBinding2 extends ViewPagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The top and bottom ids come from the imported package's R class, while view_pager and
     * indicator use the app's own R class.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top,1);
        sViewsWithIds.put(R.id.bottom,2);
        sViewsWithIds.put(cn.renneno.music.R.id.view_pager,3);
        sViewsWithIds.put(cn.renneno.music.R.id.indicator,4);
    }

    /**
     * Starts at -1 and becomes 0x1 once the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout constraintLayout;

    public ViewPagerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root ConstraintLayout and 1 to 4 are the id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewPagerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (View) bindings[1]
                , (ViewPager2) bindings[3]
                , (LinePageIndicator) bindings[4]
        );
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending bits, so hasPendingBindings reports false afterwards.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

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
                // Setting the bit makes hasPendingBindings report pending work until the next
                // executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
