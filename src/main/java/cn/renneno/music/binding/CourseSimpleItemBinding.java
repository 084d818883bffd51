/*
 * Abstract binding base for a course item that shows a cover image and a title, bound from a
 * CourseSimpleBean. The static bind overloads wrap a view that is already inflated. The
 * one-argument form passes the library's default binding component to the deprecated form.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CourseSimpleBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class CourseSimpleItemBinding extends ViewDataBinding {
  public final RoundedImageView coverImage;

  public final TextView titleView;

  protected CourseSimpleBean course;

  protected CourseSimpleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView coverImage, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.titleView = titleView;
  }

  public abstract void setCourse(@Nullable CourseSimpleBean course);

  /**
   * Returns the protected course field as it stands, which is null until a course has been stored.
   */
  @Nullable
  public CourseSimpleBean getCourse() {
    return course;
  }

  public static CourseSimpleItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the given root view using the given binding component.
   */
  @Deprecated
  public static CourseSimpleItemBinding bind(View view, Object bindingComponent) {
    // The library uses this fixed layout id to create the binding for the view and rejects a view
    // that was not inflated from that layout. Only after that check is the result cast to this
    // type.
    return (CourseSimpleItemBinding)bind(bindingComponent, view, 2131493079);
  }
}
