/*
 * Abstract binding for a layout with two checkable text options, firstOption and secondOption,
 * plus a MyAssetBean.ChargeBean variable held in mCharge. Subclasses implement setCharge; the
 * constructor stores the two views after passing the binding component, root and local field count
 * to ViewDataBinding.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.MyAssetBean;

abstract public class ChargeOptionBinding extends ViewDataBinding {

    // views
    public final AppCompatCheckedTextView firstOption;
    public final AppCompatCheckedTextView secondOption;
    // variables
    protected MyAssetBean.ChargeBean mCharge;

    protected ChargeOptionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatCheckedTextView firstOption
            , AppCompatCheckedTextView secondOption
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }

    //setters
    public abstract void setCharge(@Nullable MyAssetBean.ChargeBean Charge);

}
