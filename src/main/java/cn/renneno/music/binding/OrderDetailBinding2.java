/*
 * Fills one order row. The public constructor has mapBindings collect the root and ten id'd views,
 * and the private one passes them to OrderDetailBinding in its parameter order, with null for two
 * slots this layout lacks. setOrder stores the order, flags bit 0x1 and requests a rebind.
 * executeBindings then clears the flags and rewrites every view from that order, whichever bits
 * were set. A null order leaves all texts empty and the image without a URL, and is treated as
 * state 0.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.renneno.music.R;

/**
 * Binding of the item_my_order layout: finds its views and hands them to OrderDetailBinding; the order shows its state, date, total, item name and photo, and buttons for its state.
 */
public class OrderDetailBinding2 extends OrderDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indices 1 to 10 match the casts in the constructor call; index 0 is always the root,
        // hence the slot count of 11 below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_image, 1);
        sViewsWithIds.put(R.id.status_text, 2);
        sViewsWithIds.put(R.id.date_text, 3);
        sViewsWithIds.put(R.id.price_text, 4);
        sViewsWithIds.put(R.id.total_text, 5);
        sViewsWithIds.put(R.id.close_icon, 6);
        sViewsWithIds.put(R.id.pay_button, 7);
        sViewsWithIds.put(R.id.cancel_button, 8);
        sViewsWithIds.put(R.id.contact_button, 9);
        sViewsWithIds.put(R.id.refund_button, 10);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // 0x1L: order, 0x2L: invalidate all
    private long mDirtyFlags = -1L;

    public OrderDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private OrderDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // View arguments follow the base constructor's parameter order, not the index order, with
        // null for the two views the base declares that this layout does not have.
        super(bindingComponent, root, 0, null
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , null
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setOrder(@Nullable cn.renneno.music.network.bean.OrderBean order) {
        this.order = order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Reads the field once so the whole pass works on one order even if setOrder runs
        // meanwhile.
        cn.renneno.music.network.bean.OrderBean order = this.order;
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, order != null ? order.getState_desc() : null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, order != null ? order.getCreatime() : null);
        // String.valueOf writes the total as-is, with no rounding or currency sign.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, order != null ? String.valueOf(order.getTotal_fee()) : null);
        // getFromList gives null for a null list or a missing index, so an order with no items
        // shows no photo URL and no item name.
        cn.renneno.music.network.bean.OrderBean.ItemBean item = order != null ? getFromList(order.getOrder_item(), 0) : null;
        // The photo URL is null when there is no item; the ic_placeholder drawable is always
        // passed alongside it.
        cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.productImage, item != null ? item.getItem_photo() : null,
                androidx.appcompat.content.res.AppCompatResources.getDrawable(this.productImage.getContext(), R.drawable.ic_placeholder), null, null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, item != null ? item.getItem_name() : null);
        // The buttons act by state (MyOrderActivity): unpaid (0) pays or is cancelled, paid (3) opens the item and
        // its score's certificate, every other state is only deleted.
        int state = order != null ? order.getState() : 0;
        // State 0, which is also the null-order default, takes the first label on each button; any
        // other state takes the second.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payButton, state == 0 ? "取消订单" : "删除订单");
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.refundButton, state == 0 ? "去支付" : "查看");
        // Example: state 3 keeps refundButton visible and state 1 hides it. cancelButton needs
        // state 3 and the first item's type equal to the fixed string, so state 0 never shows it.
        this.refundButton.setVisibility(state == 0 || state == 3 ? View.VISIBLE : View.GONE);
        this.cancelButton.setVisibility(state == 3 && item != null && "128_1024".equals(item.getItem_type()) ? View.VISIBLE : View.GONE);
    }
}
