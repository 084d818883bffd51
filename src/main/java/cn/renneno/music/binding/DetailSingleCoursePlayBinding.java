/*
 * Abstract binding base for a lesson row with an icon and a title, driven by a lesson bean and a
 * selected flag. The static bind overloads attach it to a view that is already inflated, and the
 * short form uses the default binding component.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.DetailSingleCoursePlayBean;

public abstract class DetailSingleCoursePlayBinding extends ViewDataBinding {
  public final AppCompatImageView iconView;

  public final TextView titleView;

  /**
   * A plain boolean, so it starts false until setSelected is called.
   */
  protected boolean selected;

  protected DetailSingleCoursePlayBean.Detail.LessonBean lesson;

  protected DetailSingleCoursePlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
  }

  public abstract void setSelected(boolean selected);

  public abstract void setLesson(@Nullable DetailSingleCoursePlayBean.Detail.LessonBean lesson);

  public static DetailSingleCoursePlayBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the given root view using the given binding component.
   */
  @Deprecated
  public static DetailSingleCoursePlayBinding bind(View view, Object bindingComponent) {
    // The library checks the view against this fixed layout id before the cast. A view inflated
    // from a different layout is rejected instead of bound.
    return (DetailSingleCoursePlayBinding)bind(bindingComponent, view, 2131493235);
  }
}
