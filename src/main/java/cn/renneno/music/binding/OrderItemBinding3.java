/*
 * Fills one order row from an OrderBean: creation time, a fallback expiry string, the formatted
 * order id and a status string. setOrder, or variable id 17, stores the bean and sets dirty bit
 * 0x1. executeBindings derives whether the order is paid (state 3) and whether the expiry time is
 * empty. It then adds branch bits to its local flag copy so that only the getter the status text
 * needs is called. The four text views are written together whenever bit 0x1 or the full-rebind
 * bit 0x2 is set.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.R;
import cn.renneno.music.network.bean.OrderBean;

public class OrderItemBinding3 extends OrderDetailBinding3  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five ids fill slots 5 to 9. Slots 0 to 4 hold the root and the four text views that get
        // values, all found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancelRemind, 5);
        sViewsWithIds.put(R.id.invoice, 6);
        sViewsWithIds.put(R.id.orderNoText, 7);
        sViewsWithIds.put(R.id.payText, 8);
        sViewsWithIds.put(R.id.payButton, 9);
    }

    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public OrderItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private OrderItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[9]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        // Clears tags only on the four bound text views and the root. The id-mapped views are left
        // as they are.
        this.orderNo.setTag(null);
        this.orderTime.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderPrice.setTag(null);
        this.orderStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 forces a full pass, and bit 0x1 comes from setOrder.
            mDirtyFlags = 0x2L;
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
    public void setOrder(OrderBean order) {
        this.mOrder = order;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 17 is accepted, and its value is cast to OrderBean.
        if (17 == variableId) {
            setOrder((OrderBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        // Defaults hold when the order is null: state 0 counts as unpaid, and a null expiry time
        // counts as empty.
        String orderStr = null;
        boolean isPaid = false;
        String getState_desc = null;
        String timeStr = null;
        String time = null;
        String price = null;
        int state = 0;
        OrderBean order = this.mOrder;
        String payTime = null;
        boolean isEmptyTime = false;
        String statusStr = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (order != null) {
                state = order.getState();
                price = order.getOrder_id_format();
                time = order.getExpire_time();
                timeStr = order.getCreatime();

            }
            // Branch bits are added only to the local dirtyFlags copy, so they last for this pass
            // alone. 0x8 means paid and 0x4 means unpaid.
            isPaid = state == 3;
            isEmptyTime = TextUtils.isEmpty(time);
            if ((dirtyFlags & 0x3L) != 0) {
                if (isPaid) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isEmptyTime) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

        }
        // Only an unpaid order reads state_desc. For example, state 1 sets bit 0x4, so the status
        // text is the state description.
        if ((dirtyFlags & 0x4L) != 0) {

            if (order != null) {
                // read order.state_desc
                getState_desc = order.getState_desc();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // read isEmptyTime ? "-" : order.expire_time
            orderStr = isEmptyTime ? "-" : time;
        }
        // Only a paid order reads paytime. State 3 sets bit 0x8, so the status shows the payment
        // time instead of the description.
        if ((dirtyFlags & 0x8L) != 0) {

            if (order != null) {
                // read order.paytime
                payTime = order.getPaytime();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // read isPaid ? order.paytime : order.state_desc
            statusStr = isPaid ? payTime : getState_desc;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // orderNo shows the creation time, orderTime shows the expiry or "-", and orderPrice
            // shows the formatted order id.
            TextViewBindingAdapter.setText(this.orderNo, timeStr);
            TextViewBindingAdapter.setText(this.orderTime, orderStr);
            TextViewBindingAdapter.setText(this.orderPrice, price);
            TextViewBindingAdapter.setText(this.orderStatus, statusStr);
        }
    }

}
