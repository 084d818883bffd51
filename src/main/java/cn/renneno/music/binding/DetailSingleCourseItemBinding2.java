/*
 * Abstract binding base for a related-course item with one rounded image, bound from a
 * DetailSingleCourseViewModel.RelativeItem. setItem is left to subclasses. getItem returns the
 * protected item field as currently stored, which is null before one is assigned.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.ui.detail.singlecourse.DetailSingleCourseViewModel;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class DetailSingleCourseItemBinding2 extends ViewDataBinding {
  public final RoundedImageView imageView;

  protected DetailSingleCourseViewModel.RelativeItem item;

  protected DetailSingleCourseItemBinding2(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  public abstract void setItem(@Nullable DetailSingleCourseViewModel.RelativeItem item);

  @Nullable
  public DetailSingleCourseViewModel.RelativeItem getItem() {
    return item;
  }
}
