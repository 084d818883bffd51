/*
 * Exposes a customized child entry's cover image and name text, and holds the bound child bean.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CustomizedBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class CustomizedChildBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView cover;

    @NonNull
    public final TextView name;

    @Bindable
    protected CustomizedBean.ItemBean.ChildBean mChild;

    /**
     * The name field holds the subtitle argument.
     */
    protected CustomizedChildBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView cover, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cover = cover;
        this.name = subtitle;
    }

    /**
     * Implemented by a subclass, which stores the value in mChild.
     */
    public abstract void setChild(@Nullable CustomizedBean.ItemBean.ChildBean child);
}
