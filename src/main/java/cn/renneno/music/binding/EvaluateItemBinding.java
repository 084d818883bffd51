/*
 * Abstract binding for an item showing an EvaluateBean, keeping an avatar image and a content
 * TextView as final fields; setEvaluate is left to a subclass, which has mEvaluate to hold the
 * bound value.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.EvaluateBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class EvaluateItemBinding extends ViewDataBinding {
    protected EvaluateItemBinding(Object _bindingComponent, View _root, int _localFieldCount
, RoundedImageView roundedImageView, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount
);
        this.avatar = roundedImageView;
        this.contentView = textView;
                }

    public final RoundedImageView avatar;
    public final TextView contentView;

    public abstract void setEvaluate(EvaluateBean evaluate);

    protected EvaluateBean mEvaluate;
}
