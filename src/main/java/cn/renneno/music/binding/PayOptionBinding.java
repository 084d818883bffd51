/*
 * Abstract binding for a payment option layout with a background view, a checkable amount view and
 * four text views for the discount, hint, note and label, plus a ConfirmOrderSvipCouponBean
 * variable held in mPayOption. Subclasses implement setPayOption; the constructor keeps every view
 * it receives as a public field.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.ui.pay.ConfirmOrderSvipCouponBean;

abstract public class PayOptionBinding extends ViewDataBinding {

    // variables
    protected ConfirmOrderSvipCouponBean mPayOption;
    // fields
    public final View backgroundView;
    public final AppCompatCheckedTextView amountView;
    public final AppCompatTextView discountView;
    public final AppCompatTextView hintView;
    public final AppCompatTextView noteView;
    public final AppCompatTextView labelView;

    protected PayOptionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View backgroundView
            , AppCompatCheckedTextView amountView
            , AppCompatTextView discountView
            , AppCompatTextView hintView
            , AppCompatTextView noteView
            , AppCompatTextView labelView
            ) {
        // All six views are stored, so each view passed in is reachable from callers.
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.amountView = amountView;
        this.discountView = discountView;
        this.hintView = hintView;
        this.noteView = noteView;
        this.labelView = labelView;
    }

    //setters
    public abstract void setPayOption(@Nullable ConfirmOrderSvipCouponBean PayOption);

}
