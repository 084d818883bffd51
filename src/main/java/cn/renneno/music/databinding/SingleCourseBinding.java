package cn.renneno.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import cn.renneno.music.R;
import cn.renneno.music.network.bean.SingleCourseBean;

/**
 * View binding of the single_course layout: its root and one field for each view with an id.
 */
public final class SingleCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  private SingleCourseBean course;

  private SingleCourseBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Nullable
  public SingleCourseBean getCourse() {
    return course;
  }

  /**
   * The row's text view (tagged binding_2 in the layout) shows the course name.
   */
  public void setCourse(@Nullable SingleCourseBean course) {
    this.course = course;
    TextView name = rootView.findViewWithTag("binding_2");
    if (name != null) {
      name.setText(course == null ? null : course.getName());
    }
  }

  @NonNull
  public static SingleCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleCourseBinding bind(@NonNull View rootView) {
    return new SingleCourseBinding((ConstraintLayout) rootView);
  }
}
