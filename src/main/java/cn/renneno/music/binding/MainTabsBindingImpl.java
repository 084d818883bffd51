/*
 * Holds the views of a tabbed page and binds no data: a toolbar, an action text and input, a
 * radio-group tab bar with two buttons, and a pager. The views are found by id at slots 1 to 7.
 * invalidateAll marks bit 1 and requests a rebind, and executeBindings simply clears it.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.renneno.music.R;

public class MainTabsBindingImpl extends TabPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Each id maps to one slot. The superclass receives them as action text, action input, tab
        // bar, two radio buttons, toolbar and pager.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.action_text, 2);
        viewsWithIds.put(R.id.action_input, 3);
        viewsWithIds.put(R.id.tab_bar, 4);
        viewsWithIds.put(R.id.rb_course, 5);
        viewsWithIds.put(R.id.rb_tab, 6);
        viewsWithIds.put(R.id.page, 7);
    }

    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    public MainTabsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // There are eight slots: the root plus seven views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private MainTabsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[2], (TextView) bindings[3], (RadioGroup) bindings[4], (RadioButton) bindings[5], (RadioButton) bindings[6], (Toolbar) bindings[1], (ViewPager) bindings[7]);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything.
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
            // Only clears the flag, so hasPendingBindings turns false after the first pass.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this class uses.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
