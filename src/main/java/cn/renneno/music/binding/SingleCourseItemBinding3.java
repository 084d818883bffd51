/*
 * Abstract binding with no view fields that carries one
 * DetailSingleCourseViewModel.DirectoryContentItem. A subclass implements setItem, and getItem
 * returns the stored item, which is null before one is set.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.ui.detail.singlecourse.DetailSingleCourseViewModel;

public abstract class SingleCourseItemBinding3 extends ViewDataBinding {
  protected DetailSingleCourseViewModel.DirectoryContentItem mItem;

  protected SingleCourseItemBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public DetailSingleCourseViewModel.DirectoryContentItem getItem() {
    return mItem;
  }

  public abstract void setItem(DetailSingleCourseViewModel.DirectoryContentItem item);
}
