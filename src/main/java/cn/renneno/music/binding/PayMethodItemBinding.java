/*
 * Abstract binding for a row with an indicator view and a checked text view. It takes a
 * ConfirmOrderSvipMethodBean through setPayMethod, which subclasses implement and keep in
 * mPayMethod.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.ui.pay.ConfirmOrderSvipMethodBean;

public abstract class PayMethodItemBinding extends ViewDataBinding {

    @NonNull
    public final View indicator;
    @NonNull
    public final AppCompatCheckedTextView checkedText;
    /**
     * Last option passed to setPayMethod. It is null until set or when null is passed.
     */
    protected ConfirmOrderSvipMethodBean mPayMethod;

    protected PayMethodItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View indicator, AppCompatCheckedTextView checkedText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.checkedText = checkedText;
    }
    public abstract void setPayMethod(@Nullable ConfirmOrderSvipMethodBean payMethod);

}
