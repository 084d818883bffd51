/*
 * Abstract binding for a course card that keeps its container, cover, title, price and count views
 * as public final fields, each set once in the constructor. It declares an mCourse slot for a
 * CourseBean but no setter, so the concrete subclass decides how a course reaches the views.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CourseBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class CourseItemBinding2 extends ViewDataBinding {
  public final LinearLayout container;

  public final RoundedImageView cover;

  public final TextView titleText;

  public final TextView priceText;

  public final TextView countText;

  protected CourseBean mCourse;

  protected CourseItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, RoundedImageView cover, TextView titleText, TextView priceText,
      TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.cover = cover;
    this.titleText = titleText;
    this.priceText = priceText;
    this.countText = countText;
  }
}
