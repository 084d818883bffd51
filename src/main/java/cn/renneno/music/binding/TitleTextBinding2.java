/*
 * Abstract binding exposing one title TextView, with static bind helpers that wrap an inflated
 * view as this type.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  protected TitleTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public static TitleTextBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleTextBinding2 bind(@NonNull View view, @NonNull Object component) {
    // The layout id given here must match the view's layout for the cast to this type to hold.
    return (TitleTextBinding2)bind(component, view, 2131493236);
  }
}
