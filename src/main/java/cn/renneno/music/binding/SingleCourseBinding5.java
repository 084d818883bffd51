/*
 * Holds only the score item of one single-course row and has no view fields; the concrete binding
 * assigns the protected field and getCourse returns it, null before that.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.ui.detail.singlecourse.DetailSingleCourseViewModel;

/**
 * A score of a single course; the score item is supplied through setCourse, which the concrete
 * binding implements.
 */
public abstract class SingleCourseBinding5 extends ViewDataBinding {
  protected DetailSingleCourseViewModel.ScoreItem course;

  /**
   * Passes its arguments to ViewDataBinding unchanged.
   */
  protected SingleCourseBinding5(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public DetailSingleCourseViewModel.ScoreItem getCourse() {
    return course;
  }

  public abstract void setCourse(@Nullable DetailSingleCourseViewModel.ScoreItem course);
}
