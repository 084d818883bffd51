/*
 * Abstract binding base for a single-course card with cover and icon images, a tag container, a
 * play icon, a title and a description, bound from a SingleCourseBean. Subclasses implement
 * setItem, and getItem returns the protected item field as stored, which is null until set. The
 * bind overloads wrap a view that is already inflated; the one-argument form passes the default
 * binding component to the deprecated form.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.SingleCourseBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class SingleCourseItemBinding5 extends ViewDataBinding {
  public final RoundedImageView coverImage;

  public final LinearLayout tagLayout;

  public final RoundedImageView iconImage;

  public final AppCompatImageView playIcon;

  public final TextView titleView;

  public final TextView descView;

  protected SingleCourseBean item;

  /**
   * coverImage and iconImage are both RoundedImageView, and titleView and descView are both
   * TextView. Argument order alone decides which field gets which view.
   */
  protected SingleCourseItemBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView coverImage, LinearLayout tagLayout, RoundedImageView iconImage,
      AppCompatImageView playIcon, TextView titleView, TextView descView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.tagLayout = tagLayout;
    this.iconImage = iconImage;
    this.playIcon = playIcon;
    this.titleView = titleView;
    this.descView = descView;
  }

  public abstract void setItem(@Nullable SingleCourseBean item);

  @Nullable
  public SingleCourseBean getItem() {
    return item;
  }

  public static SingleCourseItemBinding5 bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the given root view using the given binding component.
   */
  @Deprecated
  public static SingleCourseItemBinding5 bind(View view, Object bindingComponent) {
    // The fixed layout id lets the library verify the view's layout before this cast. A view
    // inflated from another layout is rejected.
    return (SingleCourseItemBinding5)bind(bindingComponent, view, 2131493150);
  }
}
