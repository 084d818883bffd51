/*
 * Wraps one comment row. bind resolves its eight required views, from avatar to replyLayout, and
 * throws, naming the first one absent. setComment keeps the CommentBean locally, passes it to the
 * row's CommentItemBinding3 data binding and applies it immediately. getComment returns what was
 * last set. Rows come from inflate, which hands the new layout to bind.
 */
package cn.renneno.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.renneno.music.R;
import cn.renneno.music.binding.CommentItemBinding3;
import cn.renneno.music.network.bean.CommentBean;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * View binding of the comment_item layout: its root and one field for each view with an id.
 */
public final class CommentItemBinding implements ViewBinding {
  /**
   * Cast by bind, and also the view that DataBindingUtil.bind wraps in setComment.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /** The values the screen hands to this layout (its data variables). */
  @Nullable
  private CommentBean comment;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout reply;

  /**
   * Typed as plain View, so a caller must cast it to use richer methods.
   */
  @NonNull
  public final View like;

  @NonNull
  public final LinearLayout replyLayout;

  /**
   * Reached only from bind, with all eight views present.
   */
  private CommentItemBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView avatar, @NonNull TextView name, @NonNull TextView time, @NonNull TextView content, @NonNull TextView status, @NonNull LinearLayout reply, @NonNull View like, @NonNull LinearLayout replyLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.time = time;
    this.content = content;
    this.status = status;
    this.reply = reply;
    this.like = like;
    this.replyLayout = replyLayout;
  }

  @Nullable
  public CommentBean getComment() {
    // Null until setComment is first called.
    return comment;
  }

  /** Shows the comment through the row's data binding: author, time, text, likes and replies. */
  public void setComment(@Nullable CommentBean comment) {
    this.comment = comment;
    // The data binding shares this row's root, so the values it applies appear on the same views
    // these fields reference.
    CommentItemBinding3 data = DataBindingUtil.bind(rootView);
    data.setComment(comment);
    // Applies the comment now rather than at the next scheduled rebind. A reused row then shows
    // the new comment on its first drawn frame.
    data.executePendingBindings();
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false; the parent only supplies layout parameters, and a null parent
    // with attachToParent true throws below.
    View root = inflater.inflate(R.layout.comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first absent view breaks out with id still holding its id.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.reply;
      LinearLayout reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.like;
      View like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.reply_layout;
      LinearLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout fails with
      // ClassCastException even after every view was found.
      return new CommentItemBinding((ConstraintLayout) rootView, avatar, name, time, content, status, reply, like, replyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
