/*
 * Abstract binding for one comment row: five views are kept as final fields, a
 * CommentsBean.Detail.InfoBean is the bound variable, and bind attaches the binding to a view that
 * is already inflated rather than inflating a new one.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CommentsBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class CommentItemBinding extends ViewDataBinding {
    protected CommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
, RoundedImageView roundedImageView, ConstraintLayout constraintLayout, TextView nameView, TextView contentView, TextView timeView) {
        super(_bindingComponent, _root, _localFieldCount
);
        this.avatar = roundedImageView;
        this.container = constraintLayout;
        this.nameView = nameView;
        this.contentView = contentView;
        this.timeView = timeView;
                }

    public final RoundedImageView avatar;
    public final ConstraintLayout container;
    public final TextView nameView;
    public final TextView contentView;
    public final TextView timeView;

    public abstract void setInfo(CommentsBean.Detail.InfoBean info);

    /**
     * Reads mInfo only; this class never writes it, so the value seen here is whatever a
     * subclass's setInfo stored, or null before that.
     */
    public CommentsBean.Detail.InfoBean getInfo() {
        return mInfo;
    }

    public static CommentItemBinding bind(android.view.View root) {
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommentItemBinding bind(android.view.View root, java.lang.Object component) {
        // The cast throws ClassCastException if the binding returned for this root is not a
        // CommentItemBinding.
        return (CommentItemBinding) ViewDataBinding.bind(component, root, 2131493057);
    }

    protected CommentsBean.Detail.InfoBean mInfo;
}
