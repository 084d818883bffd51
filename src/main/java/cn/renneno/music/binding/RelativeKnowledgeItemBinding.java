/*
 * Abstract binding for a LessonDetailBean.RelativeKnowledgeBean item: a cover and two TextViews
 * become final fields, a subclass implements setKnowledge, getKnowledge reads the stored bean, and
 * bind wraps a view that is already inflated.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.LessonDetailBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class RelativeKnowledgeItemBinding extends ViewDataBinding {
    protected RelativeKnowledgeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
, RoundedImageView roundedImageView, TextView textView, TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount
);
        // The first TextView argument becomes titleView and the second becomes subtitleView.
        this.cover = roundedImageView;
        this.titleView = textView;
        this.subtitleView = textView2;
                }

    public final RoundedImageView cover;
    public final TextView titleView;
    public final TextView subtitleView;

    public abstract void setKnowledge(LessonDetailBean.RelativeKnowledgeBean knowledge);

    /**
     * Null until setKnowledge's implementation stores mKnowledge.
     */
    public LessonDetailBean.RelativeKnowledgeBean getKnowledge() {
        return mKnowledge;
    }

    public static RelativeKnowledgeItemBinding bind(android.view.View root) {
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RelativeKnowledgeItemBinding bind(android.view.View root, java.lang.Object component) {
        // Throws ClassCastException if the binding found for root is of another class.
        return (RelativeKnowledgeItemBinding) ViewDataBinding.bind(component, root, 2131493241);
    }

    protected LessonDetailBean.RelativeKnowledgeBean mKnowledge;
}
