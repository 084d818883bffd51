/*
 * Abstract binding base for a list item with one text view, bound from a String that may be null.
 * Subclasses implement setText alongside the protected text field.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class StringItemBinding extends ViewDataBinding {
  public final TextView textView;

  protected String text;

  protected StringItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setText(@Nullable String text);
}
