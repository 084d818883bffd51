/*
 * Abstract binding for one OrderBean row: the constructor stores nine of its twelve view arguments
 * as final fields, and the order is set through an abstract setter and read back through getOrder.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.OrderBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class OrderItemBinding extends ViewDataBinding {
    protected OrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount
, View divider, Barrier barrier, TextView titleView, TextView priceView, RoundedImageView cover, AppCompatImageView appCompatImageView, TextView subtitleView, View divider2, TextView dateView, TextView countView, AppCompatButton button, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount
);
        // divider is the first View argument; divider2 and the subtitleView argument get no field.
        this.divider = divider;
        this.titleView = titleView;
        this.priceView = priceView;
        this.cover = cover;
        // statusIcon is the AppCompatImageView argument, actionButton the button and noteView the
        // trailing TextView.
        this.statusIcon = appCompatImageView;
        this.dateView = dateView;
        this.countView = countView;
        this.actionButton = button;
        this.noteView = textView;
                }

    public final View divider;
    public final TextView titleView;
    public final TextView priceView;
    public final RoundedImageView cover;
    public final AppCompatImageView statusIcon;
    public final TextView dateView;
    public final TextView countView;
    public final AppCompatButton actionButton;
    public final TextView noteView;

    public abstract void setOrder(OrderBean order);

    /**
     * Returns null until setOrder's implementation stores mOrder.
     */
    public OrderBean getOrder() {
        return mOrder;
    }

    protected OrderBean mOrder;
}
