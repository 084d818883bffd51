/*
 * Wraps the recharge screen. mapBindings fills five slots: three by id, and the title TextView at
 * slot 1, which has no id entry. The private constructor passes the button, loading view and list
 * to FragmentCommentBinding, with null for its last view. setTitle stores the string, ORs bit 0x2
 * and asks for a rebind; executeBindings clears the flags and copies title into the slot-1 text
 * view.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.renneno.music.R;

/**
 * Binding of the activity_balance_recharge layout: the recharge options' list and pay button; the title shows the chosen amount.
 */
public class PayAmountBinding extends FragmentCommentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 1 has no entry; slot 1 still holds the title TextView cast below.
        sViewsWithIds.put(R.id.loading, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.btnPay, 4);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView1;
    /**
     * This is the same object handed to the base as a plain View; this field keeps it typed as
     * ProgressBar.
     */
    public final android.widget.ProgressBar loading;
    /**
     * Also the object passed as the base's first view argument.
     */
    public final androidx.appcompat.widget.AppCompatButton btnPay;
    // 0x1L: invalidate all
    private long mDirtyFlags = -1L;

    public PayAmountBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root, 1 the title, 2 to 4 the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PayAmountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , null
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.loading = (android.widget.ProgressBar) bindings[2];
        this.btnPay = (androidx.appcompat.widget.AppCompatButton) bindings[4];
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
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs on every pass whatever bits were set; a null title shows an empty text.
        mboundView1.setText(title);
    }
}
