/*
 * Abstract binding base for an empty-state item. Its constructor takes an empty-text view but
 * keeps no view fields.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyItemBinding extends ViewDataBinding {
  protected EmptyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
