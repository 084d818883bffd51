/*
 * Declares a binding that exposes no views and holds one CustomizedBean child record. How setChild
 * updates the layout is left to a concrete subclass.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CustomizedBean;

public abstract class ItemCustomizedChildBinding extends ViewDataBinding {
    protected CustomizedBean.ItemBean.ChildBean child;

    protected ItemCustomizedChildBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setChild(CustomizedBean.ItemBean.ChildBean child);
}
