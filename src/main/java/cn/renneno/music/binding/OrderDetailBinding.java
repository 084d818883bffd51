/*
 * Abstract holder for an order detail layout: it exposes the pay, cancel, contact and refund
 * buttons, the status, price, date and total texts, the product image and a close icon, and keeps
 * one OrderBean that a subclass binds through setOrder.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.OrderBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class OrderDetailBinding extends ViewDataBinding {

    public final AppCompatButton payButton;

    public final AppCompatButton cancelButton;

    public final TextView statusText;

    public final AppCompatButton contactButton;

    public final RoundedImageView productImage;

    public final AppCompatImageView closeIcon;

    public final TextView priceText;

    public final AppCompatButton refundButton;

    public final TextView dateText;

    public final TextView totalText;

    /**
     * Read back by getOrder; null until a subclass stores an order.
     */
    protected OrderBean order;

    /**
     * Parameters arrive in the order the subclass passes them, and each kept view is stored under
     * a role name, so payBtn becomes payButton and orderPrice becomes priceText.
     */
    protected OrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View orderHeader, AppCompatButton payBtn, AppCompatButton cancelBtn, TextView status,
            AppCompatButton contactBtn, RoundedImageView productImage, AppCompatImageView closeIcon,
            View orderFooter, TextView orderPrice, AppCompatButton refundBtn, TextView orderDate,
            TextView totalPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.payButton = payBtn;
        this.cancelButton = cancelBtn;
        this.statusText = status;
        this.contactButton = contactBtn;
        this.productImage = productImage;
        this.closeIcon = closeIcon;
        this.priceText = orderPrice;
        this.refundButton = refundBtn;
        this.dateText = orderDate;
        this.totalText = totalPrice;
    }

    public abstract void setOrder(OrderBean order);

    public OrderBean getOrder() {
        return order;
    }
}
