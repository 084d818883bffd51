/*
 * Maps an item layout's views into the ItemInfoBinding fields without binding any data to them.
 * The constructor finds eight views, clears the root tag and calls invalidateAll, which sets bit
 * 0x1 and requests a rebind. executeBindings only clears the flags, so hasPendingBindings returns
 * false after that first pass until invalidateAll runs again.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aliyun.player.R;

public class ItemStatsBinding extends ItemInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The title slot uses the id from the com.aliyun.player R class, the rest use numeric ids,
        // and slot 0 is the root.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(2131296873, 2);
        sViewsWithIds.put(2131297124, 3);
        sViewsWithIds.put(2131296735, 4);
        sViewsWithIds.put(2131296911, 5);
        sViewsWithIds.put(2131297232, 6);
        sViewsWithIds.put(2131297221, 7);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRoot;

    public ItemStatsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    private ItemStatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the seven non-root views in the order it declares, not in slot
        // order.
        super(bindingComponent, root, 0, (View) bindings[4], (LinearLayout) bindings[2], (View) bindings[5], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[6]);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable is stored or checked: any id, with any value, yields true.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are tracked, so no change is ever reported.
        return false;
    }
}
