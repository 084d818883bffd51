/*
 * Locates the title, subtitle, info, label and rule views of a title-info item and hands them to
 * ItemTitleInfoBase, with nothing bound to them. Two of the ids come from com.aliyun.player.R and
 * the rest from the app's R class. No variables exist, and the one dirty bit just tracks the
 * rebind scheduled at construction.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aliyun.player.R;

public class ItemTitleInfoBinding extends ItemTitleInfoBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps the five child view ids to slots 1 to 5. Slot 0 is the root FrameLayout, found by
        // its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(cn.renneno.music.R.id.sub_title, 2);
        sViewsWithIds.put(R.id.info, 3);
        sViewsWithIds.put(cn.renneno.music.R.id.label, 4);
        sViewsWithIds.put(cn.renneno.music.R.id.rule, 5);
    }

    private long mDirtyFlags = -1;
    private final FrameLayout rootLayout;

    public ItemTitleInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root plus the five views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemTitleInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 marks the initial pending pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this always returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The located views get no values here, and the pass only clears the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
