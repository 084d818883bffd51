/*
 * Binds a name text and a price text for one child entry of customized content, with inflate
 * helpers that build the row from a fixed layout resource. The child bean is held in mChild and
 * pushed into the views by a subclass's setChild.
 */
package cn.renneno.music.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CustomizedBean;

public abstract class ChildItemBinding3 extends ViewDataBinding {
    public final TextView nameText;
    public final TextView priceText;
    protected CustomizedBean.ItemBean.ChildBean mChild;

    /**
     * Arguments are matched by position: the first text view becomes nameText and the second
     * becomes priceText.
     */
    protected ChildItemBinding3(Object _bindingComponent, View _root, int _localFieldCount, TextView textView2, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = textView2;
        this.priceText = titleText;
    }

    /**
     * Uses the default binding component, so adapters installed through DataBindingUtil apply to
     * this row.
     */
    public static ChildItemBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static ChildItemBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, root still supplies layout params, but the row is not added to
        // it.
        return inflateInternal(inflater, 2131493105, root, attachToRoot, component);
    }

    public abstract void setChild(CustomizedBean.ItemBean.ChildBean child);


}
