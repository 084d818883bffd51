/*
 * Abstract binding base for a labelled count item. Only label is kept as a field; container and
 * countText are accepted but not stored. count is an Integer and may be null.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextItemBinding5 extends ViewDataBinding {
  public final AppCompatTextView label;

  protected Integer count;

  protected TextItemBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      View container, AppCompatTextView label, AppCompatTextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }
}
