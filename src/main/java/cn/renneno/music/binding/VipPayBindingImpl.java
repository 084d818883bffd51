/*
 * Data binding for the SVIP pay screen. The constructor maps the layout's views into an eight-slot
 * array, hands four of them to the VipInfoBinding base and keeps the rest, then invalidates
 * everything so the first pass binds all views. setVipInfo and setTitle store their value, set a
 * dirty bit and request a rebind. executeBindings then clears the mask and writes the title into
 * titleText. When plan info is present, it also writes the plan name into the toolbar and the
 * price onto the action button. The dirty mask is state shared across threads and is only touched
 * under this object's lock.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.renneno.music.R;

/**
 * Binding of the activity_new_confirm_order_svip layout: the SVIP plan's views; the title shows the price to pay.
 */
public class VipPayBindingImpl extends VipInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the layout uses slots 0 to 7.
     */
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
    public final androidx.recyclerview.widget.RecyclerView rvContent;
    public final android.widget.TextView empty;
    // 0x1L: invalidate all
    private long mDirtyFlags = -1L;

    public VipPayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the slot count: the root at index 0 plus the seven ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private VipPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 goes both to the base class and to rvContent below, so both refer to the same
        // RecyclerView.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag before setRootTag below attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[1];
        this.loading = (android.widget.ProgressBar) bindings[2];
        this.rvContent = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.empty = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so earlier single-variable bits are replaced by the
            // full-rebind bit. executeBindings rebinds every view whichever bit is set.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True at first, because the mask starts at -1 and only executeBindings sets it to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setVipInfo(@Nullable cn.renneno.music.network.bean.VipInfoBean vipInfo) {
        this.mVipInfo = vipInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared under the lock before the views change. A setter that runs while
            // the views are being updated therefore leaves a fresh bit and schedules another pass.
            mDirtyFlags = 0;
        }
        titleText.setText(mTitle);
        // The plan's name heads the panel; its price, which a chosen coupon changes, is on the pay button.
        if (mVipInfo != null) {
            toolbar.setTitle(mVipInfo.getName());
            actionButton.setText("立即支付 ¥" + mVipInfo.getPrice());
        }
    }
}
