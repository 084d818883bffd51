/*
 * Abstract binding base for a comment row that holds the row's views and the CommentBean they
 * show, and can be attached to an already inflated view. bind(View) supplies DataBindingUtil's
 * default component and delegates to the two-argument bind, which casts what ViewDataBinding.bind
 * returns for a fixed layout id.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CommentBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class CommentItemBinding3 extends ViewDataBinding {
    public final TextView comment;

    public final RoundedImageView avatar;

    public final TextView likeCount;

    public final TextView name;

    public final LinearLayout reply;

    public final TextView time;

    protected CommentBean mComment;

    protected CommentItemBinding3(Object _bindingComponent, View _root, int _localFieldCount, TextView comment, RoundedImageView avatar, TextView likeCount, TextView name, LinearLayout reply, TextView time) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comment = comment;
        this.avatar = avatar;
        this.likeCount = likeCount;
        this.name = name;
        this.reply = reply;
        this.time = time;
    }

    public abstract void setComment(CommentBean comment);

    /**
     * Returns mComment, which stays null until something assigns it.
     */
    public CommentBean getComment() {
        return mComment;
    }

    public static CommentItemBinding3 bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentItemBinding3 bind(View view, Object component) {
        // The cast assumes the view was inflated from the layout with this id; a binding of
        // another type throws ClassCastException here.
        return (CommentItemBinding3) ViewDataBinding.bind(component, view, 2131493056);
    }
}
