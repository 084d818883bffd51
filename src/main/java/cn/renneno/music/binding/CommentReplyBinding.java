/*
 * Binds a comment reply row that holds avatar, level image, name, content, time, like and reply
 * views inside a constraint layout, plus a nullable CommentReplyBean.Detail. The static bind
 * methods attach this binding to an already inflated view through the data-binding library. A
 * subclass implements setDetail to take the detail.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CommentReplyBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class CommentReplyBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RoundedImageView avatar;
    @NonNull
    public final TextView content;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final AppCompatImageView levelImage;
    @NonNull
    public final TextView likeView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView replyView;
    @NonNull
    public final TextView timeView;
    // variables
    @Nullable
    protected CommentReplyBean.Detail detail;

    /**
     * The layout passed as const1 is stored as constraintLayout, and the TextViews are matched by
     * position alone.
     */
    protected CommentReplyBinding(Object deps, View root, int localFieldId, TextView nameView, RoundedImageView avatar, AppCompatImageView levelImage, ConstraintLayout const1, TextView content, TextView timeView, TextView likeView, TextView replyView) {
        super(deps, root, localFieldId);
        this.avatar = avatar;
        this.content = content;
        this.constraintLayout = const1;
        this.levelImage = levelImage;
        this.likeView = likeView;
        this.nameView = nameView;
        this.replyView = replyView;
        this.timeView = timeView;

    }

    /**
     * Uses the library's default binding component, so a caller that has none can bind with just
     * the view.
     */
    @NonNull
    public static CommentReplyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentReplyBinding bind(@NonNull View view, @Nullable Object component) {
        // The fixed id is the layout id argument the library expects. The cast throws
        // ClassCastException if the library returns a binding of another type for this view.
        return (CommentReplyBinding) ViewDataBinding.bind(component, view, 2131493059);
    }

    @Nullable
    public CommentReplyBean.Detail getDetail() {
        return detail;
    }

    public abstract void setDetail(@Nullable CommentReplyBean.Detail detail);
}
