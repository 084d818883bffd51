package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.ui.detail.singlecourse.DetailSingleCourseViewModel;

/**
 * A directory entry of a single course; the item is supplied through setItem, which the concrete
 * binding implements.
 */
public abstract class SingleCourseTitleBaseBinding extends ViewDataBinding {
  protected DetailSingleCourseViewModel.DirectoryContentItem mItem;

  protected SingleCourseTitleBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public DetailSingleCourseViewModel.DirectoryContentItem getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable DetailSingleCourseViewModel.DirectoryContentItem item);
}
