/*
 * Abstract binding for a layout with three text views, of which only the first two are kept as
 * fields; the third is reached through the root.
 */
package cn.renneno.music.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {
  public final TextView firstText;

  public final TextView secondText;

  protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
  }

  public static TwoTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TwoTextBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates detached from any parent, so the caller must place the root view itself. The cast
    // assumes this layout's binding is a TwoTextBinding.
    return (TwoTextBinding)ViewDataBinding.inflateInternal(inflater, 2131493008, null, false, component);
  }
}
