/*
 * Abstract binding for one lesson row with title, duration and price text. Callers bind an
 * inflated view and then call setLesson and setPosition, which a subclass implements, to supply
 * the lesson and its position.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.DetailCourseBean;

public abstract class LessonBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView durationText;

  public final TextView priceText;

  protected DetailCourseBean.Detail.LessonBean mLesson;

  /**
   * A primitive int, so it reads 0 until it is assigned; 0 cannot be told apart from a real first
   * position.
   */
  protected int mPosition;

  protected LessonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView durationText, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.durationText = durationText;
    this.priceText = priceText;
  }

  public static LessonBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LessonBinding bind(View view, Object component) {
    return (LessonBinding)bind(component, view, 2131493118);
  }

  public abstract void setLesson(DetailCourseBean.Detail.LessonBean lesson);

  public abstract void setPosition(int position);
}
