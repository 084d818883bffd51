/*
 * Abstract binding base for a rounded image bound to a LessonDetailBean.KnowledgeBean, with static
 * bind methods that attach it to an already inflated view, the one-argument form supplying
 * DataBindingUtil's default component.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.LessonDetailBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class KnowledgeBinding extends ViewDataBinding {
    public final RoundedImageView image;

    protected LessonDetailBean.KnowledgeBean mKnowledge;

    protected KnowledgeBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    public abstract void setKnowledge(LessonDetailBean.KnowledgeBean knowledge);

    public LessonDetailBean.KnowledgeBean getKnowledge() {
        // Returns mKnowledge, null until something assigns it.
        return mKnowledge;
    }

    public static KnowledgeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KnowledgeBinding bind(View view, Object component) {
        // Casts what ViewDataBinding.bind returns for the fixed layout id; the view must come from
        // that layout or the cast fails.
        return (KnowledgeBinding) ViewDataBinding.bind(component, view, 2131493240);
    }
}
