/*
 * Wraps the dialog_report layout. bind checks for the close image under a ConstraintLayout root,
 * and setCodeUrl loads a picture into the view tagged binding_1 through
 * BindingAdapters.setImageUrl. Only the close view is required when binding. The tagged image view
 * is not held in a field; it is searched for again on each setCodeUrl call.
 */
package cn.renneno.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.renneno.music.R;
import cn.renneno.music.ui.base.BindingAdapters;

/**
 * View binding of the dialog_report layout: its root and one field for each view with an id.
 */
public final class DialogReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** The values the screen hands to this layout (its data variables). */
  @Nullable
  private String codeUrl;

  @NonNull
  public final AppCompatImageView close;

  private DialogReportBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView close) {
    this.rootView = rootView;
    this.close = close;
  }

  @Nullable
  public String getCodeUrl() {
    return codeUrl;
  }

  /** Shows the picture at codeUrl (the customer service's WeChat QR code). */
  public void setCodeUrl(@Nullable String codeUrl) {
    this.codeUrl = codeUrl;
    // findViewWithTag walks the whole tree, the root included, and returns the first view whose
    // tag equals binding_1.
    BindingAdapters.setImageUrl(rootView.findViewWithTag("binding_1"), codeUrl, null, null, null);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only this id is checked, so a missing close view is the only missing-view failure bind can
      // report.
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast.
      return new DialogReportBinding((ConstraintLayout) rootView, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
