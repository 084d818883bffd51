/*
 * Wraps the single_course layout, a course row that holds no view fields. bind only casts the
 * root, and setCourse finds the cover, name and price by tag each time it runs. setCourse sets the
 * name and cover, picks the free or priced text and its colour, shows or hides the price, and
 * points the row's tap at the course's detail route.
 */
package cn.renneno.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import cn.renneno.music.R;
import cn.renneno.music.network.bean.SingleCourseBean;
import cn.renneno.music.ui.base.BindingAdapters;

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
   * As the other course rows bind: the cover (binding_1), the name (binding_2) and the price
   * (binding_3) in the layout; a tap opens the course's detail.
   */
  public void setCourse(@Nullable SingleCourseBean course) {
    this.course = course;
    TextView name = rootView.findViewWithTag("binding_2");
    // The name view is optional; if no view carries its tag, the text step is skipped.
    if (name != null) {
      name.setText(course == null ? null : course.getName());
    }
    ImageView cover = rootView.findViewWithTag("binding_1");
    BindingAdapters.setImageUrl(cover, course == null ? null : course.getPhoto_address(), null, null, null);
    TextView price = rootView.findViewWithTag("binding_3");
    // Only the exact string "0" is free; only a display price of 1 shows the price.
    boolean free = course != null && "0".equals(course.getPrice());
    price.setText(free ? "免费" : "¥ " + (course == null ? null : course.getPrice()));
    price.setTextColor(ContextCompat.getColor(price.getContext(), free ? R.color.price_free : R.color.text_highlight));
    // Calling equals on a boxed 1 means a null display price is not unboxed. A display price of 2,
    // a null one, or no course at all leaves the price INVISIBLE, so it still takes up its space
    // in the layout.
    price.setVisibility(course != null && Integer.valueOf(1).equals(course.getDisplay_price()) ? View.VISIBLE : View.INVISIBLE);
    // The route ends in the course id, or 0 when there is no course.
    BindingAdapters.setClickEvent(rootView, "renrevel://detail/single_course/" + (course == null ? 0 : course.getId()), null, null, null);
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
    // No child is looked up, so bind never throws for a missing view; only a root that is not a
    // ConstraintLayout fails, at this cast.
    return new SingleCourseBinding((ConstraintLayout) rootView);
  }
}
