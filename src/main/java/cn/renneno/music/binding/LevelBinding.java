/*
 * Abstract binding for a TodayBean.LevelBean that exposes one button; a subclass implements
 * setLevel, getLevel reads the stored value back, and bind attaches the binding to an existing
 * view.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.TodayBean;

public abstract class LevelBinding extends ViewDataBinding {
    protected LevelBinding(Object _bindingComponent, View _root, int _localFieldCount
, AppCompatButton materialButton) {
        super(_bindingComponent, _root, _localFieldCount
);
        this.button = materialButton;
                }

    public final AppCompatButton button;

    public abstract void setLevel(TodayBean.LevelBean level);

    /**
     * Null until a setLevel implementation writes mLevel, since the field has no initializer.
     */
    public TodayBean.LevelBean getLevel() {
        return mLevel;
    }

    public static LevelBinding bind(android.view.View root) {
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LevelBinding bind(android.view.View root, java.lang.Object component) {
        return (LevelBinding) ViewDataBinding.bind(component, root, 2131493168);
    }

    protected TodayBean.LevelBean mLevel;
}
