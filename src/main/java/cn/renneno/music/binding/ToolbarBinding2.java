/*
 * Holds a bindable int value with a getter and an abstract setter; the seven views passed to its
 * constructor are not kept as fields.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding2 extends ViewDataBinding {

    @Bindable
    protected int mValue;
    /**
     * Returns 0 until a subclass's setValue stores another number.
     */
    public int getValue(){
        return mValue;
    }
    public abstract void setValue(int value);
    protected ToolbarBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout layoutMyCoins
        , android.view.View divider
        , android.view.View divider2
        , androidx.appcompat.widget.AppCompatImageView imageMessage
        , android.widget.TextView textTitle
        , android.widget.TextView textValue
        , androidx.appcompat.widget.Toolbar toolbarDetail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
