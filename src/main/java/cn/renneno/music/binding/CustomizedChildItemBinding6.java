/*
 * Abstract binding base for a text entry showing a CustomizedBean.ItemBean.ChildBean's name beside
 * a divider view. The constructor stores both views; setChild is abstract, leaving how mChild is
 * filled to a subclass.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CustomizedBean;

public abstract class CustomizedChildItemBinding6 extends ViewDataBinding {
    public final View divider;

    public final TextView name;

    protected CustomizedBean.ItemBean.ChildBean mChild;

    protected CustomizedChildItemBinding6(Object _bindingComponent, View _root, int _localFieldCount, View divider, TextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.name = name;
    }

    public abstract void setChild(CustomizedBean.ItemBean.ChildBean child);
}
