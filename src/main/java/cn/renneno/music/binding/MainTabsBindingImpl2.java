/*
 * Concrete main-tabs binding that finds its views, stores them and only tracks whether a rebind is
 * pending. mapBindings fills a seven-slot array: slot 0 is the root layout, and slots 1 to 6 come
 * from sViewsWithIds. The private constructor casts each slot into the parent's fields. Because
 * there are no variables, dirtyFlags only goes from 1 after invalidateAll to 0 after
 * executeBindings.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.renneno.music.R;

public class MainTabsBindingImpl2 extends MainTabsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 1.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;

        // Each entry maps a view id to its index in the array mapBindings returns; these are the
        // indices the constructor casts below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvUserName, 2);
        sViewsWithIds.put(R.id.tabGroup, 3);
        sViewsWithIds.put(R.id.radioButton, 4);
        sViewsWithIds.put(R.id.radioButton2, 5);
        sViewsWithIds.put(R.id.vPaper, 6);
    }

    public MainTabsBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MainTabsBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the observed-field count, which matches an onFieldChange that handles
        // nothing.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[2]
                , (RadioGroup) bindings[3]
                , (RadioButton) bindings[4]
                , (RadioButton) bindings[5]
                , (Toolbar) bindings[1]
                , (ViewPager) bindings[6]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root view's tag once mapping has used it.
        this.rootLayout.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can find it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: this is true right after construction, when the flags are 1, and false once
            // executeBindings has reset them to 0.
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
        // Reports every id as handled without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentIndex) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // this layout has no bound expressions; only the dirty flags are cleared
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
