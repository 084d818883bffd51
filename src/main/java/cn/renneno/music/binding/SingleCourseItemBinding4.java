/*
 * Abstract binding with no exposed views that holds one bindable question item. Callers supply the
 * item through the abstract setItem, and the field is null until then.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.ui.detail.singlecourse.DetailSingleCourseViewModel;

public abstract class SingleCourseItemBinding4 extends ViewDataBinding {
  @Bindable
  protected DetailSingleCourseViewModel.QuestionItem mItem;

  protected SingleCourseItemBinding4(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable DetailSingleCourseViewModel.QuestionItem item);
}
