/*
 * Holds the views of an album detail layout and the album detail they show, as an abstract data
 * binding base. setDetail is abstract, so a subclass decides how the mDetail field is filled and
 * pushed into the stored views.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.DetailAlbumBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class AlbumDetailBinding4 extends ViewDataBinding {
    public final TextView desc;

    public final AppCompatTextView price;

    public final AppCompatToggleButton collection;

    public final RoundedImageView cover;

    public final RoundedImageView headIcon;

    public final TextView headName;

    public final TextView title;

    protected DetailAlbumBean.Detail mDetail;

    /**
     * Passes the binding component, root view and observed-field count to ViewDataBinding, then
     * keeps each of the seven view references in its final field.
     */
    protected AlbumDetailBinding4(Object _bindingComponent, View _root, int _localFieldCount, TextView desc, AppCompatTextView price, AppCompatToggleButton collection, RoundedImageView cover, RoundedImageView headIcon, TextView headName, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.desc = desc;
        this.price = price;
        this.collection = collection;
        this.cover = cover;
        this.headIcon = headIcon;
        this.headName = headName;
        this.title = title;
    }

    public abstract void setDetail(DetailAlbumBean.Detail detail);
}
