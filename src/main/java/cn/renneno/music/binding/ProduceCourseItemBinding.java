/*
 * Abstract binding base for a course product item with cover, title, price, subtitle, duration,
 * teacher and level views, bound from a ProduceCourseItemBean. Its static inflate overloads build
 * the view hierarchy themselves rather than wrapping an existing view. The short form passes the
 * library's default binding component.
 */
package cn.renneno.music.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.ProduceCourseItemBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ProduceCourseItemBinding extends ViewDataBinding {
  public final TextView titleView;

  public final TextView priceView;

  public final TextView subtitleView;

  public final TextView durationView;

  public final RoundedImageView coverImage;

  public final TextView teacherView;

  public final TextView levelView;

  protected ProduceCourseItemBean item;

  /**
   * Six of the seven views are TextView, so the argument order alone decides which text view lands
   * in which field.
   */
  protected ProduceCourseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView priceView, TextView subtitleView, TextView durationView,
      RoundedImageView coverImage, TextView teacherView, TextView levelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.priceView = priceView;
    this.subtitleView = subtitleView;
    this.durationView = durationView;
    this.coverImage = coverImage;
    this.teacherView = teacherView;
    this.levelView = levelView;
  }

  public abstract void setItem(@Nullable ProduceCourseItemBean item);

  public static ProduceCourseItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout using the given binding component.
   */
  @Deprecated
  public static ProduceCourseItemBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // A null parent with attachToParent false returns a detached root. The caller must add it to a
    // container itself, and layout parameters declared on the root are not resolved against any
    // parent.
    return ViewDataBinding.inflateInternal(inflater, 2131493015, null, false, bindingComponent);
  }
}
