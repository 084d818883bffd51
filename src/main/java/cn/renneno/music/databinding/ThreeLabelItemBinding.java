/*
 * Wraps the three_label_item layout: a LinearLayout root with a comments label and an
 * other-versions label, both required by bind. The public commentCount and isExtended fields are
 * plain holders set by callers. No code in this class writes them to the labels, so updating the
 * texts falls to the caller through the comments and otherVersions fields.
 */
package cn.renneno.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.renneno.music.R;

/**
 * View binding of the three_label_item layout: its root and one field for each view with an id.
 */
public final class ThreeLabelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** The values the screen hands to this layout (its data variables). */
  public int commentCount;
  /**
   * Stays false, as commentCount stays 0, until a caller assigns it.
   */
  public boolean isExtended;

  @NonNull
  public final TextView comments;

  @NonNull
  public final TextView otherVersions;

  private ThreeLabelItemBinding(@NonNull LinearLayout rootView, @NonNull TextView comments, @NonNull TextView otherVersions) {
    this.rootView = rootView;
    this.comments = comments;
    this.otherVersions = otherVersions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeLabelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout params; attaching follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.three_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeLabelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so with both labels absent the error names comments.
      id = R.id.comments;
      TextView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.other_versions;
      TextView otherVersions = ViewBindings.findChildViewById(rootView, id);
      if (otherVersions == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast fails.
      return new ThreeLabelItemBinding((LinearLayout) rootView, comments, otherVersions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
