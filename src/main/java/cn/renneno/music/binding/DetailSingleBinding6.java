/*
 * Binding with no view fields that carries a single detail bean in mDetail, for a subclass's
 * setDetail to bind.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.DetailSingleBean;

public abstract class DetailSingleBinding6 extends ViewDataBinding {
    protected DetailSingleBean.Detail mDetail;

    protected DetailSingleBinding6(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Despite its name, this binds an existing view rather than inflating one, using the default
     * binding component.
     */
    public static DetailSingleBinding6 inflate(View view) {
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static DetailSingleBinding6 inflate(View view, Object component) {
        // bind looks up the binding class by the given layout id, and the cast assumes that lookup
        // yields this type.
        return (DetailSingleBinding6) bind(component, view, 2131493148);
    }


    public abstract void setDetail(DetailSingleBean.Detail detail);


}
