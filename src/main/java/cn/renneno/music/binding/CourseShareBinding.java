/*
 * Abstract binding for a course share layout that keeps title, description and profit text views
 * as public final fields, along with a bindable CourseShareInfo whose setter a subclass
 * implements.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CourseShareInfo;

public abstract class CourseShareBinding extends ViewDataBinding {
  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView profitText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected CourseShareInfo shareInfo;

  /**
   * Each view is stored under its parameter name, so callers must match the order title,
   * description, profit.
   */
  protected CourseShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView descText, TextView profitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.descText = descText;
    this.profitText = profitText;
  }

  public abstract void setShareInfo(@Nullable CourseShareInfo shareInfo);
}
