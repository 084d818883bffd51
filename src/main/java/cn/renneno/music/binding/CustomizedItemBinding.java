/*
 * Abstract binding for an item bound to a CustomizedBean.ItemBean.ChildBean, exposing six views as
 * final fields and leaving setChild to a subclass, with mChild as the protected store for the
 * bound child.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CustomizedBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class CustomizedItemBinding extends ViewDataBinding {
    protected CustomizedItemBinding(Object _bindingComponent, View _root, int _localFieldCount
, RoundedImageView roundedImageView, LinearLayout linearLayout, RoundedImageView roundedImageView2, AppCompatImageView imageView, TextView textView, TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount
);
        // Both RoundedImageView arguments have the same type, so only their order decides which is
        // cover (the first) and which is avatar (the second).
        this.cover = roundedImageView;
        this.container = linearLayout;
        this.avatar = roundedImageView2;
        this.icon = imageView;
        this.titleView = textView;
        this.subtitleView = textView2;
                }

    public final RoundedImageView cover;
    public final LinearLayout container;
    public final RoundedImageView avatar;
    public final AppCompatImageView icon;
    public final TextView titleView;
    public final TextView subtitleView;

    public abstract void setChild(CustomizedBean.ItemBean.ChildBean child);

    protected CustomizedBean.ItemBean.ChildBean mChild;
}
