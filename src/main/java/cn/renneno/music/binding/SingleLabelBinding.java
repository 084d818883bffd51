/*
 * Abstract binding for a layout whose only exposed view is a single AppCompatTextView label, which
 * the constructor stores once.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SingleLabelBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView label;

  protected SingleLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }
}
