/*
 * Holds the views of one comment row: avatar, author, tag, content, time, like count and divider.
 * It also keeps the bound CommentBean, whose setter a subclass provides. The static bind methods
 * attach an existing inflated view to its binding through the data binding library.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CommentBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class CommentBinding extends ViewDataBinding {

    @NonNull
    public final TextView likeCount;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView authTag;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView author;

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final View divider;

    @Bindable
    protected CommentBean mComment;

    /**
     * Every view argument is stored under its matching field name, in any argument order.
     */
    protected CommentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView authTag, RoundedImageView avatar, TextView likeCount, View divider, TextView author, TextView content, TextView time) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authTag = authTag;
        this.avatar = avatar;
        this.likeCount = likeCount;
        this.divider = divider;
        this.author = author;
        this.content = content;
        this.time = time;
    }

    /**
     * Uses the app-wide default binding component.
     */
    @NonNull
    public static CommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on the base bind creating the binding registered for this layout id.
     */
    @Deprecated
    @NonNull
    public static CommentBinding bind(@NonNull View view, @Nullable Object component) {
        return (CommentBinding) bind(component, view, 2131493058);
    }

    public abstract void setComment(@Nullable CommentBean comment);

    /**
     * Returns null until setComment has stored a value.
     */
    @Nullable
    public CommentBean getComment() {
        return mComment;
    }
}
