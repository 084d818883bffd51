/*
 * Abstract binding for a row that pairs a divider view with a text label, obtained from an
 * inflated view through bind. The constructor also receives a line view and a left container but
 * exposes only the divider and the text.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DividerTextBinding extends ViewDataBinding {
  public final View divider;

  public final TextView text;

  protected DividerTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View lineView, LinearLayout leftContainer, View divider, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.text = text;
  }

  public static DividerTextBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DividerTextBinding bind(View view, Object component) {
    return (DividerTextBinding)bind(component, view, 2131493060);
  }
}
