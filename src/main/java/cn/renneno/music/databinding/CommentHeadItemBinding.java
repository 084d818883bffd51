/*
 * Binds the comment_head_item layout, whose only required view is the edit-comment button. inflate
 * creates the layout, and bind checks that this one view exists before wrapping the root.
 */
package cn.renneno.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.renneno.music.R;

/**
 * View binding of the comment_head_item layout: its root and one field for each view with an id.
 */
public final class CommentHeadItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnEditComment;

  /**
   * Only bind constructs this, after confirming the button exists.
   */
  private CommentHeadItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnEditComment) {
    this.rootView = rootView;
    this.btnEditComment = btnEditComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and adds the root to parent only when asked, so parent may be null only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.comment_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentHeadItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup, so the error below can name it if the view is absent.
      id = R.id.btn_edit_comment;
      TextView btnEditComment = ViewBindings.findChildViewById(rootView, id);
      if (btnEditComment == null) {
        break missingId;
      }

      return new CommentHeadItemBinding((ConstraintLayout) rootView, btnEditComment);
    }
    // Reached only when the btn_edit_comment view was not found. Its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
