/*
 * Holds one child item of a CustomizedBean as a bindable variable and exposes the item's rounded
 * image, icon and two text views as public fields. A subclass supplies these views through the
 * constructor and implements setChild.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CustomizedBean;

public abstract class CustomizedChildBinding4 extends ViewDataBinding {

    @Bindable
    protected CustomizedBean.ItemBean.ChildBean mChild;
    public abstract void setChild(@Nullable CustomizedBean.ItemBean.ChildBean child);
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageIcon;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView roundedImage;
    @NonNull
    public final android.widget.TextView textTitle;
    @NonNull
    public final android.widget.TextView textSubtitle;
    /**
     * The parameter order differs from the field order: roundedImage comes before imageIcon, so
     * callers must pass the views in this order.
     */
    protected CustomizedChildBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , com.makeramen.roundedimageview.RoundedImageView roundedImage
        , androidx.appcompat.widget.AppCompatImageView imageIcon
        , android.widget.TextView textTitle
        , android.widget.TextView textSubtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roundedImage = roundedImage;
        this.imageIcon = imageIcon;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
    }
}
