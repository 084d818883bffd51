/*
 * Exposes title, price, date and count texts for one entry of customized content, with slots for
 * the entry's position and child bean. The setters for position, child and count are left to a
 * subclass, and the guideline passed to the constructor is not kept.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CustomizedContentBean;

public abstract class CustomizedContentBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView priceText;
    public final TextView dateText;

    public final TextView countText;
    /**
     * Boxed Integer, so the position can be null before one is set.
     */
    protected Integer mPosition;
    protected CustomizedContentBean.ItemBean.ChildBean mChild;

    protected CustomizedContentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, Guideline line, TextView priceText, TextView dateText, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.countText = countText;
    }

    public abstract void setPosition(Integer position);


    public abstract void setChild(CustomizedContentBean.ItemBean.ChildBean child);


    /**
     * This class declares no field for the count, so an implementation holds it on its own.
     */
    public abstract void setCount(Integer count);


}
