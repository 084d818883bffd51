/*
 * Abstract binding base that exposes a frame layout and a title text view and holds an ExtraData
 * value in a protected field. setExtraData is abstract, so each subclass decides how that value is
 * stored and bound to the views.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.ExtraData;

public abstract class ExtraDataBinding extends ViewDataBinding{

    public final FrameLayout frameLayout;
    public final TextView titleText;
    protected ExtraData mExtraData;

    protected ExtraDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View rootView
        , android.widget.FrameLayout frameLayout
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.titleText = titleText;
    }
    //setters
    public abstract void setExtraData(ExtraData ExtraData);
}
