/*
 * Abstract binding for a layout with one RoundedImageView, exposed as imageView, and a BannerBean
 * variable kept in mBanner. Subclasses implement setBanner, and the constructor only passes the
 * binding component, root and local field count on to ViewDataBinding.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.BannerBean;

import com.makeramen.roundedimageview.RoundedImageView;

abstract public class BannerBinding extends ViewDataBinding {

    // views
    public final RoundedImageView imageView;
    // variables
    protected BannerBean mBanner;

    protected BannerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RoundedImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    //setters
    public abstract void setBanner(@Nullable BannerBean Banner);

}
