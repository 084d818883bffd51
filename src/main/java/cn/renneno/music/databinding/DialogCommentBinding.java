/*
 * Wraps the dialog_comment layout. bind finds the reply text field and the send label under a
 * ConstraintLayout root, keeps them in final fields, and throws if either is absent. inflate
 * builds the layout, optionally adds it to a parent, then hands the root to bind; because the
 * constructor is private, these are the only ways to get an instance.
 */
package cn.renneno.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.renneno.music.R;

/**
 * View binding of the dialog_comment layout: its root and one field for each view with an id.
 */
public final class DialogCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText replyContent;

  @NonNull
  public final TextView send;

  private DialogCommentBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText replyContent, @NonNull TextView send) {
    this.rootView = rootView;
    this.replyContent = replyContent;
    this.send = send;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied until a caller
    // adds it with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A given parent only supplies layout params here; attaching is done by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its lookup, so the exception after the block names the first
      // missing view; if both are absent it names reply_content.
      id = R.id.reply_content;
      AppCompatEditText replyContent = ViewBindings.findChildViewById(rootView, id);
      if (replyContent == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      return new DialogCommentBinding((ConstraintLayout) rootView, replyContent, send);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
