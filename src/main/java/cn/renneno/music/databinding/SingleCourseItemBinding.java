/*
 * Wraps the single_course_item layout. It holds only its ConstraintLayout root and a public item
 * field that callers may set; no view is looked up or updated from that field. inflate builds the
 * layout, optionally attaches it, then bind wraps the root.
 */
package cn.renneno.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import cn.renneno.music.R;
import cn.renneno.music.network.bean.SingleCourseBean;

/**
 * View binding of the single_course_item layout: its root and one field for each view with an id.
 */
public final class SingleCourseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** The values the screen hands to this layout (its data variables). */
  @Nullable
  public SingleCourseBean item;

  private SingleCourseItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleCourseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true, the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.single_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleCourseItemBinding bind(@NonNull View rootView) {
    // No child ids are checked, so only a root of another type fails, at this cast.
    return new SingleCourseItemBinding((ConstraintLayout) rootView);
  }
}
