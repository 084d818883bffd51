/*
 * Holds the bound reply bean for a reply row and leaves its setter to a subclass.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.EvaluateBean;

public abstract class ReplyBinding extends ViewDataBinding {

    /**
     * The reply last set; it stays null until setReply runs.
     */
    @Bindable
    protected EvaluateBean.ReplyBean mReply;

    /**
     * No views are passed in or exposed.
     */
    protected ReplyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setReply(@Nullable EvaluateBean.ReplyBean reply);
}
