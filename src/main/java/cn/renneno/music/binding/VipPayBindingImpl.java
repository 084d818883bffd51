package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.renneno.music.R;

/**
 * Binding of the activity_new_confirm_order_svip layout: finds its views and keeps them; nothing in the layout is bound to an expression.
 */
public class VipPayBindingImpl extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.loading, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.root_view, 4);
        sViewsWithIds.put(R.id.rv_content, 5);
        sViewsWithIds.put(R.id.empty, 6);
        sViewsWithIds.put(R.id.action_button, 7);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.ProgressBar loading;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final android.view.View rootView;
    public final androidx.recyclerview.widget.RecyclerView rvContent;
    public final android.widget.TextView empty;
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    // 0x1L: invalidate all
    private long mDirtyFlags = -1L;

    public VipPayBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private VipPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[1];
        this.loading = (android.widget.ProgressBar) bindings[2];
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.rootView = (android.view.View) bindings[4];
        this.rvContent = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.empty = (android.widget.TextView) bindings[6];
        this.actionButton = (androidx.appcompat.widget.AppCompatButton) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
