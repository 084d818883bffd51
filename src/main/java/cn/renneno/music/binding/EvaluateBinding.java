/*
 * Holds an avatar and a content text view for an evaluation item plus an optional EvaluateBean,
 * which a subclass receives through setEvaluate. There is no getter, so the bean is read only
 * within subclasses or this package.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.EvaluateBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class EvaluateBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RoundedImageView avatar;
    @NonNull
    public final TextView content;
    // variables
    @Nullable
    protected EvaluateBean evaluate;

    protected EvaluateBinding(Object deps, View root, int localFieldId, RoundedImageView avatar, TextView content) {
        super(deps, root, localFieldId);
        this.avatar = avatar;
        this.content = content;
    }

    public abstract void setEvaluate(@Nullable EvaluateBean evaluate);
}
