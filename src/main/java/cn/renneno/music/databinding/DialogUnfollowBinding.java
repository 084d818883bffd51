/*
 * Wraps the dialog_unfollow layout, whose ConstraintLayout root holds cancel and confirm buttons.
 * bind looks up both buttons and throws, naming the first absent one, if either is missing.
 * inflate creates the layout, attaches it to a parent only when asked, and delegates to bind. The
 * binding keeps no state beyond the views it holds.
 */
package cn.renneno.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.renneno.music.R;

/**
 * View binding of the dialog_unfollow layout: its root and one field for each view with an id.
 */
public final class DialogUnfollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton confirmButton;

  private DialogUnfollowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton cancelButton, @NonNull AppCompatButton confirmButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnfollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached; the caller adds it and supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnfollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_unfollow, parent, false);
    // Attaching happens after inflation, not inside it, and needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnfollowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cancel is checked first, so if both buttons are absent the error names cancel_button.
      id = R.id.cancel_button;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast fails.
      return new DialogUnfollowBinding((ConstraintLayout) rootView, cancelButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
