/*
 * Abstract binding that holds a TypeBean for its subclasses, which implement setType. getType
 * returns mType, which is null until a value is stored.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.TypeBean;

public abstract class TypeBinding extends ViewDataBinding {

    protected TypeBean mType;

    /**
     * The name text view argument is passed in but not kept as a field.
     */
    protected TypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @Nullable
    public TypeBean getType() {
        return mType;
    }
    public abstract void setType(@Nullable TypeBean type);

}
