/*
 * Exposes an order's action button and its number, time, price and status texts. The order bean
 * sits in mOrder for a subclass's setOrder to spread over these views.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.OrderBean;

public abstract class OrderDetailBinding3 extends ViewDataBinding {
    public final AppCompatButton actionButton;
    public final TextView orderNo;
    public final TextView orderTime;
    protected OrderBean mOrder;
    public final TextView orderPrice;
    public final TextView orderStatus;

    /**
     * Nine views are passed and five are kept; arguments are matched by position, so passing them
     * in another order would wire the wrong view into each field.
     */
    protected OrderDetailBinding3(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton actionButton, TextView orderNo, TextView orderTime, TextView totalText, TextView textView, TextView title, TextView accessoriesText, TextView orderPrice, TextView orderStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.orderNo = orderNo;
        this.orderTime = orderTime;
        this.orderPrice = orderPrice;
        this.orderStatus = orderStatus;
    }



    public abstract void setOrder(OrderBean order);


}
