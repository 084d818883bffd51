/*
 * Abstract binding base for a layout with a single text view, exposed as textView. The static bind
 * overloads wrap a view that is already inflated, and the one-argument form uses the default
 * binding component.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleTextBinding2 extends ViewDataBinding {
  public final TextView textView;

  protected SimpleTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public static SimpleTextBinding2 bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the given root view using the given binding component.
   */
  @Deprecated
  public static SimpleTextBinding2 bind(View view, Object bindingComponent) {
    // The library checks the view against this fixed layout id before the cast and rejects a view
    // inflated from another layout.
    return (SimpleTextBinding2)bind(bindingComponent, view, 2131493124);
  }
}
