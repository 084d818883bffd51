/*
 * Abstract binding base for a child image entry: a rounded image and a play icon showing a
 * CustomizedBean.ItemBean.ChildBean. The constructor keeps both views but drops the Guideline it
 * receives; setChild is abstract.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CustomizedBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class CustomizedChildImageBinding extends ViewDataBinding {
    public final RoundedImageView image;

    public final ImageView play;

    protected CustomizedBean.ItemBean.ChildBean mChild;

    protected CustomizedChildImageBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline, RoundedImageView image, ImageView play) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.play = play;
    }

    public abstract void setChild(CustomizedBean.ItemBean.ChildBean child);
}
