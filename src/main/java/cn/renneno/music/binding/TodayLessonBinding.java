/*
 * Declares the values of one lesson row as protected fields: the lesson, a progress number, two
 * lists of integer ids and a total. The concrete binding's setters fill them, and only the lesson
 * has a getter. bind attaches a binding of the item_main_today layout to a view that is already
 * inflated.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import cn.renneno.music.network.bean.TodayBean;

/**
 * A lesson row of a system course: the lesson, the learner's progress, the icon ids for open and
 * done lessons and the row's position are supplied through the setters, which the concrete binding
 * implements.
 */
public abstract class TodayLessonBinding extends ViewDataBinding {
  protected TodayBean.LessonBean lesson;

  protected int progress;

  protected List<Integer> lessonIds;

  protected List<Integer> doneIds;

  protected int total;

  protected TodayLessonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public TodayBean.LessonBean getLesson() {
    return lesson;
  }

  public abstract void setLesson(@Nullable TodayBean.LessonBean lesson);

  public abstract void setProgress(int progress);

  public abstract void setLessonIds(@Nullable List<Integer> lessonIds);

  public abstract void setDoneIds(@Nullable List<Integer> doneIds);

  public abstract void setTotal(int total);

  /**
   * Uses the default binding component; the cast relies on the view having been inflated from
   * item_main_today.
   */
  public static TodayLessonBinding bind(@NonNull View view) {
    return (TodayLessonBinding) bind(DataBindingUtil.getDefaultComponent(), view, cn.renneno.music.R.layout.item_main_today);
  }
}
